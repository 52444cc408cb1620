/*
 * Tests the welcome flow: the consent dialog, the refusal dialog with its back and exit choices,
 * and the account step that registers on the first run and signs in afterwards before MainActivity
 * starts. Dialog buttons are found by exact label in the dialog's view tree and clicked. Started
 * activities are awaited by polling the activity's shadow. setUp sends network calls to
 * StubServer.
 */
package com.ixrenor.bdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.tool.constants.SysConfigEnum;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.SpUtils;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Labels come from the library's string resources so the tests match the text the dialog
     * actually shows.
     */
    private String agree;
    private String disagree;

    @Before
    public void setUp() {
        StubServer.useInApp();
        agree = RuntimeEnvironment.getApplication().getString(R.string.lib_protocol_agree);
        disagree = RuntimeEnvironment.getApplication().getString(R.string.lib_protocol_disagree);
    }

    @Test
    public void agreeingStoresConsentAndGoesOnToMain() throws InterruptedException {
        // Seeds a trial start value that the last assertion expects to survive the flow.
        SpUtils.put("USE_TIME", 1L);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        click(ShadowDialog.getLatestDialog(), agree);
        assertTrue((Boolean) SpUtils.get("IS_PROTOCOL_AGREE", false));
        // The splash stand-in reports no ad; after the retries the flow signs up and leaves.
        assertEquals(MainActivity.class.getName(), awaitStart(controller).getComponent().getClassName());
        // The welcome screen finishes itself once MainActivity is started.
        assertTrue(controller.get().isFinishing());
        idle();
        // Once the main looper is drained no second start is queued, so MainActivity is launched
        // once.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Setting up again after consent leaves the trial start alone.
        assertEquals(1L, SpUtils.get("USE_TIME", 0L));
        controller.destroy();
    }

    @Test
    public void refusingOffersExitOrBackToTheConsent() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        click(ShadowDialog.getLatestDialog(), disagree);
        click(ShadowDialog.getLatestDialog(), "返回");
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(find(consent.getWindow().getDecorView(), agree));
        click(consent, disagree);
        // Exiting finishes the screen without storing consent or starting another activity.
        click(ShadowDialog.getLatestDialog(), "退出");
        assertTrue(controller.get().isFinishing());
        assertFalse((Boolean) SpUtils.get("IS_PROTOCOL_AGREE", false));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void registersWithoutAccountAndSignsInWithOne() throws InterruptedException {
        SpUtils.put("IS_PROTOCOL_AGREE", true);
        // Before sign-up there is no FREE_TIMES setting yet, and needPay already returns true.
        assertNull(ConfigManager.getSysConfig(SysConfigEnum.FREE_TIMES));
        assertTrue(ConfigManager.needPay());
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With no stored account the first run registers one, and any started activity ends the
        // wait.
        assertNotNull(awaitStart(first));
        first.destroy();
        String registered = ConfigManager.getUsername();
        assertFalse(registered.isEmpty());
        // The server's system settings came with the sign-up.
        assertEquals("5-MINUTE", ConfigManager.getSysConfig(SysConfigEnum.FREE_TIMES));
        assertTrue(ConfigManager.needPay());

        ActivityController<WelcomeActivity> second = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), awaitStart(second).getComponent().getClassName());
        second.destroy();
        // Signed in with the stored account: no new one, and no error shown.
        assertEquals(registered, ConfigManager.getUsername());
        // Not a single toast means the sign-in path showed no error message.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Polls with peek so the intent stays queued, then takes it once it exists.
     */
    private static Intent awaitStart(ActivityController<WelcomeActivity> controller) throws InterruptedException {
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails at once if the dialog is closed or has no view with the label, then clicks and drains
     * the main looper so the next dialog or activity start is posted.
     */
    private static void click(Dialog dialog, String text) {
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        idle();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the label; contentEquals needs an
     * exact match, unlike the contains check in MainActivityTest.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
