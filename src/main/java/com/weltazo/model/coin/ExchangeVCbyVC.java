/*
 * Exchange of one virtual currency for another: payId and payAmount are spent, while gainId and
 * gainAmount are received. checkParams requires both ids to be non-empty and both amounts to be
 * positive, and stops at the first bad field.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

/**
 * 虚拟货币兑换虚拟货币事件
 */
public class ExchangeVCbyVC extends PostDateModel {

    public String payId;
    public int payAmount;
    public String gainId;
    public int gainAmount;

    public ExchangeVCbyVC(String accountId, String payId, int payAmount, String gainId, int gainAmount, long ts) {
        super(accountId, ts);
        this.payId = payId;
        this.payAmount = payAmount;
        this.gainId = gainId;
        this.gainAmount = gainAmount;
    }

    public boolean checkParams() {
        return check("payId", payId) && check("payAmount", payAmount)
                && check("gainId", gainId) && check("gainAmount", gainAmount);
    }
}
