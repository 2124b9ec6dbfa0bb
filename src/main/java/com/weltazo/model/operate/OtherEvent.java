/*
 * Custom event with a free-form name and content; unvalidated, and getEvent reports it as
 * OtherEvent.
 */
package com.weltazo.model.operate;

import com.weltazo.model.PostDateModel;

/**
 * 其他事件
 */
public class OtherEvent extends PostDateModel {

    public String eventName;
    public String content;

    public OtherEvent(String accountId, String eventName, String content, long ts) {
        super(accountId, ts);
        this.eventName = eventName;
        this.content = content;
    }
}
