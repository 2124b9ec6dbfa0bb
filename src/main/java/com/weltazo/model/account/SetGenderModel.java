/*
 * Gender event storing a GenderType ordinal as an int; there is no check, so any int is accepted.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 设置性别事件，gender为GenderType的序号
 */
public class SetGenderModel extends PostDateModel {

    public int gender;

    public SetGenderModel(String accountId, int gender, long ts) {
        super(accountId, ts);
        this.gender = gender;
    }
}
