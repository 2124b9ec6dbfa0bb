/*
 * Purchase of items with real money: currency, price, a list of VirtualItemType, transfer id and
 * payment method. checkParams needs a positive price, a non-empty item list and a non-empty
 * transferId. The entries in the list are not inspected, so an item with amount 0 still passes.
 * Currency and payment type are unchecked.
 */
package com.weltazo.model.coin;

import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.model.PostDateModel;

import java.util.ArrayList;

/**
 * 使用真实货币购买道具事件
 */
public class BuyVirtualItemsByRC extends PostDateModel {

    public TypeVirtualCurrency virtualCurrency;
    public int price;
    public ArrayList<VirtualItemType> virtualItems;
    public String transferId;
    public PaymentType paymentType;

    public BuyVirtualItemsByRC(String accountId, TypeVirtualCurrency virtualCurrency, int price, ArrayList<VirtualItemType> virtualItems, long ts, String transferId, PaymentType paymentType) {
        super(accountId, ts);
        this.virtualCurrency = virtualCurrency;
        this.price = price;
        this.virtualItems = virtualItems;
        this.transferId = transferId;
        this.paymentType = paymentType;
    }

    public boolean checkParams() {
        return check("price", price) && check("virtualItems", virtualItems) && check("transferId", transferId);
    }
}
