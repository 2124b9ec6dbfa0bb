/*
 * Startup event with only a timestamp; accountId is always null.
 */
package com.weltazo.model.operate;

import com.weltazo.model.PostDateModel;

/**
 * 项目启动事件
 */
public class StartUpModel extends PostDateModel {

    public StartUpModel(long ts) {
        super(null, ts);
    }
}
