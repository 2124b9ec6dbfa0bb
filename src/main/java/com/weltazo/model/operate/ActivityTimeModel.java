/*
 * Activity duration event with a time value and a name; there is no check, so a zero time passes.
 */
package com.weltazo.model.operate;

import com.weltazo.model.PostDateModel;

/**
 * 用户活动时长事件
 */
public class ActivityTimeModel extends PostDateModel {

    public int time;
    public String name;

    public ActivityTimeModel(String accountId, int time, String name, long ts) {
        super(accountId, ts);
        this.time = time;
        this.name = name;
    }
}
