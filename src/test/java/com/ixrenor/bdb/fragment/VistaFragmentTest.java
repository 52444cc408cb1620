/*
 * Tests VistaFragment and its child pages against the in-app stub server, with the user signed out
 * before each test. The tests cover the panorama carousel on page 0, the spot lists on the later
 * pages, the search button, the web page a spot opens, and the VIP gate. setUp adds the fragment
 * to a bare AppCompatActivity. page looks child pages up by tag, and item binds a list row into a
 * fresh view holder, so rows can be read without scrolling. Server answers arrive asynchronously,
 * and waitFor polls for them while advancing the main looper.
 */
package com.ixrenor.bdb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;

import com.ixrenor.bdb.activity.AddressLKSearchActivity;
import com.ixrenor.bdb.activity.WebActivity;
import com.ixrenor.bdb.api.StreetSearchApi;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.viewmodel.LoginViewModel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AccountHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VistaFragmentTest {

    private AppCompatActivity host;
    private VistaFragment vista;

    @Before
    public void setUp() {
        StubServer.useInApp();
        // Logs out so every test starts signed out.
        ConfigManager.logout();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        vista = new VistaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vista).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds. Each round sleeps 10 ms of real time and advances the main looper
        // clock by 50 ms, so the wait lasts about 5 s of wall time and 25 s of looper time before
        // the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        // Searches depth first and returns the first WebView in child order, or null when the tree
        // holds none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private <T> T page(int index) {
        // The fragment is cast unchecked to whatever type the caller assigns it to.
        return (T) vista.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    private View item(DataLisFragment list, int position) {
        RecyclerView.Adapter adapter = list.binding.recyclerView.getAdapter();
        // Every row is created as view type 0 and bound directly at the given position, so no
        // layout or scrolling is needed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list.binding.recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void discoverShowsFirstPanoramaAndWrapsRoundAllEight() {
        MainDiscoverVistaFragment discover = page(0);
        // Eight panoramas: left from the first wraps to the last (index 7). From there, eight
        // right clicks visit indexes 0 to 7 in turn, the first one wrapping back to 0.
        assertEquals(8, discover.items.size());
        TextView title = discover.binding.titleText;
        WebView web = webView(discover.binding.webview);
        assertEquals("杰出的Queretanos万神殿", title.getText().toString());
        assertEquals(discover.items.get(0).url, shadowOf(web).getLastLoadedUrl());
        assertTrue(discover.items.get(0).url.startsWith("file:///android_asset/web/panorama/google.html?longitude="));

        discover.binding.imgLeftClick.performClick();
        assertEquals(discover.items.get(7).title, title.getText().toString());
        assertEquals(discover.items.get(7).url, shadowOf(web).getLastLoadedUrl());
        for (int i = 0; i < 8; i++) {
            discover.binding.imgRightClick.performClick();
            assertEquals(discover.items.get(i).title, title.getText().toString());
        }
    }

    @Test
    public void listTabsShowServerSpotsTwentyAtATimeAndMoreOnPull() throws InterruptedException {
        // Each row holds the page index, the first title, and the item count after one load-more:
        // 20 first, then 24 for page 1 and 22 for page 2.
        String[][] tabs = {{"1", "杰出的Queretanos万神殿", "24"}, {"2", "北京故宫太和殿全景", "22"}};
        for (String[] tab : tabs) {
            DataLisFragment list = page(Integer.parseInt(tab[0]));
            RecyclerView.Adapter adapter = list.binding.recyclerView.getAdapter();
            waitFor(() -> adapter.getItemCount() == 20);
            assertEquals(tab[1], title(item(list, 0)));
            list.binding.refreshLayout.autoLoadMore();
            waitFor(() -> adapter.getItemCount() == Integer.parseInt(tab[2]));
        }
    }

    @Test
    public void failedPageEndsLoadMoreAndLateAnswerAfterLeavingIsDropped() throws Exception {
        DataLisFragment list = page(2);
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 20);
        // The port is bound and then closed at once, so nothing is listening on it and the
        // connection fails.
        try (ServerSocket down = new ServerSocket(0)) {
            ConfigManager.getInstance().setConfig("api_base_url", "http://127.0.0.1:" + down.getLocalPort());
        }
        list.binding.refreshLayout.autoLoadMore();
        // The footer state followed by None shows the load-more ended after the failure.
        waitFor(() -> list.binding.refreshLayout.getState().isFooter);
        waitFor(() -> list.binding.refreshLayout.getState() == RefreshState.None);

        // The server takes the request but answers only after the page has been left.
        try (ServerSocket silent = new ServerSocket(0)) {
            ConfigManager.getInstance().setConfig("api_base_url", "http://127.0.0.1:" + silent.getLocalPort());
            // A fresh list for tab 1 whose first request goes to the silent port, which accepts
            // the connection but never replies.
            DataLisFragment left = DataLisFragment.newInstance(1);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
            Thread request = null;
            // Scans every thread's stack for up to 500 rounds of 10 ms to find the thread that is
            // inside StreetSearchApi.
            for (int i = 0; i < 500 && request == null; i++) {
                Thread.sleep(10);
                for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                    for (StackTraceElement frame : entry.getValue()) {
                        if (frame.getClassName().equals(StreetSearchApi.class.getName())) request = entry.getKey();
                    }
                }
            }
            List<Throwable> crashes = new ArrayList<>();
            // Exceptions thrown on that thread are collected instead of being reported.
            request.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            // The fragment is removed first and the socket closed afterwards, so the request ends
            // only after the page is gone. The test waits up to 5 s for that.
            host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
            silent.close();
            request.join(5000);
            assertEquals(Collections.emptyList(), crashes);
        }
    }

    @Test
    public void searchButtonOpensTheSearchOfTheCurrentTab() {
        // Selects the third tab, so the search intent carries type 3.
        vista.binding.fragmentrelClick3.performClick();
        vista.binding.searchButton.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AddressLKSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("type", 0));
    }

    @Test
    public void freeSpotOpensWebActivityWithItsUrlAndTitleAndBaidumapIsSwallowed() throws InterruptedException {
        DataLisFragment list = page(1);
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 20);
        View first = item(list, 0);
        // Row 0 is a free spot, so its VIP flag is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.ivVipFlag).getVisibility());
        first.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ScenicSpotVO spot = (ScenicSpotVO) intent.getSerializableExtra("ScenicSpotVO");

        // WebActivity is built from the intent the click started, carrying the ScenicSpotVO extra.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(spot.getTitle(), web.binding.titleText.getText().toString());
        WebView view = webView(web.binding.webViewContainer);
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=-100.3803877287519"
                + "&latitude=20.59268696241534&panoId=CjHWnTf0W1KlfdSN4QtcxA", shadowOf(view).getLastLoadedUrl());
        // The baidumap: scheme is handled by the client (true) instead of being loaded, while an
        // https link returns false and loads normally.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("baidumap://map/marker?x=1")));
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("https://maps.example/")));
    }

    private String confirmVipHint(DataLisFragment list, View vip) {
        vip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hint dialog lives in the list's child fragment manager under the tag DialogVipHint.
        DialogFragment dialog = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("DialogVipHint");
        dialog.getDialog().findViewById(R.id.tvClickYes).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void vipSpotGateSendsToLoginThenPayAndOpensForVipOrWhenPayIsOff() throws InterruptedException {
        DataLisFragment list = page(1);
        waitFor(() -> list.binding.recyclerView.getAdapter().getItemCount() == 20);
        // Row 2 is a VIP spot. Confirming the hint sends a signed-out user to login and a
        // signed-in but unpaid user to pay.
        View vip = item(list, 2);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ivVipFlag).getVisibility());
        assertEquals(LoginActivity.class.getName(), confirmVipHint(list, vip));

        LoginViewModel account = new LoginViewModel();
        account.register(false);
        waitFor(ConfigManager::isLogin);
        assertEquals(PayActivity.class.getName(), confirmVipHint(list, vip));

        // The server marks the account paid, and logging in again fetches the feature. A click
        // then opens WebActivity directly, without the hint.
        AccountHandler.setPaid(ConfigManager.getUsername(), Collections.singletonList(FeatureEnum.BEIDOU_HELPER.name()));
        account.login(ConfigManager.getUsername(), ConfigManager.getUserInfo().getPassword(), false);
        waitFor(() -> ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER));
        vip.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // With NEED_PAY false on the server, a fresh login picks it up. The server value is then
        // cleared and the user logged out, but the locally held setting still lets the click open
        // WebActivity.
        AccountHandler.setSysConfig("NEED_PAY", "false");
        account.login(ConfigManager.getUsername(), ConfigManager.getUserInfo().getPassword(), false);
        waitFor(() -> !ConfigManager.needPay());
        AccountHandler.setSysConfig("NEED_PAY", null);
        ConfigManager.logout();
        vip.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A main-frame GET request with a user gesture and no headers, used to call
     * shouldOverrideUrlLoading directly.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
