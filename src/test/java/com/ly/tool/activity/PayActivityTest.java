/*
 * Runs the purchase flow end to end against the in-app stub server. It signs up, opens
 * PayActivity, picks a product, orders it, then delivers WeChat pay results twice and lets the
 * screen check the order. It borrows the sign-up, waitFor and Events helpers from
 * LoginViewModelTest and deliver from WXPayEntryActivityTest, and reads orders and paid state
 * through AccountHandler.
 */
package com.ly.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ly.tool.viewmodel.LoginViewModelTest.signUp;
import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.ixrenor.bdb.wxapi.WXPayEntryActivityTest;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.net.eventbus.PaySucceedEventBus;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.viewmodel.LoginViewModelTest.Events;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.AccountHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void ordersTheChosenProductHandsItToWeChatAndChecksTheResultWithTheServer() throws InterruptedException {
        StubServer.useInApp();
        signUp();

        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvProducts);
        // The product list fills asynchronously, so the test waits until the adapter holds three
        // items.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("1个月", ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("9.9", ((TextView) first.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("永久会员", ((TextView) list.getChildAt(2).findViewById(R.id.tvTime)).getText().toString());

        // The second product is ordered on the server and handed to WeChat, which is missing here.
        TextView state = activity.findViewById(R.id.tvPayState);
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.tvPay).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds exactly one order, for product id 2, the second entry. The empty status
        // shows no pay result has been handled yet.
        assertEquals(Collections.singletonList(2L), AccountHandler.orderedProducts(ConfigManager.getUsername()));
        assertEquals("", state.getText().toString());

        // WeChat's pay result makes the screen ask the server: unpaid, then paid once test code alone
        // marked the account paid.
        WXPayEntryActivityTest.deliver(0);
        waitFor(() -> state.getText().length() > 0);
        assertEquals("订单未支付", state.getText().toString());
        assertFalse(ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER));

        // Events is registered only now, after sign-up has posted its login event, so the first
        // recorded event has to come from the second pay result.
        Events events = new Events();
        EventBus.getDefault().register(events);
        AccountHandler.setPaid(ConfigManager.getUsername(), Collections.singletonList("BEIDOU_HELPER"));
        WXPayEntryActivityTest.deliver(0);
        waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(events);
        controller.destroy();
        assertTrue(events.received.get(0) instanceof PaySucceedEventBus);
        assertTrue(ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER));
    }
}
