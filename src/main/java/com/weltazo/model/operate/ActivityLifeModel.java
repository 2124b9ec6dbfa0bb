/*
 * Page lifecycle event pairing a page name with an action string; neither is validated.
 */
package com.weltazo.model.operate;

import com.weltazo.model.PostDateModel;

/**
 * 页面生命周期事件
 */
public class ActivityLifeModel extends PostDateModel {

    public String page;
    public String action;

    public ActivityLifeModel(String accountId, String page, String action, long ts) {
        super(accountId, ts);
        this.page = page;
        this.action = action;
    }
}
