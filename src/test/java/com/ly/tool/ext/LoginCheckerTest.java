package com.ly.tool.ext;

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

@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {

    @After
    public void restoreSettings() {
        ConfigManager.getInstance().setConfig("need_pay", null);
        ConfigManager.getInstance().setConfig("FREE_TIMES", null);
    }

    @Test
    public void checkLoginAndCheckVipRunTheBlockOrAskForLoginOrPurchase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = {false};

        LoginChecker.INSTANCE.checkLogin(activity, () -> { ran[0] = true; return null; });
        assertFalse(ran[0]);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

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
    public void unlockedWhenPaymentIsOffTheFeatureIsHeldOrTheTrialRuns() {
        long now = System.currentTimeMillis();
        ConfigManager.getInstance().setConfig("FREE_TIMES", "5-MINUTE");
        SpUtils.put("USE_TIME", now - 10 * 60_000L);
        assertFalse("trial over, nothing bought", LoginStatus.isUnlocked());

        SpUtils.put("USE_TIME", now - 60_000L);
        assertTrue("trial running", LoginStatus.isUnlocked());

        SpUtils.put("USE_TIME", now - 10 * 60_000L);
        ConfigManager.getInstance().setConfig("need_pay", "false");
        assertTrue("payment not required", LoginStatus.isUnlocked());

        ConfigManager.getInstance().setConfig("need_pay", "true");
        ConfigManager.saveAccount("u1", "p1", Collections.singletonList(FeatureEnum.BEIDOU_HELPER.name()));
        assertTrue("feature held", LoginStatus.isUnlocked());
    }
}
