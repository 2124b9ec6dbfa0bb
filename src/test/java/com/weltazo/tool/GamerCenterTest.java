/*
 * Runs the SDK under Robolectric against a local HTTP server that records every uploaded event,
 * checking what each GamerCenter call stores in the event table and what reaches the server. The
 * start helper builds a center, waits for its server config, runs the permission step and clears
 * the server's event list, so each test sees only its own events. Waiting is done by polling:
 * await drains the main looper and sleeps in turns until a condition holds, and awaitSent waits
 * until no row is WAIT or FAIL. One server is shared by all tests and stopped after the class.
 */
package com.weltazo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.weltazo.constant.Constant;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.helper.DatabaseHelper;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.DataType;
import com.weltazo.em.GenderType;
import com.weltazo.em.PaymentType;
import com.weltazo.em.SendType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.em.TypeVirtualItem;
import com.weltazo.model.coin.VirtualCoin;
import com.weltazo.model.coin.VirtualItemType;

import dataserver.DataServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Drives GamerCenter as a game does, as the example game, against the stand-in data server.
 */
@RunWith(RobolectricTestRunner.class)
public class GamerCenterTest {

    /**
     * This is given to the server as its heartbeat interval, and the heartbeat test advances the
     * main looper's clock by this step.
     */
    private static final int HEARTBEAT_SECONDS = 7;
    private static HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtStandIn() throws Exception {
        // The server is started once on a port the system picks (0) and reused; the weltazo.host
        // property is reset to it before each test, because the failed-upload test points it
        // elsewhere.
        if (server == null) {
            server = DataServer.start(0, HEARTBEAT_SECONDS);
        }
        System.setProperty("weltazo.host", "http://localhost:" + server.getAddress().getPort());
        // events is static, so it is emptied before each test.
        DataServer.events.clear();
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop(0);
        server = null;
    }

    @Test
    public void constructorFetchesServerConfig() throws Exception {
        // The offset starts one hour off, so a value under one minute afterwards shows the
        // constructor reset it from the server's clock.
        Constant.OFFSET_TIME = 3_600_000;
        new GamerCenter(context, "channel", true, DataType.GAME);
        await(() -> Math.abs(Constant.OFFSET_TIME) < 60_000);
    }

    @Test
    public void permissionEndStoresStartupAndSendsIt() throws Exception {
        new GamerCenter(context, "channel", true, DataType.GAME).onPermissionEnd();
        List<PostDateTable> rows = PostDataDAO.getAll(context);
        // For the GAME type, the startup row is expected to carry app id 10086, and its data alone
        // is expected at the server.
        assertEquals(1, rows.size());
        assertEquals("10086", rows.get(0).appId);
        assertEquals("StartUpModel", JSON.parseObject(rows.get(0).data).getString("event"));
        awaitSent();
        assertEquals(Collections.singletonList(rows.get(0).data), DataServer.events);
    }

    @Test
    public void queueSendsFiftyPendingRowsInOneBatchAndRefusesEmptyEvents() throws Exception {
        GamerCenter center = start(DataType.GAME);
        // The empty event is expected to be refused, so the 49 events that follow stay WAIT: below
        // 50 pending rows, nothing is sent.
        center.addData("");
        for (int i = 0; i < 49; i++) {
            center.addData("{\"event\":\"test\",\"n\":" + i + "}");
        }
        idle();
        assertEquals(49, PostDataDAO.getAllBySendType(context, SendType.WAIT).size());
        // The fiftieth pending row triggers one upload of all 50. The 51 rows counted include the
        // startup row from start, whose upload was cleared from the server's list.
        center.addData("{\"event\":\"test\",\"n\":49}");
        awaitSent();
        assertEquals(51, PostDataDAO.getAll(context).size());
        assertEquals(50, DataServer.events.size());
    }

    @Test
    public void accountEventsAreStored() throws Exception {
        GamerCenter center = start(DataType.GAME);
        center.Login("player-1");
        center.Register("guest", null, null, null);
        center.MobileBind("5550100", true);
        center.setAccountType("guest");
        center.setGender(GenderType.FEMALE);
        center.setAge(30);
        center.setLevel(4);
        center.setGameServer("server-1");
        center.setGameArea("area-2");
        center.logout();
        center.ExitEvent();
        // Each of these events is expected to carry the id given to Login, including ExitModel,
        // which is logged after logout.
        for (String name : new String[]{"LoginModel", "RegisterModel", "MobileBindModel", "SetAccountTypeModel",
                "SetAgeModel", "SetLevelModel", "SetGameServerModel", "ExitModel"}) {
            assertEquals(name, "player-1", event(name).getString("accountId"));
        }
        // FEMALE is expected to be stored as 2. LogoutModel's gameArea field is expected to hold
        // the value given to setGameServer, while the row's own gameArea column holds the one
        // given to setGameArea.
        assertEquals(2, event("SetGenderModel").getIntValue("gender"));
        assertEquals("server-1", event("LogoutModel").getString("gameArea"));
        List<PostDateTable> rows = PostDataDAO.getAll(context);
        assertEquals("area-2", rows.get(rows.size() - 1).gameArea);
    }

    @Test
    public void heartbeatRepeatsEachIntervalWhileRunning() throws Exception {
        GamerCenter center = start(DataType.GAME);
        center.Login("player-1");
        // One heartbeat row is expected after Login. Each seven-second advance then adds one while
        // resumed and none while paused, so the counts go 1, 2, 2, 3.
        assertEquals(1, events("HeartBeatModel").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(HEARTBEAT_SECONDS));
        assertEquals(2, events("HeartBeatModel").size());
        center.onPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(HEARTBEAT_SECONDS));
        assertEquals(2, events("HeartBeatModel").size());
        center.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(HEARTBEAT_SECONDS));
        assertEquals(3, events("HeartBeatModel").size());
    }

    @Test
    @Config(shadows = ParisGeocoder.class)
    public void locationInfoStoresTheCountryCode() throws Exception {
        // A GPS fix in Paris is set as the last known location, and ParisGeocoder answers any
        // lookup with a French address.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        start(DataType.GAME).locationInfo();
        JSONObject event = event("LocationMode");
        // The country name France is expected as its ISO code FR, and lbs as latitude and
        // longitude joined by a comma.
        assertEquals("FR", event.getString("country"));
        assertEquals("Paris", event.getString("city"));
        assertEquals("48.85,2.35", event.getString("lbs"));
    }

    @Test
    public void levelEventsAreStored() throws Exception {
        GamerCenter center = start(DataType.GAME);
        center.gameBegin("level-1");
        center.gameComplete("level-1");
        // A null second argument to gameFail is expected not to stop the event from being stored.
        center.gameFail("level-2", null);
        assertEquals("level-1", event("LevelsBegin").getString("levelId"));
        assertEquals("level-1", event("LevelsCompleteModel").getString("levelId"));
        assertEquals("level-2", event("LevelsFailModel").getString("levelId"));
    }

    @Test
    public void errorReportIsStored() throws Exception {
        start(DataType.GAME).errorReport("crash");
        assertEquals("crash", event("ErrorEvent").getString("msg"));
    }

    @Test
    public void operateEventsAreStored() throws Exception {
        GamerCenter center = start(DataType.GAME);
        center.ButtonClick("start");
        center.ActivityLife("MainActivity", "onCreate");
        center.ActivityUserRunningTime(60, "MainActivity");
        center.OtherEvent("tutorial", "skipped");
        assertEquals("start", event("SDKButtonClickModel").getString("buttonname"));
        assertEquals("onCreate", event("ActivityLifeModel").getString("action"));
        assertEquals(60, event("ActivityTimeModel").getIntValue("time"));
        assertEquals("skipped", event("OtherEvent").getString("content"));
    }

    @Test
    public void economyEventsAreStoredAndPurchasesSentAtOnce() throws Exception {
        GamerCenter center = start(DataType.GAME);
        ArrayList<VirtualItemType> items = new ArrayList<>(Collections.singletonList(
                new VirtualItemType(TypeVirtualItem.EQUIPMENT, "sword", 1)));
        center.openGift("gift-1", items, new ArrayList<>(Collections.singletonList(new VirtualCoin("gold", 100))));
        center.sysGiveVC("gold", 100);
        center.buyVirtualItemsByVC("shop-1", 50, items);
        center.exchangeVCbyVI(items, "gold", 20);
        center.exchangeVIbyVI(items, items);
        center.sysGiveVI(items);
        center.consumeVirtualItem(TypeVirtualItem.CONSUMABLE, "potion", 2);
        center.exchangeVCbyVC("gold", 10, "gem", 1);
        // Idling runs posted work without sending, so the eight gift and exchange events are
        // expected to stay WAIT.
        idle();
        assertEquals(8, PostDataDAO.getAllBySendType(context, SendType.WAIT).size());
        // Each purchase is expected to trigger an upload at once, so the first one also carries
        // the eight pending rows: 8 plus 3 purchases gives 11 events at the server.
        center.buyVirtualCurrency("gem-pack", 6, TypeVirtualCurrency.CNY, 60, "order-1", PaymentType.ALIPAY);
        awaitSent();
        center.buyGift("gift-2", TypeVirtualCurrency.USD, 3, "order-2", PaymentType.WECHAT);
        awaitSent();
        center.buyVirtualItemsByRC(TypeVirtualCurrency.EUR, 2, items, "order-3", PaymentType.BANK_CARD);
        awaitSent();
        assertEquals(11, DataServer.events.size());
        assertEquals("gold", event("OpenGift").getJSONArray("virtualCoins").getJSONObject(0).getString("id"));
        assertEquals("sword", event("SysGiveVI").getJSONArray("virtualItems").getJSONObject(0).getString("name"));
        assertEquals("order-3", event("BuyVirtualItemsByRC").getString("transferId"));
    }

    @Test
    public void onlineEventSpansResumeToPause() throws Exception {
        GamerCenter center = start(DataType.GAME);
        // The 5 ms sleeps keep the timestamps apart, so the comparisons below are strict; resumed
        // is read on the SDK's offset clock just before onResume.
        Thread.sleep(5);
        long resumed = DeviceUtil.getOffsetTime();
        center.onResume();
        Thread.sleep(5);
        center.onPause();
        JSONObject online = event("OnlineMode");
        assertTrue(online.getLongValue("start") >= resumed);
        assertTrue(online.getLongValue("end") > online.getLongValue("start"));
    }

    @Test
    public void otherDataTypeKeepsDefaultAppIdUntilSet() throws Exception {
        GamerCenter center = start(DataType.APP);
        // Row 0 is the startup row, logged before setAppID, so only rows added afterwards are
        // expected to get the new id.
        assertEquals("YOUR_APP_ID", PostDataDAO.getAll(context).get(0).appId);
        center.setAppID("game-9");
        center.addData("{\"event\":\"test\"}");
        assertEquals("game-9", PostDataDAO.getAll(context).get(1).appId);
    }

    @Test
    public void modelChecksRejectEventsMissingWhatTellsThem() throws Exception {
        GamerCenter center = start(DataType.GAME);
        // Each call leaves out something its event needs: an account type, a non-empty type, a
        // non-zero age, or items. Login with an empty id is refused too, so only the startup row
        // from start should remain.
        center.Register(null, "male", "a@example.com", "5550100");
        center.setAccountType("");
        center.setAge(0);
        center.sysGiveVI(new ArrayList<VirtualItemType>());
        center.openGift("gift-1", null, new ArrayList<VirtualCoin>());
        center.Login("");
        assertEquals(1, PostDataDAO.getAll(context).size());
    }

    @Test
    public void failedUploadLeavesRowsFailAndNextReadyDataSendsThem() throws Exception {
        GamerCenter center = start(DataType.GAME);
        // Binding port 0 and closing the socket gives a port with nothing listening, so the upload
        // fails and the row ends up FAIL.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("weltazo.host", "http://localhost:" + closed.getLocalPort());
        }
        center.errorReport("offline");
        center.getSendDataPool().readyData();
        await(() -> PostDataDAO.getAllBySendType(context, SendType.FAIL).size() == 1);
        // This points the host back at the local server and clears its list; the next readyData is
        // expected to send the FAIL row.
        pointAtStandIn();
        center.getSendDataPool().readyData();
        awaitSent();
        assertEquals("offline", JSON.parseObject(DataServer.events.get(0)).getString("msg"));
    }

    @Test
    public void readyDataInFlightSendsNothingTwice() throws Exception {
        GamerCenter center = start(DataType.GAME);
        center.errorReport("once");
        // The second call comes while the first upload is in flight, so isSending makes it return
        // without posting.
        center.getSendDataPool().readyData();
        center.getSendDataPool().readyData();
        awaitSent();
        // The pause and idle give any duplicate upload time to arrive before counting.
        Thread.sleep(300);
        idle();
        assertEquals(1, DataServer.events.size());
    }

    @Test
    public void debugCleanUpDeletesSentRowsOnEveryThousandthRow() throws Exception {
        GamerCenter center = start(DataType.GAME);
        // With the sequence set to 999, SQLite AUTOINCREMENT gives the next row id 1000. Only that
        // row is expected to remain afterwards, because the sent startup row is deleted.
        DatabaseHelper.getHelper(context).getWritableDatabase().execSQL("UPDATE sqlite_sequence SET seq = 999");
        center.errorReport("thousandth");
        List<PostDateTable> rows = PostDataDAO.getAll(context);
        assertEquals(1, rows.size());
        assertEquals(1000, rows.get(0).id);
    }

    /** Builds the SDK as a game does, waits for its config, and runs its permission step. */
    private GamerCenter start(DataType type) throws Exception {
        Constant.OFFSET_TIME = 3_600_000;
        GamerCenter center = new GamerCenter(context, "channel", true, type);
        await(() -> Math.abs(Constant.OFFSET_TIME) < 60_000);
        center.onPermissionEnd();
        awaitSent();
        DataServer.events.clear();
        return center;
    }

    private void awaitSent() throws Exception {
        await(() -> PostDataDAO.getAllBySendType(context, SendType.WAIT, SendType.FAIL).isEmpty());
    }

    private void await(BooleanSupplier done) throws Exception {
        // This allows up to 250 rounds of 20 ms, about five seconds, draining the main looper each
        // round so callbacks posted there run; the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JSONObject> events(String name) {
        List<JSONObject> found = new ArrayList<>();
        // Every row in the table is scanned and its data parsed; event then asserts exactly one
        // match, so a duplicate or missing event fails with its name.
        for (PostDateTable row : PostDataDAO.getAll(context)) {
            JSONObject data = JSON.parseObject(row.data);
            if (name.equals(data.getString("event"))) {
                found.add(data);
            }
        }
        return found;
    }

    private JSONObject event(String name) {
        List<JSONObject> found = events(name);
        assertEquals(name, 1, found.size());
        return found.get(0);
    }

    /** A geocoder that finds every location in Paris. */
    @Implements(Geocoder.class)
    public static class ParisGeocoder {
        /**
         * Robolectric uses this in place of Geocoder.getFromLocation. It ignores maxResults and
         * returns one address with the given coordinates.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.FRANCE);
            address.setCountryName("France");
            address.setLocality("Paris");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
