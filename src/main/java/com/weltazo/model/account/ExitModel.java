/*
 * Exit event carrying only the base account id and timestamp.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 退出事件
 */
public class ExitModel extends PostDateModel {

    public ExitModel(String accountId, long ts) {
        super(accountId, ts);
    }
}
