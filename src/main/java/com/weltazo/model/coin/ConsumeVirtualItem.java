/*
 * Consumption of a virtual item identified by its TypeVirtualItem kind and a name; checkParams
 * requires a non-null kind, a non-empty name and an amount above zero.
 */
package com.weltazo.model.coin;

import com.weltazo.em.TypeVirtualItem;
import com.weltazo.model.PostDateModel;

/**
 * 虚拟商品消耗事件
 */
public class ConsumeVirtualItem extends PostDateModel {

    public TypeVirtualItem id;
    public String name;
    public int amount;

    public ConsumeVirtualItem(String accountId, TypeVirtualItem id, String name, int amount, long ts) {
        super(accountId, ts);
        this.id = id;
        this.name = name;
        this.amount = amount;
    }

    public boolean checkParams() {
        return check("id", id) && check("name", name) && check("amount", amount);
    }
}
