/*
 * Gift pack purchase with pack id, currency, amount, transaction id and payment method.
 * checkParams requires a non-empty id, a positive amount and a non-empty transactionId, and stops
 * at the first failure, so only that field is logged. virtualCurrency and paymentType are not
 * checked and may be null.
 */
package com.weltazo.model.coin;

import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.model.PostDateModel;

/**
 * 购买礼包事件
 */
public class BuyGift extends PostDateModel {

    public String id;
    public TypeVirtualCurrency virtualCurrency;
    public int amount;
    public String transactionId;
    public PaymentType paymentType;

    public BuyGift(String accountId, String id, TypeVirtualCurrency virtualCurrency, int amount, long ts, String transactionId, PaymentType paymentType) {
        super(accountId, ts);
        this.id = id;
        this.virtualCurrency = virtualCurrency;
        this.amount = amount;
        this.transactionId = transactionId;
        this.paymentType = paymentType;
    }

    public boolean checkParams() {
        return check("id", id) && check("amount", amount) && check("transactionId", transactionId);
    }
}
