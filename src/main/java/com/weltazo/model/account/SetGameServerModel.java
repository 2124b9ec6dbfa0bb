/*
 * Game server event carrying gameServer; checkParams logs and rejects it when it is null or empty.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 设置区服事件
 */
public class SetGameServerModel extends PostDateModel {

    public String gameServer;

    public SetGameServerModel(String accountId, String gameServer, long ts) {
        super(accountId, ts);
        this.gameServer = gameServer;
    }

    public boolean checkParams() {
        return check("gameServer", gameServer);
    }
}
