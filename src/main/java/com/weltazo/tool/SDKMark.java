/*
 * Marks event data with the package name of the calling app's context.
 */
package com.weltazo.tool;

import android.content.Context;

/**
 * 数据来源标记
 */
public class SDKMark {

    /**
     * 事件来源的应用包名
     */
    public static String getMark(Context context) {
        return context.getPackageName();
    }
}
