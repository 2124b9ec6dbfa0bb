/*
 * Payment methods attached to purchase events such as BuyGift.
 */
package com.weltazo.em;

/**
 * 支付方式
 */
public enum PaymentType {
    ALIPAY, WECHAT, BANK_CARD, OTHER
}
