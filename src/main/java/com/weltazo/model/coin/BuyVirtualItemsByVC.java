/*
 * Purchase of items with virtual currency, by currency id and price; checkParams requires a
 * non-empty id, a price above zero and at least one item, without checking the items themselves.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

import java.util.ArrayList;

/**
 * 使用虚拟货币购买道具事件
 */
public class BuyVirtualItemsByVC extends PostDateModel {

    public String id;
    public int price;
    public ArrayList<VirtualItemType> virtualItems;

    public BuyVirtualItemsByVC(String accountId, String id, int price, ArrayList<VirtualItemType> virtualItems, long ts) {
        super(accountId, ts);
        this.id = id;
        this.price = price;
        this.virtualItems = virtualItems;
    }

    public boolean checkParams() {
        return check("id", id) && check("price", price) && check("virtualItems", virtualItems);
    }
}
