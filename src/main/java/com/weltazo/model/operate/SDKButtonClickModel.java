/*
 * Button click event recording the button name; nothing validates it.
 */
package com.weltazo.model.operate;

import com.weltazo.model.PostDateModel;

/**
 * 按键点击事件
 */
public class SDKButtonClickModel extends PostDateModel {

    public String buttonname;

    public SDKButtonClickModel(String accountId, String buttonname, long ts) {
        super(accountId, ts);
        this.buttonname = buttonname;
    }
}
