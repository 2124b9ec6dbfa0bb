/*
 * Level event; checkParams rejects zero and below, so 1 is the lowest level accepted.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 设置等级事件
 */
public class SetLevelModel extends PostDateModel {

    public int level;

    public SetLevelModel(String accountId, int level, long ts) {
        super(accountId, ts);
        this.level = level;
    }

    public boolean checkParams() {
        return check("level", level);
    }
}
