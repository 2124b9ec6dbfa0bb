/*
 * Account type event; checkParams rejects a null or empty accountType and leaves accountId
 * unchecked.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 设置账户类型事件
 */
public class SetAccountTypeModel extends PostDateModel {

    public String accountType;

    public SetAccountTypeModel(String accountId, String accountType, long ts) {
        super(accountId, ts);
        this.accountType = accountType;
    }

    public boolean checkParams() {
        return check("accountType", accountType);
    }
}
