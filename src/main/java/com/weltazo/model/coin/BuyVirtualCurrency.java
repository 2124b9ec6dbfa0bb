/*
 * Purchase of virtual currency with real money: item id, price, the real currency of the price,
 * amount received, payment method and transaction id. checkParams demands a positive price and
 * amount and a non-empty id and transactionId, and stops at the first failure. Example: price 6
 * with amount 60 passes, but price 0 fails before amount is looked at.
 */
package com.weltazo.model.coin;

import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.model.PostDateModel;

/**
 * 使用真实货币购买虚拟货币事件
 */
public class BuyVirtualCurrency extends PostDateModel {

    public String id;
    public int price;
    public TypeVirtualCurrency virtualCurrency;
    public int amount;
    public PaymentType paymentType;
    public String transactionId;

    public BuyVirtualCurrency(String accountId, String id, int price, TypeVirtualCurrency virtualCurrency, int amount, long ts, PaymentType paymentType, String transactionId) {
        super(accountId, ts);
        this.id = id;
        this.price = price;
        this.virtualCurrency = virtualCurrency;
        this.amount = amount;
        this.paymentType = paymentType;
        this.transactionId = transactionId;
    }

    public boolean checkParams() {
        return check("id", id) && check("price", price)
                && check("amount", amount) && check("transactionId", transactionId);
    }
}
