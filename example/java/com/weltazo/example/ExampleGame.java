/*
 * Runs one scripted play session through GamerCenter under Robolectric, then prints the clock
 * offset and every row stored in the local upload table. The session creates the center, ends the
 * permission step, logs in, sets a level, begins and completes a level, sends a custom event and a
 * currency purchase, and pauses. Between some steps, waitForAnswers lets callbacks posted to the
 * main looper run.
 */
package com.weltazo.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.weltazo.constant.Constant;
import com.weltazo.database.dao.PostDataDAO;
import com.weltazo.database.table.PostDateTable;
import com.weltazo.em.DataType;
import com.weltazo.em.PaymentType;
import com.weltazo.em.TypeVirtualCurrency;
import com.weltazo.tool.GamerCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example game: what a game that embeds the SDK calls, run under Robolectric as the game of
 * example/AndroidManifest.xml against the data server of weltazo.host (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        GamerCenter center = new GamerCenter(context, "example-channel", true, DataType.GAME);
        waitForAnswers();
        center.onPermissionEnd();//权限申请结束后
        waitForAnswers();
        center.Login("player-1");
        waitForAnswers();
        center.setLevel(3);
        center.gameBegin("level-1");
        center.gameComplete("level-1");
        center.OtherEvent("tutorial", "skipped");
        center.buyVirtualCurrency("gem-pack", 6, TypeVirtualCurrency.CNY, 60, "order-1", PaymentType.ALIPAY);
        waitForAnswers();
        center.onPause();

        // Runs after the session so it shows the final offset and each stored row's id, status and
        // event JSON.
        System.out.println("OFFSET_TIME: " + Constant.OFFSET_TIME);
        for (PostDateTable row : PostDataDAO.getAll(context)) {
            System.out.println("row " + row.id + " " + row.sendType + " " + row.data);
        }
    }

    /** Lets the main looper deliver the server's answers. */
    private static void waitForAnswers() throws InterruptedException {
        // Fifty rounds of idling plus a 20 ms sleep give about one second in total; each idle runs
        // whatever has been posted to the main looper by then.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
