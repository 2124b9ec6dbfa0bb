/*
 * Online-duration event that is built empty and filled through setters; until they run, accountId
 * is null and start, end and ts are zero, and nothing validates them.
 */
package com.weltazo.model.account;

import com.weltazo.model.PostDateModel;

/**
 * 在线时长事件：从start到end
 */
public class OnlineMode extends PostDateModel {

    public long start;
    public long end;

    public OnlineMode() {
        super(null, 0);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
