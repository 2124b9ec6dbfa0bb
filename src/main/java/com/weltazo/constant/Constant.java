/*
 * Holds process-wide settings as mutable static fields; getHost reads the server address from a
 * system property on each call.
 */
package com.weltazo.constant;

/**
 * 全局设置
 */
public class Constant {

    public static boolean isDebug = false;//调试模式：打开Logd的输出
    public static long OFFSET_TIME = 0;//时间差：服务器时间减去设备时间

    /**
     * 数据服务器地址：由系统属性weltazo.host设置，默认为本机
     */
    public static String getHost() {
        return System.getProperty("weltazo.host", "http://localhost:8080");
    }
}
