/*
 * System grant of virtual items; checkParams passes whenever the list is non-null and non-empty,
 * whatever each item's kind or amount.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

import java.util.ArrayList;

/**
 * 系统赠送虚拟商品事件
 */
public class SysGiveVI extends PostDateModel {

    public ArrayList<VirtualItemType> virtualItems;

    public SysGiveVI(String accountId, ArrayList<VirtualItemType> virtualItems, long ts) {
        super(accountId, ts);
        this.virtualItems = virtualItems;
    }

    public boolean checkParams() {
        return check("virtualItems", virtualItems);
    }
}
