/*
 * Mobile binding event with the number and an isok flag; checkParams requires a non-empty mobile,
 * while isok and accountId go unchecked.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 绑定手机号码事件
 */
public class MobileBindModel extends PostDateModel {

    public String mobile;
    public boolean isok;

    public MobileBindModel(String accountId, String mobile, long ts, boolean isok) {
        super(accountId, ts);
        this.mobile = mobile;
        this.isok = isok;
    }

    public boolean checkParams() {
        return check("mobile", mobile);
    }
}
