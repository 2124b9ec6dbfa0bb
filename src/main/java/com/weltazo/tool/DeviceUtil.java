/*
 * Static helpers that read device, network and package facts for report rows, plus a clock
 * corrected by the server offset and a random string generator. Lookups that can fail with a
 * permission or package error return null instead of throwing. getPhoneIp also returns null when
 * it finds no non-loopback IPv4 address. The only shared state is the SecureRandom used for random
 * strings.
 */
package com.weltazo.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.weltazo.constant.Constant;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Collections;

/**
 * 设备信息工具类
 */
public class DeviceUtil {

    /**
     * 62 letters and digits; each random character is drawn uniformly from them.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Shared by every call to getRandomString.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 与服务器对齐的当前时间
     */
    public static long getOffsetTime() {
        // Adds the stored offset of server time minus device time. Example: a device clock of
        // 1,000,000 ms with an offset of 5,000 yields 1,005,000.
        return System.currentTimeMillis() + Constant.OFFSET_TIME;
    }

    /**
     * 设备号：未授权时为null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // A SecurityException, for example when the phone-state permission is not granted, is
            // logged and turned into null.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            Logd.e("DeviceUtil", "getIMEI: " + e);
            return null;
        }
    }

    /**
     * 读取应用清单中的meta-data，数字值转为字符串
     */
    public static String getMetaData(Context context, String key) {
        try {
            // metaData is null when the manifest declares none, and that case is handled on the
            // next line.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns numeric meta-data such as the integer 123 into "123"; an absent
            // key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package name cannot be resolved.
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName can itself be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 本机非回环的IPv4地址
     */
    public static String getPhoneIp() {
        try {
            // Interfaces are scanned in enumeration order and the first match is returned, so with
            // several networks the result depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address means IPv4, so 16-byte IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Logd.e("DeviceUtil", "getPhoneIp: " + e);
        }
        return null;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 当前网络类型，无网络时为null
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneNetWork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getTypeName gives names such as "WIFI" or "MOBILE"; with no active network the result is
        // null.
        return info == null ? null : info.getTypeName();
    }

    /**
     * 屏幕分辨率：宽x高
     */
    public static String getSIMResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 display yields "1080x1920", with width always first.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * Each character is drawn independently; a length of 0 gives an empty string, and a negative
     * length throws from the StringBuilder constructor.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
