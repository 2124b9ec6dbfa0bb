/*
 * Sends debug and error lines to Android's Log only while Constant.isDebug is true, and drops them
 * otherwise.
 */
package com.weltazo.tool;

import android.util.Log;

import com.weltazo.constant.Constant;

/**
 * 调试日志：仅在调试模式下输出
 */
public class Logd {

    public static void d(String tag, String msg) {
        if (Constant.isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (Constant.isDebug) {
            Log.e(tag, msg);
        }
    }
}
