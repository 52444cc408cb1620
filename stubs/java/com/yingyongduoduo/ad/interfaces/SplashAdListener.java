/*
 * Stand-in for the yingyongduoduo ad SDK's splash ad callbacks (the SDK cannot be had).
 */
package com.yingyongduoduo.ad.interfaces;

public abstract class SplashAdListener {

    public void onAdDismissed() {
    }

    public void onAdClick() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdPresent() {
    }

    public void onAdTick(long millisUntilFinished) {
    }
}
