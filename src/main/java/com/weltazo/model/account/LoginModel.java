/*
 * Login event; checkParams only requires a non-empty account id and logs it otherwise.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 登陆事件
 */
public class LoginModel extends PostDateModel {

    public LoginModel(String accountId, long ts) {
        super(accountId, ts);
    }

    public boolean checkParams() {
        return check("accountId", accountId);
    }
}
