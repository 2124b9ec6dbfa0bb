/*
 * Level failure event; checkParams rejects only a null or empty levelId, and reason is never
 * looked at.
 */
package com.weltazo.model.level;

import com.weltazo.model.PostDateModel;

/**
 * 关卡失败事件：原因可为空
 */
public class LevelsFailModel extends PostDateModel {

    public String levelId;
    public String reason;

    public LevelsFailModel(String accountId, String levelId, String reason, long ts) {
        super(accountId, ts);
        this.levelId = levelId;
        this.reason = reason;
    }

    public boolean checkParams() {
        return check("levelId", levelId);
    }
}
