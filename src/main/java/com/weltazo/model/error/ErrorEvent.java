/*
 * Error event carrying a message text; it has no parameter check.
 */
package com.weltazo.model.error;

import com.weltazo.model.PostDateModel;

/**
 * 错误事件
 */
public class ErrorEvent extends PostDateModel {

    public String msg;

    public ErrorEvent(String accountId, String msg, long ts) {
        super(accountId, ts);
        this.msg = msg;
    }
}
