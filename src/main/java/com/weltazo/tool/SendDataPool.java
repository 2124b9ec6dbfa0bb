/*
 * Uploads, in one JSON POST, every stored event row that is waiting or failed before, then writes
 * the outcome back to each row's send status. One pool is kept per application context. Its
 * isSending flag is set before the request and cleared in finish, so a second readyData cannot
 * post the same rows while one upload is in flight.
 */
package com.weltazo.tool;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.weltazo.constant.Constant;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.SendType;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 发送数据容器：把待发送和发送失败的数据整批上传
 */
public class SendDataPool {

    private static final String Tag = SendDataPool.class.getSimpleName();
    private static SendDataPool pool;
    private final Context mContext;
    private boolean isSending = false;//发送中标识位

    private SendDataPool(Context context) {
        mContext = context;
    }

    /**
     * 每个进程(应用)一个发送容器
     */
    public static synchronized SendDataPool getSdkCenterInit(Context context) {
        Context app = context.getApplicationContext();
        // Since the comparison is with the application context, activities of one app share a
        // pool, while a different application context replaces it.
        if (pool == null || pool.mContext != app) {
            pool = new SendDataPool(app);
        }
        return pool;
    }

    /**
     * 上传所有待发送和发送失败的数据，发送中时不再发送
     */
    public synchronized void readyData() {
        if (isSending) {
            Logd.d(Tag, "正在发送数据...");
            return;
        }
        final ArrayList<PostDateTable> datas = PostDataDAO.getAllBySendType(mContext, SendType.WAIT, SendType.FAIL);
        // Returning before the flag is set leaves the pool ready for the next call.
        if (datas.isEmpty()) {
            return;
        }
        isSending = true;
        String url = Constant.getHost() + "/dataserver/server/uploadData.do";
        HttpUtil.newHttpsIntance(mContext).httpsPost(mContext, url, JSON.toJSONString(datas), new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                finish(datas, SendType.SUCCESSS);
            }

            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e(Tag, "发送失败, " + statusCode + ", " + error);
                // Rows marked FAIL are picked up again by the next readyData, along with any new
                // WAIT rows.
                finish(datas, SendType.FAIL);
            }
        });
    }

    private synchronized void finish(ArrayList<PostDateTable> datas, SendType type) {
        PostDataDAO.updateSendType(mContext, datas, type);
        isSending = false;
        Logd.d(Tag, "发送" + datas.size() + "条数据: " + type);
    }
}
