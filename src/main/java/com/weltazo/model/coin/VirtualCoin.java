/*
 * Currency id and amount pair, used in OpenGift's coin list.
 */
package com.weltazo.model.coin;

/**
 * 虚拟货币：货币id与数量
 */
public class VirtualCoin {

    public String id;
    public int amount;

    public VirtualCoin(String id, int amount) {
        this.id = id;
        this.amount = amount;
    }
}
