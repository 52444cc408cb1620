/*
 * Checks the height lookup's results against the in-app stub server. Each test points the
 * height_url setting at a /height/none path on the same base, asks for the height of a place key,
 * and expects the value the callback delivers: 888 for one key and -1000 for another.
 */
package com.ixrenor.bdb.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ly.tool.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HeightLookupTest {
    private String base;

    @Before
    public void startServer() {
        StubServer.useInApp();
        // This drops the /height/coord path from the configured URL so tests can swap in another
        // path on the same server. With no setting, the default "" gives an empty base.
        base = ConfigManager.getInstance().getConfig("height_url", "").replace("/height/coord", "");
    }

    @After
    public void restore() {
        StubServer.useInApp();
    }

    private int fetch(double longitude, double latitude, String key) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Integer.MIN_VALUE marks "no answer yet". The loop polls up to 800 times at 10 ms, about
        // 8 s, idling the main looper so posted callbacks run. On timeout it returns MIN_VALUE.
        AtomicInteger height = new AtomicInteger(Integer.MIN_VALUE);
        HeightLookup.fetchHeight(activity, longitude, latitude, key, height::set);
        for (int i = 0; i < 800 && height.get() == Integer.MIN_VALUE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return height.get();
    }

    @Test
    public void failedCoordinateLookupFallsBackToResultPage() throws Exception {
        ConfigManager.getInstance().setConfig("height_url", base + "/height/none");
        assertEquals(888, fetch(0, 0, "北京市延庆区八达岭长城"));
    }

    @Test
    public void bothLookupsFailingGiveMinus1000() throws Exception {
        ConfigManager.getInstance().setConfig("height_url", base + "/height/none");
        assertEquals(-1000, fetch(0, 0, "火星基地"));
    }
}
