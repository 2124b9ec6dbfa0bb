/*
 * Items traded for virtual currency: the virtualItems list is given up, and a currency id and
 * amount are gained. checkParams requires a non-empty list, a non-empty id and a positive amount.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

import java.util.ArrayList;

/**
 * 虚拟商品兑换虚拟货币事件
 */
public class ExchangeVCbyVI extends PostDateModel {

    public ArrayList<VirtualItemType> virtualItems;
    public String id;
    public int amount;

    public ExchangeVCbyVI(String accountId, ArrayList<VirtualItemType> virtualItems, String id, int amount, long ts) {
        super(accountId, ts);
        this.virtualItems = virtualItems;
        this.id = id;
        this.amount = amount;
    }

    public boolean checkParams() {
        return check("virtualItems", virtualItems) && check("id", id) && check("amount", amount);
    }
}
