/*
 * Gift opening with a gift id plus the items and coins it yields. checkParams needs a non-empty id
 * and at least one non-empty list. Items are tested inline, and only if they are empty does check
 * run on the coins, logging under the combined name.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

import java.util.ArrayList;

/**
 * 打开礼包事件：需有道具或货币
 */
public class OpenGift extends PostDateModel {

    public String id;
    public ArrayList<VirtualItemType> virtualItems;
    public ArrayList<VirtualCoin> virtualCoins;

    public OpenGift(String accountId, String id, ArrayList<VirtualItemType> virtualItems, ArrayList<VirtualCoin> virtualCoins, long ts) {
        super(accountId, ts);
        this.id = id;
        this.virtualItems = virtualItems;
        this.virtualCoins = virtualCoins;
    }

    public boolean checkParams() {
        return check("id", id) && (virtualItems != null && !virtualItems.isEmpty()
                || check("virtualItems or virtualCoins", virtualCoins));
    }
}
