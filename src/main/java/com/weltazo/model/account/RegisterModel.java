/*
 * Registration event; checkParam validates only accountType, so gender, email and phone may be
 * null or empty. Gender is text here, unlike the ordinal in SetGenderModel.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 注册事件：性别、邮箱与电话可为空
 */
public class RegisterModel extends PostDateModel {

    public String accountType;
    public String gender;
    public String email;
    public String phone;

    public RegisterModel(String accountId, String accountType, String gender, String email, String phone, long ts) {
        super(accountId, ts);
        this.accountType = accountType;
        this.gender = gender;
        this.email = email;
        this.phone = phone;
    }

    public boolean checkParam() {
        return check("accountType", accountType);
    }
}
