/*
 * Item entry made of kind, name and amount, used in the item lists of purchase, exchange, grant
 * and gift events.
 */
package com.weltazo.model.coin;

import com.weltazo.em.TypeVirtualItem;

/**
 * 虚拟商品：种类、名称与数量
 */
public class VirtualItemType {

    public TypeVirtualItem id;
    public String name;
    public int amount;

    public VirtualItemType(TypeVirtualItem id, String name, int amount) {
        this.id = id;
        this.name = name;
        this.amount = amount;
    }
}
