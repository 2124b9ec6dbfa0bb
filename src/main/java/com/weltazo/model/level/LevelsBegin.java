/*
 * Level start event; checkParams logs and rejects a null or empty levelId.
 */
package com.weltazo.model.level;

import com.weltazo.model.PostDateModel;

/**
 * 关卡开始事件
 */
public class LevelsBegin extends PostDateModel {

    public String levelId;

    public LevelsBegin(String accountId, String levelId, long ts) {
        super(accountId, ts);
        this.levelId = levelId;
    }

    public boolean checkParams() {
        return check("levelId", levelId);
    }
}
