/*
 * System grant of virtual currency; checkParams requires a non-empty currency id and an amount
 * above zero.
 */
package com.weltazo.model.coin;

import com.weltazo.model.PostDateModel;

/**
 * 系统赠送虚拟货币事件
 */
public class SysGiveVC extends PostDateModel {

    public String id;
    public int amount;

    public SysGiveVC(String accountId, String id, int amount, long ts) {
        super(accountId, ts);
        this.id = id;
        this.amount = amount;
    }

    public boolean checkParams() {
        return check("id", id) && check("amount", amount);
    }
}
