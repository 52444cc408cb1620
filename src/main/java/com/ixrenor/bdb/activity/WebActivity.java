/*
 * Shows a scenic spot's panorama page in an AgentWeb view inside webViewContainer. init derives
 * the URL and title from the ScenicSpotVO extra, or from plain "url" and "title" extras when no
 * spot is given, and then setupAgentWeb builds the web view and loads that URL. From the first
 * page start, pageHandler re-runs applyPageStyling every 50 ms until onDestroy, injecting scripts
 * that hide elements of the loaded page by class name. Links with the baidumap scheme are consumed
 * rather than followed.
 */
package com.ixrenor.bdb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.ixrenor.bdb.bean.UrlFactory;
import com.ixrenor.bdb.databinding.ActivityWebBinding;
import com.ly.tool.base.BaseActivity;
import com.ly.tool.net.common.dto.OpenTypeEnum;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.ly.tool.util.SpUtils;

public class WebActivity extends BaseActivity<ActivityWebBinding> {
    /**
     * Page to load; set once in init and reused when a baidumap link triggers the one-time reload.
     */
    private String url;
    private AgentWeb agentWeb;
    /**
     * Spot being shown; it is null when the activity was started with plain url and title extras,
     * and then applyPageStyling does nothing.
     */
    private ScenicSpotVO spot;

    /**
     * Each hider loads one javascript: URL that defines a function in the page and a second one
     * that calls it. This one hides the first element with class Ads_ads_2vcYaB; if the page has
     * no such element the script fails inside the page and the Java side is unaffected.
     */
    private void hideAds() {
        agentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "adDiv[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideAd()");
    }

    private void hideBottomBar() {
        agentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');" +
                "btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }




    /**
     * Hides every gm-style-cc element, then the first gm-iv-address and the first searchAround
     * element; each function is defined and called in its own load, so a missing element does not
     * stop the others.
     */
    private void hideGoogleControls() {
        agentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");
        agentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');" +
                "btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");
        agentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');" +
                "btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");

    }

    private void hideTitleLogo() {
        agentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');" +
                "btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }


    /**
     * Unlike the single-element hiders, this one loops over all TitleContainer_author_3Po4nX
     * elements.
     */
    private void hideTopAuthor() {
        agentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }


    /**
     * Used for every non-Google spot: hides the first pano-logo element and then runs the ad,
     * bottom bar, title logo and author hiders.
     */
    private void hidePanoLogos() {
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo inner');" +
                "adDiv[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo street');" +
                "adDiv[0].style.display='none'}");
        agentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo street up');" +
                "adDiv[0].style.display='none'}");


        agentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('pano-logo');" +
                "btnRight[0].style.display='none'}");
        agentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
        hideAds();
        hideBottomBar();
        hideTitleLogo();

        hideTopAuthor();
    }


    // 每 50ms 重新注入一次隐藏脚本
    private final Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Repeating the injection also catches matching elements that appear after earlier
            // passes.
            applyPageStyling();
            // Rescheduling from inside the handler keeps the loop going until onDestroy removes
            // message 1.
            sendEmptyMessageDelayed(1, 50);
        }
    };

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Passes the spot as a Serializable extra under "ScenicSpotVO", the key that init and state
     * restore read.
     */
    public static void start(Context context, ScenicSpotVO spot) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ScenicSpotVO", spot);
        context.startActivity(intent);
    }


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            spot = (ScenicSpotVO) getIntent().getSerializableExtra("ScenicSpotVO");
            if (spot != null) {
                // Google spots get a URL built from latitude, longitude and pano id. Baidu spots,
                // matched by open type or a "baidu" tag, use the stored URL with a black title
                // bar. All other spots use the stored URL as is.
                if (spot.getOpenType() == OpenTypeEnum.GOOGLE) {
                    url = UrlFactory.buildGoogleUrl(spot.getLatitude(), spot.getLongitude(), spot.getPanoId());
                } else if (spot.getOpenType() == OpenTypeEnum.BAIDU || (spot.getTags() != null && spot.getTags().equals("baidu"))) {
                    binding.titleContainer.setBackgroundColor(Color.BLACK);
                    url = spot.getUrl();
                } else {
                    url = spot.getUrl();
                }

                // An empty title clears the text rather than leaving the layout's default.
                if (!TextUtils.isEmpty(spot.getTitle())) {
                    binding.titleText.setText(spot.getTitle());
                } else {
                    binding.titleText.setText("");
                }
            } else {
                // Fallback for callers that pass a plain URL and title instead of a spot.
                String title = getIntent().getStringExtra("title");
                url = getIntent().getStringExtra("url");
                setTitle(title);
            }
        }

        setupAgentWeb();
    }

    @Override
    protected void onDestroy() {
        // The AgentWeb instance is torn down first, then every queued styling message, so the 50
        // ms loop stops with the activity.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        if (pageHandler != null) {
            pageHandler.removeMessages(1);
            pageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void createObserver() {
    }

    /**
     * 恢复
     *
     * @param savedInstanceState the data most recently supplied in {@link #onSaveInstanceState}.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the spot saved below so applyPageStyling keeps choosing the right hider after
        // recreation.
        spot = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ScenicSpotVO", spot);
    }

    /**
     * Builds the AgentWeb view to fill webViewContainer, with the default progress indicator plus
     * the client and settings below, and loads url.
     */
    protected void setupAgentWeb() {
        binding.returnIcon.setOnClickListener(this::onBackClicked);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webViewContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()

                .setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Starts the loop only when no message 1 is queued, so later page starts
                        // do not stack extra 50 ms loops; the first pass runs at once.
                        if (!pageHandler.hasMessages(1)) {
                            applyPageStyling();
                            pageHandler.sendEmptyMessageDelayed(1, 50);
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Defers to the default, so resources load unchanged.
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String requestUrl = request.getUrl().toString();
                        // baidumap links are always consumed and never navigated. Only the first
                        // one ever, tracked by the persisted isFirstLoad flag, reloads this
                        // activity's url, and the flag is then stored as false.
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                            boolean isFirst = (boolean) SpUtils.get("isFirstLoad", true);
                            if (isFirst) {
                                // url here is the activity's field, since this method has no
                                // parameter of that name.
                                agentWeb.getUrlLoader().loadUrl(url);
                                SpUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings settings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        // JavaScript must be on for the injected hide scripts to run.
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);

                        // 允许加载图片
                        settings.setLoadsImagesAutomatically(true);
                        settings.setBlockNetworkImage(false);

                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);

                        // 设置缓存模式
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // Pages are always fetched fresh and requested with an iPhone Safari
                        // user-agent string.
                        settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }

                })
                .createAgentWeb()
                .ready()
                .go(url);

    }


    /**
     * Picks the script set by open type: Google controls for GOOGLE spots, the pano-logo set for
     * any other spot, and nothing when spot is null.
     */
    private void applyPageStyling() {
        if (spot != null) {
            if (spot.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleControls();
            } else {
                hidePanoLogos();
            }
        }
    }
}
