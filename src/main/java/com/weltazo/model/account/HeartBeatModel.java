/*
 * Heartbeat event with only an account id and a timestamp; nothing is validated.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 心跳事件
 */
public class HeartBeatModel extends PostDateModel {

    public HeartBeatModel(String accountId, long ts) {
        super(accountId, ts);
    }
}
