/*
 * Stand-in for AgentWeb's AbsAgentWebSettings (the library is not served): toSetting applies the
 * defaults, and AgentWeb calls bindAgentWebSupport once its WebView exists.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    private WebSettings webSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
