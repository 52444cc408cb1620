/*
 * Stand-in for the yingyongduoduo ad SDK's AdManager (the SDK cannot be had and ads are not
 * rebuilt). It shows no ad: a splash request reports that none came, a banner stays empty.
 */
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yingyongduoduo.ad.interfaces.SplashAdListener;

public class AdManager {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Answers on the main thread, as an ad network would, that no splash ad came. */
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
        handler.post(() -> listener.onAdFailed("no ad (stand-in)"));
    }

    /** Fills the container with an empty banner: no ad comes, so it takes no room. */
    public void showBannerAd(Activity activity, ViewGroup container) {
        container.removeAllViews();
        container.addView(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
