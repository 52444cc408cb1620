/*
 * Drives WXPayEntryActivity with pay results sent through the WeChat SDK's own message channel and
 * checks what it does for each error code. The test instance subscribes itself on the default
 * EventBus around each test, so received holds the last PayResultEventBus posted. Code 0 is
 * expected to post it, close the screen and show no toast; -1 and -2 toast, close and post
 * nothing. deliver is public and static so PayActivityTest can feed results to a live pay screen.
 */
package com.ixrenor.bdb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.ly.tool.net.eventbus.PayResultEventBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private PayResultEventBus received;

    @Subscribe
    public void onPayResult(PayResultEventBus event) {
        received = event;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    // A pay result as WeChat delivers it, built through the SDK's own message channel.
    public static WXPayEntryActivity deliver(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response goes into the Bundle that the SDK sends, as it would arrive from WeChat.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        // Reporting WeChat's package name makes the message look as if WeChat sent it. Robolectric
        // records the activity start instead of running it, and the next lines pick it up.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // This tags the recorded intent with the SDK's message token before the activity is built
        // from it.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // Only create is run; the tests read the toast, event and finishing state right after it.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
    }

    @Test
    public void successPostsPayResultAndCloses() {
        WXPayEntryActivity activity = deliver(0);
        assertTrue(received != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureAndCancelToastAndClose() {
        WXPayEntryActivity failed = deliver(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        WXPayEntryActivity cancelled = deliver(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertNull(received);
    }
}
