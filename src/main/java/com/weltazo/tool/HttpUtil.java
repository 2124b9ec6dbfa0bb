/*
 * Wraps one shared AsyncHttpClient for GET and JSON POST requests. Results arrive through the
 * caller's AsyncHttpResponseHandler instead of as return values.
 */
package com.weltazo.tool;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.entity.StringEntity;

/**
 * 网络请求工具类
 */
public class HttpUtil {

    private static HttpUtil instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Creates the single instance lazily and ignores the context argument, so every caller shares
     * one client.
     */
    public static synchronized HttpUtil newHttpsIntance(Context context) {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public void httpsGet(Context context, String url, AsyncHttpResponseHandler handler) {
        client.get(context, url, handler);
    }

    /**
     * 以JSON正文发送POST请求
     */
    public void httpsPost(Context context, String url, String json, AsyncHttpResponseHandler handler) {
        // The body is encoded as UTF-8 and sent with the content type application/json.
        client.post(context, url, new StringEntity(json, "UTF-8"), "application/json", handler);
    }
}
