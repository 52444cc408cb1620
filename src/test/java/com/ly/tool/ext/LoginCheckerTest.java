/*
 * Checks the gatekeeping in LoginChecker and LoginStatus. checkLogin and checkVip either run the
 * given block or send the user on: to LoginActivity when no account is saved, or to a dialog whose
 * confirm button opens PayActivity when the account lacks BEIDOU_HELPER. LoginStatus.isUnlocked is
 * then walked through trial, payment switch and held-feature cases, with the trial start stored
 * under USE_TIME.
 */
package com.ly.tool.ext;

import static com.ly.tool.viewmodel.LoginViewModelTest.signUpWithSysConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.SpUtils;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.AccountHandler;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {

    @After
    public void restoreSettings() {
        AccountHandler.setSysConfig("NEED_PAY", null);
    }

    @Test
    public void checkLoginAndCheckVipRunTheBlockOrAskForLoginOrPurchase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the lambdas can only change state they reach through an
        // effectively final reference.
        boolean[] ran = {false};

        LoginChecker.INSTANCE.checkLogin(activity, () -> { ran[0] = true; return null; });
        assertFalse(ran[0]);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // A saved account with no features passes checkLogin but not the checkVip call below.
        ConfigManager.saveAccount("u1", "p1", null);
        LoginChecker.INSTANCE.checkLogin(activity, () -> { ran[0] = true; return null; });
        assertTrue(ran[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ran[0] = false;
        LoginChecker.INSTANCE.checkVip(activity, () -> { ran[0] = true; return null; });
        assertFalse(ran[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_confirm).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConfigManager.saveAccount("u1", "p1", Collections.singletonList(FeatureEnum.BEIDOU_HELPER.name()));
        LoginChecker.INSTANCE.checkVip(activity, () -> { ran[0] = true; return null; });
        assertTrue(ran[0]);
    }

    @Test
    public void unlockedWhenPaymentIsOffTheFeatureIsHeldOrTheTrialRuns() throws InterruptedException {
        long now = System.currentTimeMillis();
        SpUtils.put("USE_TIME", now - 60_000L);
        assertFalse("no trial length before the server answers", LoginStatus.isUnlocked());

        // After sign-up with FREE_TIMES unset, a trial length applies. The 60 s and 10 minute
        // asserts place it between 1 and 10 minutes.
        signUpWithSysConfig("FREE_TIMES", null);
        assertTrue("trial running", LoginStatus.isUnlocked());

        SpUtils.put("USE_TIME", now - 10 * 60_000L);
        assertFalse("trial over, nothing bought", LoginStatus.isUnlocked());

        signUpWithSysConfig("NEED_PAY", "false");
        assertTrue("payment not required", LoginStatus.isUnlocked());

        // NEED_PAY is cleared again, so the unlock here can only come from the held feature.
        signUpWithSysConfig("NEED_PAY", null);
        ConfigManager.saveAccount("u1", "p1", Collections.singletonList(FeatureEnum.BEIDOU_HELPER.name()));
        assertTrue("feature held", LoginStatus.isUnlocked());
    }
}
