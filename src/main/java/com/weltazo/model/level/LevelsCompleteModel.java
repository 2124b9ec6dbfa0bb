/*
 * Level completion event; checkParams logs and rejects a null or empty levelId.
 */
package com.weltazo.model.level;

import com.weltazo.model.PostDateModel;

/**
 * 关卡完成事件
 */
public class LevelsCompleteModel extends PostDateModel {

    public String levelId;

    public LevelsCompleteModel(String accountId, String levelId, long ts) {
        super(accountId, ts);
        this.levelId = levelId;
    }

    public boolean checkParams() {
        return check("levelId", levelId);
    }
}
