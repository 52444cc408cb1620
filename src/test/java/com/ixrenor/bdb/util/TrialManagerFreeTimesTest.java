/*
 * Checks how TrialManager reads FREE_TIMES, a count with an optional unit suffix, by counting the
 * NeedPayEvent posts that checkTrial makes. For each case the test signs up afresh so the app
 * takes the new setting. It then builds a new TrialManager on the same activity and expects 1 or 0
 * posts.
 */
package com.ixrenor.bdb.util;

import static com.ly.tool.viewmodel.LoginViewModelTest.signUpWithSysConfig;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ly.tool.misc.NeedPayEvent;
import com.ly.tool.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountHandler;

@RunWith(RobolectricTestRunner.class)
public class TrialManagerFreeTimesTest {

    public static class Counter {
        int needPay;

        @Subscribe
        public void onNeedPay(NeedPayEvent event) {
            needPay++;
        }
    }

    private final Counter counter = new Counter();

    @After
    public void restoreSettings() {
        AccountHandler.setSysConfig("FREE_TIMES", null);
        // Registration happens inside the test, so teardown checks before unregistering.
        if (EventBus.getDefault().isRegistered(counter)) EventBus.getDefault().unregister(counter);
    }

    /** Started 90 s ago: which FREE_TIMES values leave trial time (count down) and which are over. */
    @Test
    public void freeTimesUnitsAreParsed() throws InterruptedException {
        EventBus.getDefault().register(counter);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpUtils.put("USE_TIME", System.currentTimeMillis() - 90_000L);
        // For example, 2-MINUTE gives 120 s > 90 s, so no post. 1-MINUTE and 60-SECOND give 60 s <
        // 90 s, so one post.
        String[][] cases = {{"2-MINUTE", "0"}, {"1-MINUTE", "1"}, {"1-HOUR", "0"}, {"100-SECOND", "0"},
                {"60-SECOND", "1"}, {"80-DAY", "1"}, {"500", "0"}};
        for (String[] c : cases) {
            signUpWithSysConfig("FREE_TIMES", c[0]);
            counter.needPay = 0;
            TrialManager trial = new TrialManager(activity);
            trial.checkTrial();
            // Stops any countdown that checkTrial started before the next case builds its own
            // TrialManager.
            trial.cancelTimer();
            assertEquals(c[0], Integer.parseInt(c[1]), counter.needPay);
        }
    }
}
