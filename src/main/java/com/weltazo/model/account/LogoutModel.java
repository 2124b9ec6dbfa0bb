/*
 * Logout event carrying only the base account id and timestamp.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 注销事件
 */
public class LogoutModel extends PostDateModel {

    public LogoutModel(String accountId, long ts) {
        super(accountId, ts);
    }
}
