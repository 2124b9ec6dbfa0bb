/*
 * Base for every event model: holds accountId and ts, names the event after its concrete class,
 * and shares one static gameArea across all events. fastjson writes the getters as event and
 * gameArea properties. Subclasses validate through check, which logs and rejects null, empty or
 * non-positive values.
 */
package com.weltazo.model;

import android.util.Log;

import java.util.Collection;

/**
 * 事件数据模型基类：每个事件的JSON都带有事件名、账户id、时间戳与区服
 */
public class PostDateModel {

    public static String gameArea = "";//区服：由setGameServer设置，所有事件共用

    public String accountId;
    public long ts;

    public PostDateModel(String accountId, long ts) {
        this.accountId = accountId;
        this.ts = ts;
    }

    /**
     * 事件名
     */
    public String getEvent() {
        // Uses the runtime subclass name, so renaming a model class changes the event name that is
        // sent.
        return getClass().getSimpleName();
    }

    public String getGameArea() {
        return gameArea;
    }

    /**
     * 参数校验：为null、空字符串、空列表或不大于零时打印字段名并返回false
     */
    protected static boolean check(String name, Object value) {
        boolean ok;
        if (value instanceof Number) {
            // Compared as long: 0 and negatives fail, and a fraction such as 0.5 truncates to 0
            // and fails.
            ok = ((Number) value).longValue() > 0;
        } else if (value instanceof String) {
            ok = !((String) value).isEmpty();
        } else if (value instanceof Collection) {
            ok = !((Collection<?>) value).isEmpty();
        } else {
            // Any other type, such as an enum, passes if it is non-null.
            ok = value != null;
        }
        if (!ok) {
            Log.e("checkParams", name + " is invalid: " + value);
        }
        return ok;
    }
}
