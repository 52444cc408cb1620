/*
 * Shows one panorama at a time from a fixed list of eight bundled asset pages inside an AgentWeb
 * view. Left and right buttons cycle through the list, and the title follows the current item.
 * initView fills the list, wires the buttons, selects item 0 and then builds AgentWeb, which loads
 * that item's URL. Once a page starts loading, a main-thread handler re-runs page scripts every 50
 * ms to hide parts of the map page. Requests to certain hosts are fetched by the app itself and
 * answered with CORS headers added. onDestroy tears down both the web view and the handler loop.
 */
package com.ixrenor.bdb.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.ixrenor.bdb.bean.PanoramaBean;
import com.ixrenor.bdb.databinding.FragmentDiscoverVistaBinding;
import com.ly.tool.base.BaseFragment;
import com.ly.tool.util.SpUtils;
import com.ly.tool.util.StringUtil;
import com.yingyongduoduo.ad.utils.UrlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainDiscoverVistaFragment extends BaseFragment<FragmentDiscoverVistaBinding> {
    /**
     * Holds the eight fixed panoramas. Both navigation buttons wrap their index against this
     * list's size.
     */
    public List<PanoramaBean> items = new ArrayList<>();
    private PanoramaBean currentItem;
    /**
     * Starts at 0, and currentItem is always items.get(currentIndex). shouldOverrideUrlLoading
     * reads currentItem as well.
     */
    private int currentIndex;
    private AgentWeb agentWeb;

    private void loadPanoramaItems() {
        // Each URL opens the bundled google.html page and passes longitude, latitude and a
        // panorama id as query parameters. Items 3 to 8 also pass a server parameter.
        PanoramaBean item1 = new PanoramaBean();
        item1.url = "file:///android_asset/web/panorama/google.html?longitude=-100.3803877287519&" +
                "latitude=20.59268696241534&panoId=CjHWnTf0W1KlfdSN4QtcxA";
        item1.title = "杰出的Queretanos万神殿";
        items.add(item1);

        PanoramaBean item2 = new PanoramaBean();
        item2.url = "file:///android_asset/web/panorama/google.html?longitude=-99.1820483739014&" +
                "latitude=19.42030903066869&" +
                "panoId=WtSLtcpUVSvNHbo8zh0RcA";
        item2.title = "西班牙国立历史博物馆，查普尔特佩克城堡";
        items.add(item2);

        PanoramaBean item3 = new PanoramaBean();
        item3.url = "file:///android_asset/web/panorama/google.html?" +
                "longitude=-100.3912269413273&" +
                "latitude=20.59294896435998&" +
                "panoId=4hXA_g_0UBqPeyqlQqhMSA&" +
                "server=cdn.mirror.example";
        item3.title = "旧金山神庙";
        items.add(item3);

        PanoramaBean item4 = new PanoramaBean();
        item4.url = "file:///android_asset/web/panorama/google.html?" +
                "longitude=-98.84601664438188&" +
                "latitude=19.69296969182786&" +
                "panoId=Fy4l_CUtzPQZ-oA7kMt5bA&" +
                "server=cdn.mirror.example";
        item4.title = "圣胡安·特奥蒂瓦坎";
        items.add(item4);

        PanoramaBean item5 = new PanoramaBean();
        item5.url = "file:///android_asset/web/panorama/google.html?" +
                "longitude=-100.3897227005673&" +
                "latitude=20.59314419047717&" +
                "panoId=aFY9R3uLYVFXnVLPWBX5dA&" +
                "server=cdn.mirror.example";
        item5.title = "阿玛斯·克雷塔罗广场";
        items.add(item5);

        PanoramaBean item6 = new PanoramaBean();
        item6.url = "file:///android_asset/web/panorama/google.html?" +
                "longitude=-103.3372271994542&" +
                "latitude=20.67692058335122&" +
                "panoId=Bak7oaabiahaDwnFfWgtRQ&" +
                "server=cdn.mirror.example";
        item6.title = "临终关怀小屋";
        items.add(item6);

        PanoramaBean item7 = new PanoramaBean();
        item7.url = "file:///android_asset/web/panorama/google.html?" +
                "longitude=-87.07440093815987&" +
                "latitude=20.62123550348624&" +
                "panoId=LvlVbYHP2EcBmM-TWTC6yw&" +
                "server=cdn.mirror.example";
        item7.title = "卡门海滩";
        items.add(item7);

        PanoramaBean item8 = new PanoramaBean();
        item8.url = "file:///android_asset/web/panorama/google.html?" +
                "longitude=-100.3802353515333&" +
                "latitude=20.59310922192063&" +
                "panoId=5FRf2absqC-py5G_dB9jMQ&" +
                "server=cdn.mirror.example";
        item8.title = "洛斯阿尔科斯观点";
        items.add(item8);
    }

    private void loadCurrentPanorama() {
        // Loads the new URL into the existing web view rather than building a new AgentWeb.
        agentWeb.getUrlLoader().loadUrl(currentItem.url);
    }

    private void injectHideScripts() {
        // Each script is loaded as two javascript: URLs: the first defines a function in the page
        // and the second calls it. hideGoogleBottom hides every element with its class, while
        // hideGoogleTop and hideQQSearch hide only the first match, at index 0.
        String hideGoogleBottom = "javascript:function hideGoogleBottom() {" +
                "var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {" +
                "btnRight[i].style.display='none'" +
                "}" +
                "}";
        this.agentWeb.getUrlLoader().loadUrl(hideGoogleBottom);
        this.agentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");

        String hideGoogleTop = "javascript:function hideGoogleTop() {" +
                "var btnRight = document.getElementsByClassName('gm-iv-address');" +
                "btnRight[0].style.display='none'" +
                "}";
        this.agentWeb.getUrlLoader().loadUrl(hideGoogleTop);
        this.agentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        String hideQQSearch = "javascript:function hideQQSearch() {" +
                "var btnRight = document.getElementsByClassName('searchAround');" +
                "btnRight[0].style.display='none'" +
                "}";
        this.agentWeb.getUrlLoader().loadUrl(hideQQSearch);
        this.agentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    /**
     * Runs on the main looper and ignores what the message holds. Each delivery runs the hide
     * scripts and schedules another message 1 after 50 ms, so once started the loop continues
     * until onDestroy removes its messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideMapElements();
            handler.sendEmptyMessageDelayed(1, 50);
        }
    };

    private void hideMapElements() {
        injectHideScripts();
    }

    public static MainDiscoverVistaFragment newInstance() {
        MainDiscoverVistaFragment fragment = new MainDiscoverVistaFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSearchWorld", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    private void setupAgentWeb() {
        // AgentWeb places its web view inside binding.webview, filling it in both directions.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // The hasMessages(1) check keeps a later page start from launching a
                        // second loop. The first page start runs the scripts at once and then
                        // hands over to the handler.
                        if (!handler.hasMessages(1)){
                            hideMapElements();
                            handler.sendEmptyMessageDelayed(1, 50);
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();

                        Log.i("shouldInterceptRequest", url);

                        // 仅在 URL 包含特定关键字时劫持
                        if (!url.startsWith("http://localhost") && !url.startsWith("file:///android_asset")) {

                            if (url.contains("pano-source.example") || UrlUtil.needProxy(url)) {
                                // WebView calls shouldInterceptRequest off the main thread, so
                                // this blocking fetch does not stall the UI. Connecting and each
                                // read are bounded, at 5000 ms.
                                HttpURLConnection connection = null;
                                try {
                                    connection = (HttpURLConnection) new URL(url).openConnection();
                                    connection.setConnectTimeout(5000);
                                    connection.setReadTimeout(5000);
                                    connection.setRequestMethod("GET");
                                    // Only a 200 response is passed to the page, carrying its body
                                    // stream. For any other code the connection is closed, and
                                    // returning null lets WebView load the URL itself.
                                    if (connection.getResponseCode() == 200) {

                                        // The stream is handed to WebResourceResponse and read by
                                        // WebView later, which is why the connection is left open
                                        // on this path.
                                        InputStream is = connection.getInputStream();

                                        // 从 URLConnection 获取 Content-Type
                                        String contentType = connection.getHeaderField("Content-Type");
                                        if (StringUtil.isEmpty(contentType)) {
                                            contentType = connection.getHeaderField("content-type");
                                        }

                                        // If both header lookups come back empty, the type is
                                        // guessed from the stream. When that guess finds nothing,
                                        // contentType stays null and the response goes out without
                                        // a MIME type.
                                        if (StringUtil.isEmpty(contentType)) {
                                            // 通过数据流猜测文件类型
                                            contentType = URLConnection.guessContentTypeFromStream(is);
                                        }

                                        // Every proxied response carries these headers, so scripts
                                        // in the asset page may read the body whatever its origin.
                                        Map<String, String> corsHeaders = new HashMap<>();
                                        corsHeaders.put("Access-Control-Allow-Origin", "*");
                                        corsHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                                        corsHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                        corsHeaders.put("Access-Control-Allow-Credentials", "true");

                                        // The charset is fixed to UTF-8 and the reason phrase to
                                        // "ok", whatever the server actually sent.
                                        return new WebResourceResponse(contentType, "UTF-8", 200, "ok", corsHeaders, is);

                                    } else {
                                        connection.disconnect();
                                        return null;
                                    }
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                } catch (ProtocolException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Reached only after one of the exceptions above. It closes any
                                // connection that was opened, then falls back to default loading
                                // by returning null.
                                if (connection != null) {
                                    connection.disconnect();
                                }
                                return null;
                            }
                        }

                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        // URLs with the baidumap prefix are never navigated to. The first one seen
                        // while the isFirstLoad flag kept by SpUtils is still true reloads the
                        // current panorama and clears the flag; later ones are simply swallowed.
                        if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                            boolean isFirstLoad = (boolean) SpUtils.get("isFirstLoad", true);
                            if (isFirstLoad) {
                                agentWeb.getUrlLoader().loadUrl(currentItem.url);
                                SpUtils.put("isFirstLoad", false);
                            }
                            // Returning true tells WebView that the app handled this URL.
                            return true;
                        }

                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                        // The settings object is taken from the WebView that AgentWeb created.
                        IAgentWebSettings iAgentWebSettings = super.toSetting(agentWeb.getWebCreator().getWebView());

                        WebSettings settings = iAgentWebSettings.getWebSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setLoadsImagesAutomatically(true);
                        settings.setBlockNetworkImage(false);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);

                        // With caching off, every load goes to the network or to the interceptor
                        // above.
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                        // The user agent describes an iPhone mobile Safari browser with an Edge
                        // suffix.
                        settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like " +
                                "Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 " +
                                "Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .createAgentWeb()
                .ready()
                .go(currentItem.url);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadPanoramaItems();

        binding.imgRightClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps forward: with 8 items, index 7 goes to 0, and any other index goes to
                // index plus one.
                currentIndex = items.size() - 1 == currentIndex ? 0 : currentIndex + 1;
                currentItem = items.get(currentIndex);
                binding.titleText.setText(currentItem.title);
                loadCurrentPanorama();
            }
        });
        binding.imgLeftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps backward: index 0 goes to 7 with 8 items, and any other index goes to
                // index minus one.
                currentIndex = currentIndex == 0 ? items.size() - 1 : (currentIndex - 1);
                currentItem = items.get(currentIndex);
                binding.titleText.setText(currentItem.title);
                loadCurrentPanorama();
            }
        });
        // currentIndex is still 0 at this point, so the first panorama and its title are shown at
        // start.
        currentItem = items.get(currentIndex);
        binding.titleText.setText(currentItem.title);

        // Has to come after currentItem is set, because it loads currentItem.url.
        setupAgentWeb();
    }

    @Override
    public void onDestroy() {
        // agentWeb is still null if initView never ran.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        if (handler != null) {
            // Clearing the handler's messages ends the 50 ms loop, so the scripts stop running
            // against the destroyed web view. removeCallbacksAndMessages(null) also drops anything
            // else still queued.
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }
}
