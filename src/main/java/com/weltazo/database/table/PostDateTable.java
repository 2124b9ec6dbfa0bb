/*
 * One queued upload: device, app and session fields come from the constructor, the event JSON goes
 * into data, and PostDataDAO fills id and sendType from its columns when reading. The whole object
 * is stored as fastjson text.
 */
package com.weltazo.database.table;

import com.weltazo.em.SendType;

/**
 * 一条待上报的数据：设备与应用信息加上事件数据
 */
public class PostDateTable {

    public int id;//行号
    /**
     * Only a default; addPostData writes WAIT to the column regardless of this value.
     */
    public SendType sendType = SendType.WAIT;//发送状态
    public String appId;
    public int platform;
    public String channel;
    public String packageName;
    public String version;
    public String sdkVersion;
    public long ts;
    public String ip;
    public String deviceId;
    public String manufacturer;
    public String deviceName;
    public String network;
    public String resolution;
    public String sessionId;
    public String gameArea;
    public String data;//事件的JSON

    PostDateTable() {
    }

    /**
     * Sets every field except id, sendType and data; data is attached later through setData.
     */
    public PostDateTable(String appId, int platform, String channel, String packageName, String version,
                         String sdkVersion, long ts, String ip, String deviceId, String manufacturer,
                         String deviceName, String network, String resolution, String sessionId, String gameArea) {
        this.appId = appId;
        this.platform = platform;
        this.channel = channel;
        this.packageName = packageName;
        this.version = version;
        this.sdkVersion = sdkVersion;
        this.ts = ts;
        this.ip = ip;
        this.deviceId = deviceId;
        this.manufacturer = manufacturer;
        this.deviceName = deviceName;
        this.network = network;
        this.resolution = resolution;
        this.sessionId = sessionId;
        this.gameArea = gameArea;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }
}
