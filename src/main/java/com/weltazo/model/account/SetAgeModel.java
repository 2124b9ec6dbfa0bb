/*
 * Age event; checkParams boxes age as a Number, so zero or negative ages are logged and rejected.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 设置年龄事件
 */
public class SetAgeModel extends PostDateModel {

    public int age;

    public SetAgeModel(String accountId, int age, long ts) {
        super(accountId, ts);
        this.age = age;
    }

    public boolean checkParams() {
        return check("age", age);
    }
}
