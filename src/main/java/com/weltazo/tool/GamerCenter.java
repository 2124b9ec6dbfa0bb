/*
 * Collects game analytics events on Android, turns each into a JSON string and stores it in a
 * local database, from which SendDataPool uploads them in batches. The constructor records the
 * context, channel and app id, then posts a request for server configuration that sets the
 * heartbeat interval and the server clock offset. onPermissionEnd must run next to build the
 * shared PostDateTable sender, because addData drops every event while that sender is null. Each
 * public event method builds a model stamped with the current accountId and offset time,
 * serializes it through getQueueItem and passes it to addData, which stamps the sender, inserts a
 * row and starts a send once 50 rows are pending. Login starts a self-rescheduling heartbeat on
 * the main looper, and onPause and onResume toggle isRunning and mark the start and end of an
 * online session.
 */
package com.weltazo.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.weltazo.constant.Constant;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.DataType;
import com.weltazo.em.GenderType;
import com.weltazo.em.InitResult;
import com.weltazo.em.PaymentType;
import com.weltazo.em.SendType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.em.TypeVirtualItem;
import com.weltazo.model.PostDateModel;
import com.weltazo.model.account.ExitModel;
import com.weltazo.model.account.HeartBeatModel;
import com.weltazo.model.account.LocationMode;
import com.weltazo.model.account.LoginModel;
import com.weltazo.model.account.LogoutModel;
import com.weltazo.model.account.MobileBindModel;
import com.weltazo.model.account.OnlineMode;
import com.weltazo.model.account.RegisterModel;
import com.weltazo.model.account.SetAccountTypeModel;
import com.weltazo.model.account.SetAgeModel;
import com.weltazo.model.account.SetGameServerModel;
import com.weltazo.model.account.SetGenderModel;
import com.weltazo.model.account.SetLevelModel;
import com.weltazo.model.coin.BuyGift;
import com.weltazo.model.coin.BuyVirtualCurrency;
import com.weltazo.model.coin.BuyVirtualItemsByRC;
import com.weltazo.model.coin.BuyVirtualItemsByVC;
import com.weltazo.model.coin.ConsumeVirtualItem;
import com.weltazo.model.coin.ExchangeVCbyVC;
import com.weltazo.model.coin.ExchangeVCbyVI;
import com.weltazo.model.coin.ExchangeVIbyVI;
import com.weltazo.model.coin.OpenGift;
import com.weltazo.model.coin.SysGiveVC;
import com.weltazo.model.coin.SysGiveVI;
import com.weltazo.model.coin.VirtualCoin;
import com.weltazo.model.coin.VirtualItemType;
import com.weltazo.model.error.ErrorEvent;
import com.weltazo.model.level.LevelsBegin;
import com.weltazo.model.level.LevelsCompleteModel;
import com.weltazo.model.level.LevelsFailModel;
import com.weltazo.model.operate.ActivityLifeModel;
import com.weltazo.model.operate.ActivityTimeModel;
import com.weltazo.model.operate.OtherEvent;
import com.weltazo.model.operate.SDKButtonClickModel;
import com.weltazo.model.operate.StartUpModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 数据统计SDK类
 *
 */
public class GamerCenter {

    public static String Tag = GamerCenter.class.getSimpleName();//TAG：用于Log输出时的标签。
    public final String DEFAULT_VAULE = "unKnown";//默认数据：默认值，用于字段无法获取的情况
    /**
     * Moves from NO to IS_INIT while a config request is in flight, then to SUCCESS or FAIL, or
     * back to NO when the body is null or cannot be parsed; only IS_INIT blocks a new request.
     */
    private InitResult initResult = InitResult.NO;//标识符：系统初始化结果标识符
    private Context mContext;//上下文：方法调用、参数获取时的必要上下文。
    private String mChannel = DEFAULT_VAULE;//渠道号：用于标识游戏的渠道。
    /**
     * Uses lower-case "unknown", not DEFAULT_VAULE's "unKnown"; onPermissionEnd compares against
     * this exact spelling. Every event model is built with this value, so events before Login
     * carry the IMEI or this default.
     */
    private String accountId = "unknown";//账户id：用于标识游戏账户。

    private String appId = "YOUR_APP_ID";//游戏id：用于标识具体使用的游戏。

    private final int platform = 1;//平台id：用于标识使用的平台。
    /**
     * Obtained once in the constructor; readyData on it starts an upload, and it is exposed
     * through getSendDataPool.
     */
    private SendDataPool sendDataPool;//发送数据容器：用于管理待发送的数据
    public static final int TOTAL_INIT_COUNT = 5;//初始化次数：当前接口的初始化请求次数。
    public static String GAME_APPID="";
    public Timer heartTimer;
    /**
     * One instance is reused for every row: addData overwrites its timestamp and data before each
     * insert, so between calls it holds only the last event's payload. It stays null until
     * onPermissionEnd runs initPostDataModel.
     */
    private PostDateTable mSender;//数据模型：用于打包本地数据并进行存储与发送。
    private DataType mType;//数据类型：当前数据统计的方式

    private long mStartTime;//online事件开始时间
    private Handler mHandler;//心跳定时任务器
    /**
     * In seconds; startHeartBeat multiplies it by 1000, and getServerConfig replaces it with the
     * server's value when the response parses.
     */
    private int heartbeatInterval = 30;//heartbeat的时间间隔
    /**
     * Gates only the heartbeat report; events passed to the public methods are stored whatever its
     * value.
     */
    private boolean isRunning = false;//统计是否开启的标志位

    /**
     * 构造函数
     */
    @SuppressLint("NewApi")
    public GamerCenter(Context context, String channel, boolean isDebug, DataType type) {
        // Invalid arguments are only logged; construction carries on with them.
        if (context == null || channel == null || channel.isEmpty()) {
            Log.e(Tag,"error ! context: "+(context==null)+", channel: "+channel);
        }

        mContext = context;
        // Written to a static, so the last constructed instance decides debug mode, including the
        // pruning in addData, for all instances.
        Constant.isDebug = isDebug;

        mChannel = channel;
        mType = type;
        // Runs after mContext is assigned because the GAME branch reads app meta-data through it.
        setAppID(type);

        // Start of the first online session until onResume resets it; onPause reports the span
        // from here to the pause time.
        mStartTime = DeviceUtil.getOffsetTime();

        sendDataPool = SendDataPool.getSdkCenterInit(context);

        // Posting makes getServerConfig run on the main thread after the constructor has returned.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override public void run() {
                getServerConfig();
            }
        });

    }

    /**
     * 在permissionEnd事件中继续执行
     */
    public void onPermissionEnd(){
        Logd.e(Tag,"onPermissionEnd calling...");
        // Falls back to the device IMEI when no account has been set; both an empty value and the
        // initial "unknown" count as unset.
        if (accountId == null || accountId.length() == 0 || accountId.equals("unknown")) {
            accountId = DeviceUtil.getIMEI(mContext);
        }
        // Must come before startUp, because the start-up event goes through addData, which
        // discards everything while mSender is null.
        initPostDataModel(mContext, mChannel);
        startUp();

        // Set only after the start-up event, so heartbeats scheduled by an earlier Login stay
        // silent until this point.
        isRunning = true;
    }

    /**
     * 获取服务器配置
     */
    private void getServerConfig() {
        // Repeat calls while a request is pending return here, so at most one request is in
        // flight; every other state, including SUCCESS, lets a new request start.
        if (initResult == InitResult.IS_INIT) {
            Logd.d(Tag,"正在初始化数据...");
            return;
        }
        initResult = InitResult.IS_INIT;//初始化中~~~

        String url = Constant.getHost() + "/dataserver/server/getServerConfig.do";
        HttpUtil.newHttpsIntance(mContext).httpsGet(mContext, url, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Cleared before parsing, so a null body or a parse error leaves the state at NO
                // rather than FAIL.
                initResult = InitResult.NO;
                if (responseBody == null) {
                    Log.e(Tag,"初始化数据为空");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    // Example: a value of 30 makes startHeartBeat schedule each tick 30000 ms
                    // later. The keys are read in order, so if serverTime is missing the new
                    // interval is kept but the offset is not set and the state never reaches
                    // SUCCESS.
                    heartbeatInterval = json.getInt("heartbeatInterval");//声明心跳的间隔时间
                    // The offset is the server clock minus the device clock. If the server says
                    // 1000 and the device says 400, the offset is 600, which getOffsetTime
                    // adds to align event timestamps.
                    Constant.OFFSET_TIME = json.getLong("serverTime") - System.currentTimeMillis();//与服务器的时间差
                    initResult = InitResult.SUCCESS;
                    Logd.e(Tag,"初始化成功，initResult:" + initResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logd.e(Tag,"初始化数据解析异常,数据初始化失败");
                }
            }

            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Logd.d("Init", "onFailure, " + error);
                Log.e(Tag,"初始化失败！请求服务器失败,等待下次重试");
                // FAIL does not block a retry, because only IS_INIT makes getServerConfig return
                // early.
                initResult = InitResult.FAIL;
            }
        });
    }

    /**
     * 添加数据
     */
    @SuppressLint("NewApi")
    public void addData(String objString) {
        Logd.e("addData", "addData calling..."+objString);
        // Null or empty payloads are logged and dropped without touching the database.
        if (objString != null && !objString.isEmpty()) {//若不为空，则添加
            // Events reported before onPermissionEnd end up here and are lost, not queued for
            // later.
            if(mSender == null) {
                Logd.d("GamerCenter", "mSender is null, now return...");
                return;
            }

            // The row timestamp is the insert time, which can differ from the timestamp the event
            // model took when it was built.
            mSender.setTs(DeviceUtil.getOffsetTime());//加上时间戳
            mSender.setData(objString);//载入封包数据
            Logd.e(Tag,"添加数据:"+ JSON.toJSONString(mSender));

            // The returned row id drives the debug pruning below.
            int id = PostDataDAO.addPostData(mContext,mSender);//在这里，直接挤入数据库里面
            // Counts after the insert, so the row that brings the pending total to 50 is the one
            // that triggers a send.
            statisticDataNumber();//统计待发送数目
            Logd.d(Tag,"数据ID:"+id);

            //调试模式下，一定条件下进行数据删除
            if (Constant.isDebug) {
                // Pruning runs only while the static debug flag is on.
                clearDataOnDebug(id);
            }
        } else {
            Log.e(Tag,"添加数据失败，因为数据不能为空");
        }
    }

    /**
     * 调试模式下，对数据进行精简
     */
    private void clearDataOnDebug(int id) {
        // Example: ids 1000, 2000 and 201000 delete the rows already marked as sent, while id
        // 200001 falls through to the next branch and drops the table. Because multiples of 1000
        // are checked first, the table is never dropped on such an id.
        if (id % 1000 == 0) {
            PostDataDAO.deleteBySendType(mContext, SendType.SUCCESSS);
            Logd.d(Tag,"清理数据");
        } else if (id >200000) {
            dropTable();
            Logd.d(Tag,"清理表");
        }
    }

    /**
     * 删除表内容，数据不超过1000条时重新写回
     */
    private void dropTable() {
        // Read before the drop, because dropping the table erases these rows.
        ArrayList<PostDateTable> datas = PostDataDAO.getAll(mContext);
        DatabaseHelper helper = DatabaseHelper.getHelper(mContext);
        helper.dropTable();

        // With more than 1000 rows saved, nothing is written back and the table stays empty; with
        // 1000 or fewer, every row read is inserted again.
        if (datas.size() > 1000) {
            return;
        } else {
            for (PostDateTable table : datas) {
                PostDataDAO.addPostData(mContext, table);
            }
        }
    }

    private void statisticDataNumber() {//统计数据：
        try {
            // Only rows for the current appId in WAIT or FAIL state count, so rows stored under an
            // earlier appId are left out of the total.
            ArrayList<PostDateTable> datas = PostDataDAO.getAllByAppIDAndSendStatu(mContext, appId,
                    SendType.WAIT, SendType.FAIL);//统计未发送/发送失败的
            Logd.e("tag_statis","statisticDataNumber: "+datas.size()+", "+appId);
            // Example: with 49 pending rows nothing happens; the insert that makes 50 calls
            // readyData, and so does each later insert while the count stays at 50 or more.
            if (datas.size() >= 50) {//至少50条时
                Logd.e("tag_number","data.size(): "+datas.size());
                sendDataPool.readyData();
            }
        } catch (Exception e) {
            // Exceptions are caught here, so a failed count does not propagate out of addData.
            e.printStackTrace();
        }
    }

    /**
     * Serializes an event model with fastjson; a null model is replaced by an ErrorEvent for the
     * current account, so addData still gets a payload.
     */
    protected String getQueueItem(Object value) {
        Logd.e(Tag,"getQueueItem calling...");
        if (value != null) {
            return JSON.toJSONString(value);
        } else {
            return JSON.toJSONString(new ErrorEvent(accountId, "getQueueItem发送错误", DeviceUtil.getOffsetTime()));
        }
    }

    /**
     * 设置区服
     */
    public void setGameArea(String gameArea) {
        Log.e(Tag,"setGameArea calling...");
        // Changes only the shared sender, so it affects rows inserted after this call; before
        // onPermissionEnd the value is discarded.
        if (mSender != null) {
            mSender.setGameArea(gameArea);
        } else {
            Logd.e(Tag,"设置区服失败，因为数据模型为空，请检查是否初始化");
        }
    }

    /**
     * 项目启动
     */
    protected void startUp() {
        Log.e(Tag,"startUp calling..");
        try {
            StartUpModel startUpModel = new StartUpModel(DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(startUpModel);
            addData(queueItem);

            // Sends right after the insert instead of waiting for the 50-row threshold in
            // statisticDataNumber.
            sendDataPool.readyData();//立即发送
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前位置信息
     */
    public void locationInfo() {
        Log.e(Tag,"locationInfo call...");
        try {
            // The listener runs later. Exceptions inside onSuccess are caught there, so only
            // errors thrown while constructing LocationUtil reach the outer catch.
            new LocationUtil(mContext, new LocationUtil.LocationListener() {
                @Override
                public void OnFail() {
                    Log.e("locationInfo", "onFail calling....");
                }

                @Override
                public void onSuccess(Address address) {
                    try {
                        Log.e(Tag,address.getCountryCode()+", "+address.getCountryName());
                        // The country code is looked up from the country name;
                        // Address.getCountryCode is only logged.
                        String country = LocationUtil.getCountryCode(address.getCountryName());

                        String province = address.getAdminArea();
                        String city = address.getLocality();
                        String region = address.getSubLocality();
                        // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5".
                        String lbs = address.getLatitude() + "," + address.getLongitude();

                        // accountId is read when the callback fires, so a Login between the
                        // request and the result changes the account recorded on the event.
                        LocationMode locationMode = new LocationMode(accountId,
                                country,
                                province,
                                city,
                                region,
                                lbs,
                                DeviceUtil.getOffsetTime()
                        );

                        String locationStr = getQueueItem(locationMode);
                        addData(locationStr);//计入数据库

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Logd.e(Tag,"获取地址信息失败");
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    public void Register(String accountType, String gender, String email, String phone) {
        Log.e(Tag,"Register call...");
        try {
            RegisterModel register = new RegisterModel(accountId, accountType, gender, email, phone, DeviceUtil.getOffsetTime());

            // When the model's checkParams returns false, the event is neither stored nor sent.
            if (!register.checkParam()) {
                return;
            }

            String queueItem = getQueueItem(register);
            addData(queueItem);

            // Registration is sent at once instead of waiting for 50 pending rows.
            sendDataPool.readyData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆
     */
    public void Login(String accountId) {
        try {
            Log.e(Tag,"login calling..");
            // Set before validation, so even a login that checkParams rejects changes the account
            // used by every later event.
            this.accountId = accountId;

            LoginModel loginModel = new LoginModel(accountId, DeviceUtil.getOffsetTime());

            if (!loginModel.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(loginModel);
            addData(queueItem);

            sendDataPool.readyData();

            // mHandler is created inside startHeartBeat, so only the first login starts the
            // heartbeat loop and the location lookup; later logins only record and send their
            // event.
            if(mHandler == null){//启动心跳检测
                startHeartBeat();
                locationInfo();//启动地址信息的获取
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动定时任务
     */
    private Runnable heartBeatRunnable = new Runnable() {
        // Each tick calls startHeartBeat, which posts this same Runnable again, forming a
        // repeating loop on the main looper.
        @Override public void run() {
            startHeartBeat();
        }
    };

    /**
     * 心跳检测部分,启动定时任务
     */
    private void startHeartBeat(){

        try {
            if(mHandler == null){//若未创建handler
                mHandler = new Handler(mContext.getMainLooper());
            }
            // Rescheduled before reporting, and the interval is read on every tick, so a changed
            // heartbeatInterval applies from the next post. Example: 30 seconds gives a 30000 ms
            // delay.
            mHandler.postDelayed(heartBeatRunnable, heartbeatInterval*1000);
            // While paused the loop keeps ticking but stores nothing.
            if(isRunning){//若正在运行
                HeartBeat();//重复上报headBeat数据
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 连接保持
     */
    private void HeartBeat() {
        Log.e(Tag,"HeartBeat calling...");
        try {
            // Heartbeats are only stored; they go out with the next batch, not on their own.
            HeartBeatModel heartBeat = new HeartBeatModel(accountId, DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(heartBeat);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置账户类型
     */
    public void setAccountType(String accountType) {
        Log.e(Tag,"setAccountType calling...");
        try {
            SetAccountTypeModel setAccountType = new SetAccountTypeModel(accountId, accountType, DeviceUtil.getOffsetTime());
            if (!setAccountType.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(setAccountType);
            addData(queueItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置性别
     */
    public void setGender(GenderType gender) {
        Log.e(Tag,"setGender calling...");
        try {
            // The gender is sent as its enum ordinal, so reordering the GenderType constants
            // changes the reported values.
            SetGenderModel setGender = new SetGenderModel(accountId, gender.ordinal(), DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(setGender);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置年龄
     */
    public void setAge(int age) {
        Log.e(Tag, "setAge calling...");
        try {
            SetAgeModel setage = new SetAgeModel(accountId, age, DeviceUtil.getOffsetTime());
            if (!setage.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(setage);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置等级
     */
    public void setLevel(int level) {
        Log.e(Tag,"setLevel calling...");
        try {
            SetLevelModel setlevel = new SetLevelModel(accountId, level,DeviceUtil.getOffsetTime());
            if (!setlevel.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(setlevel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置游戏区服
     */
    public void setGameServer(String gameServer) {
        Log.e(Tag,"setGameServer calling...");
        try {
            // Stored in a static before validation, so a rejected value still replaces the shared
            // area; unlike setGameArea, this does not touch mSender.
            PostDateModel.gameArea = gameServer;//设置静态变量
            SetGameServerModel gameServerModel = new SetGameServerModel(accountId, gameServer,  DeviceUtil.getOffsetTime());
            if (!gameServerModel.checkParams()) {
                return;
            }
            String queueItem = getQueueItem(gameServerModel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定手机号码
     */
    public void MobileBind(String mobile, boolean isok) {
        Log.e(Tag,"mobileBind calling..");
        try {
            // The constructor takes the time before the bind result, an order unlike the method's
            // own parameters.
            MobileBindModel mobilebind = new MobileBindModel(accountId, mobile,  DeviceUtil.getOffsetTime(), isok);

            if (!mobilebind.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(mobilebind);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销
     *
     */
    public void logout() {
        Log.e(Tag,"logout calling...");
        try {
            // accountId is not cleared, so events reported after logout still carry the last
            // account.
            LogoutModel logoutModel = new LogoutModel(accountId, DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(logoutModel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出事件
     *
     */
    public void ExitEvent() {
        Log.e(Tag,"exitEvent calling...");
        try {
            ExitModel exit = new ExitModel(accountId, DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(exit);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏开始
     */
    public void gameBegin(String levelId) {
        Log.e(Tag,"gameBegin calling...");
        try {
            // Level events are only stored and go out with the next triggered batch.
            LevelsBegin gameLevelModel = new LevelsBegin(accountId, levelId, DeviceUtil.getOffsetTime());
            if (!gameLevelModel.checkParams()) {
                return;
            }
            String queueItem = getQueueItem(gameLevelModel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏完成
     */
    public void gameComplete(String levelId) {
        Log.e(Tag,"gameComplete calling...");
        try {
            LevelsCompleteModel gameLevelModel = new LevelsCompleteModel(accountId, levelId, DeviceUtil.getOffsetTime());
            if (!gameLevelModel.checkParams()) {
                return;
            }
            String queueItem = getQueueItem(gameLevelModel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏失败
     */
    public void gameFail(String levelId, String reason) {
        Log.e(Tag,"gameFail calling...");
        try {
            LevelsFailModel gameLevelFailModel = new LevelsFailModel(accountId, levelId, reason, DeviceUtil.getOffsetTime());
            if (!gameLevelFailModel.checkParams()) {
                return;
            }
            String queueItem = getQueueItem(gameLevelFailModel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误上报
     */
    public void errorReport(String msg) {
        Log.e(Tag,"errorReport calling...");
        try {
            // The message is passed through as given; no checkParams step guards this event.
            ErrorEvent error = new ErrorEvent(accountId, msg, DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(error);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 按键点击
     */
    public void ButtonClick(String buttonname) {
        Log.d(Tag,"SDKButtonClick calling...");

        try {
            // Stored without validation; a null name is serialized as is.
            SDKButtonClickModel buttonClickModel = new SDKButtonClickModel(accountId, buttonname, DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(buttonClickModel);

            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 活动生命周期
     */
    public void ActivityLife(String page, String action) {
        Logd.d(Tag,"ActivityLife calling...");
        try {
            // page and action are passed through unchecked; there is no checkParams step here.
            ActivityLifeModel activityLifeModel = new ActivityLifeModel(accountId, page, action, DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(activityLifeModel);
            addData(queueItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用户活动时长
     */
    public void ActivityUserRunningTime(int time, String name) {
        Logd.d(Tag,"ActivityUserRunningTime calling...");
        try {
            ActivityTimeModel activityTime = new ActivityTimeModel(accountId, time, name,  DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(activityTime);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 使用真实货币购买虚拟货币
     */
    public void buyVirtualCurrency(String id, int price, TypeVirtualCurrency virtualCurrency, int amount, String transactionId, PaymentType paymentType) {
        Log.e(Tag,"buyVirtualCurrency calling...");
        try {
            // The constructor takes time, payment type and transaction id in a different order
            // from this method's parameters.
            BuyVirtualCurrency bvc = new BuyVirtualCurrency(accountId, id, price, virtualCurrency, amount, DeviceUtil.getOffsetTime(),paymentType,transactionId);

            if (!bvc.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(bvc);
            addData(queueItem);

            // Real-money purchases, like buyGift and buyVirtualItemsByRC, call readyData right
            // away instead of waiting for 50 pending rows.
            sendDataPool.readyData();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 购买礼包
     */
    public void buyGift(String id, TypeVirtualCurrency virtualCurrency, int amount, String transactionId,PaymentType paymentType) {
        Log.e(Tag,"buyGift calling...");
        try {

            BuyGift bg = new BuyGift(accountId, id,virtualCurrency, amount, DeviceUtil.getOffsetTime(),transactionId,paymentType);

            if (!bg.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(bg);
            addData(queueItem);

            sendDataPool.readyData();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 打开礼包
     */
    public void openGift(String id, ArrayList<VirtualItemType> virtualItems,ArrayList<VirtualCoin> virtualCoins) {
        Log.e(Tag,"openGift calling...");
        try {
            // Both lists are handed to the model as given and checked only by its checkParams.
            OpenGift openGift = new OpenGift(accountId, id,virtualItems, virtualCoins, DeviceUtil.getOffsetTime());

            if (!openGift.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(openGift);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    /**
     * 系统赠送玩家虚拟货币
     */
    public void sysGiveVC(String id, int amount) {
        Log.e(Tag,"sysGiveVC calling...");
        try {
            // Only stored; system grants wait for the 50-row threshold before they are sent.
            SysGiveVC sgv = new SysGiveVC(accountId,id,amount,DeviceUtil.getOffsetTime());

            if (!sgv.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(sgv);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 购买道具使用虚拟货币
     */
    public void buyVirtualItemsByVC(String id, int price, ArrayList<VirtualItemType> virtualItems) {
        Log.e(Tag,"buyVirtualItemsByVC calling...");
        try {
            BuyVirtualItemsByVC bvc = new BuyVirtualItemsByVC(accountId,id,price,virtualItems, DeviceUtil.getOffsetTime());

            if (!bvc.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(bvc);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 虚拟商品兑换虚拟货币
     */
    public void exchangeVCbyVI(ArrayList<VirtualItemType> virtualItems, String id, int amount) {
        Log.e(Tag,"exchangeVCbyVI calling...");
        try {
            // Note that the item list comes before the currency id and amount here, as in the
            // method's parameters.
            ExchangeVCbyVI ev = new ExchangeVCbyVI(accountId,virtualItems,id,amount, DeviceUtil.getOffsetTime());

            if (!ev.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(ev);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 虚拟商品兑换虚拟商品
     */
    public void exchangeVIbyVI(ArrayList<VirtualItemType> virtualItemOutput, ArrayList<VirtualItemType> virtualItemInput) {
        Log.e(Tag,"exchangeVIbyVI calling...");
        try {
            // Output items come first and input items second, matching the parameter order.
            ExchangeVIbyVI ev = new ExchangeVIbyVI(accountId,virtualItemOutput,virtualItemInput, DeviceUtil.getOffsetTime());

            if (!ev.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(ev);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 系统赠送玩家虚拟商品, 赠送多个虚拟商品
     */
    public void sysGiveVI(ArrayList<VirtualItemType> virtualItems) {
        Log.e(Tag,"sysGiveVI calling...");
        try {
            SysGiveVI sv = new SysGiveVI(accountId,virtualItems, DeviceUtil.getOffsetTime());

            if (!sv.checkParams()) {
                return;
            }

             String queueItem = getQueueItem(sv);
             addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 购买道具使用真实货币
     */
    public void buyVirtualItemsByRC(TypeVirtualCurrency virtualCurrency, int price, ArrayList<VirtualItemType> virtualItems, String transferId, PaymentType paymentType) {
        Log.e(Tag,"buyVirtualItemsByRC calling...");
        try {
            // The transfer id and payment type follow the time, in a different order from this
            // method's parameters.
            BuyVirtualItemsByRC bb = new BuyVirtualItemsByRC(accountId,virtualCurrency,price,virtualItems, DeviceUtil.getOffsetTime(),transferId,paymentType);
            if (!bb.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(bb);
            addData(queueItem);

            sendDataPool.readyData();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 虚拟商品消耗
     */
    public void consumeVirtualItem(TypeVirtualItem id, String name, int amount) {
        Log.e(Tag,"consumeVirtualItem calling...");
        try {
            ConsumeVirtualItem cvi = new ConsumeVirtualItem(accountId,id,name,amount, DeviceUtil.getOffsetTime());

            if (!cvi.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(cvi);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 虚拟货币兑换虚拟货币
     */
    public void exchangeVCbyVC(String payId, int payAmount, String gainId, int gainAmount) {
        Log.e(Tag,"exchangeVCbyVC calling...");
        try {
            // Both sides of the exchange are passed as id and amount pairs, pay first and gain
            // second.
            ExchangeVCbyVC evc = new ExchangeVCbyVC(accountId,payId,payAmount,gainId,gainAmount, DeviceUtil.getOffsetTime());

            if (!evc.checkParams()) {
                return;
            }

            String queueItem = getQueueItem(evc);
            addData(queueItem);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 其他事件上报
     */
    public void OtherEvent(String eventName,String content) {
        Log.e(Tag,"OtherEvent calling...");
        try {
            // A catch-all event: name and content are stored as given, with no checkParams step.
            OtherEvent other = new OtherEvent(accountId,eventName,content,DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(other);
            addData(queueItem);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * onPause事件
     */
    public void onPause(){
        Logd.e(Tag,"onPause calling...");
        try {
            // Cleared first so heartbeat ticks during the pause store nothing.
            isRunning = false;//暂停标识位

            OnlineMode online = new OnlineMode();
            // Unlike onPermissionEnd, the "unknown" default is kept here; only null or empty falls
            // back to the IMEI.
            if (accountId == null || accountId.length() == 0) {
                accountId = DeviceUtil.getIMEI(mContext);
            }
            Logd.e(Tag,"accountId: "+accountId);
            online.setAccountId(accountId);
            // Example: a session resumed at offset time 10000 and paused at 70000 reports start
            // 10000 and end 70000, a 60-second span.
            online.setStart(mStartTime);
            online.setEnd(DeviceUtil.getOffsetTime());

            online.setTs(DeviceUtil.getOffsetTime());
            String queueItem = getQueueItem(online);

            Logd.d(Tag,"online事件添加："+JSON.toJSONString(online));
            addData(queueItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onResume事件
     */
    public void onResume(){
        Log.e(Tag,"onResume calling...");
        isRunning = true;//正在运行标识位
        // Opens a new online session; heartbeats resume on the next tick.
        mStartTime = DeviceUtil.getOffsetTime();
    }

    private void initPostDataModel(Context context, String channel) {
        // Sets the static GAME_APPID from app meta-data on every call, separately from appId,
        // which setAppID(DataType) fills only for GAME.
        GAME_APPID= DeviceUtil.getMetaData(mContext,"LONGYUAN_APPID");
        String mPackage = SDKMark.getMark(mContext);
        String mVersion = DeviceUtil.getAppVersion(context);
        String mSdkVersion = "4.0.8";
        String mIp = DeviceUtil.getPhoneIp();
        String mDeviceId = DeviceUtil.getIMEI(mContext);
        String mManufacturer = DeviceUtil.getPhoneManufacturer();
        String mDeviceName = DeviceUtil.getPhoneBrand();
        String mNetwork = DeviceUtil.getPhoneNetWork(mContext);
        String mResolution = DeviceUtil.getSIMResolution(mContext);
        // A fresh 32-character session id on each run, so every onPermissionEnd starts a new
        // session for all rows inserted after it.
        String mSessionID = DeviceUtil.getRandomString(32);

        // Replaces any earlier sender, so values set on the old one are not carried over; the app
        // id comes from the appId field instead.
        mSender = new PostDateTable(
                appId,
                platform,
                channel,
                mPackage,
                mVersion,
                mSdkVersion,
                DeviceUtil.getOffsetTime(),
                mIp,
                mDeviceId,
                mManufacturer,
                mDeviceName,
                mNetwork,
                mResolution,
                mSessionID,
                ""
        );
    }

    public void setAppID(DataType type) {
        // Other data types leave appId at its current value.
        if (type == DataType.GAME) {
            setAppID(DeviceUtil.getMetaData(mContext, "LONGYUAN_APPID"));
        }
    }

    /**
     * 主动告诉appId
     */
    public void setAppID(String appid){
        // Rows already stored keep the old id. The sender model takes the new one, so new rows
        // match the pending count.
        appId = appid;
        // Before onPermissionEnd there is no sender yet; the new id still reaches it, because
        // initPostDataModel reads the appId field.
        if (mSender != null) {
            mSender.appId = appid;
        }
    }

    /**
     * Exposes the shared pool so callers can call readyData or other pool methods directly.
     */
    public SendDataPool getSendDataPool() {
        return sendDataPool;
    }

}
