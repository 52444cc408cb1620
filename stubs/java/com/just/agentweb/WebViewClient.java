/*
 * Stand-in for AgentWeb's com.just.agentweb.WebViewClient (the library is not served): the
 * framework's WebViewClient under the name that WebActivity and MainDiscoverVistaFragment extend.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
