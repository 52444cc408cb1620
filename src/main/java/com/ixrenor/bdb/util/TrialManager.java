/*
 * Enforces a timed free trial for users without paid access to the BEIDOU_HELPER feature.
 * checkTrial turns the configured free time and the stored USE_TIME start into seconds remaining,
 * then either starts a main-thread Rx countdown or expires at once. On expiry, access is checked
 * again and, if still denied, a NeedPayEvent is posted on EventBus and a dialog leads to the login
 * or pay screen. cancelTimer stops a pending countdown.
 */
package com.ixrenor.bdb.util;

import android.content.Context;
import android.content.Intent;

import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.constants.SysConfigEnum;
import com.ly.tool.dialog.CommonDialog;
import com.ly.tool.misc.NeedPayEvent;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.SpUtils;
import com.ly.tool.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class TrialManager {
    private Context context;
    /**
     * Built on the first expiry and reused for later ones.
     */
    private CommonDialog tipDialog;

    public TrialManager(Context context) {
        this.context = context;
    }


    /**
     * Subscription of the running countdown; set to null by cancelTimer.
     */
    private Disposable timer;

    /**
     * intervalRange emits time+3 ticks, starting at once, one second apart, and completes at the
     * last one. For example, time 10 gives ticks 0 to 12, so completion and onTrialExpired come
     * about 12 seconds after the start.
     */
    private void startCountDown(long time) {
        Logger.log("useTime", "countDown");
        timer = io.reactivex.Observable.intervalRange(0, time + 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.log("useTime", "accept：" + aLong);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.log("useTime", "doOnComplete");
                        onTrialExpired();
                    }
                }).subscribe();
    }

    /**
     * Checks access again at expiry, so a purchase made during the countdown suppresses both the
     * event and the dialog.
     */
    private void onTrialExpired() {
        if (!ConfigManager.canUse(FeatureEnum.BEIDOU_HELPER)) {
            EventBus.getDefault().post(new NeedPayEvent());
            showPayTip();
        }
    }

    /**
     * The first call builds and shows the dialog; later calls show it again unless it is already
     * showing.
     */
    private void showPayTip() {
        if (tipDialog == null) {
            CommonDialog.Builder payTip = new CommonDialog.Builder(context, "温馨提示", "已超过体验时间，如需使用请购买会员，享受无限功能体验。", "购买会员");
            payTip.setCancelText("取消");
            payTip.setListener(new CommonDialog.DialogListener() {
                @Override
                public void oneClick() {
                    super.oneClick();
                    if (!ConfigManager.isLogin()) {
                        ToastUtil.show("请先登录账号");
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        context.startActivity(new Intent(context, PayActivity.class));
                    }
                }
            });
            tipDialog = payTip.build(false);
            Logger.log("useTime", "tipBuild");
        } else {
            if (tipDialog.getDialog().isShowing()) {
                return;
            }
            tipDialog.getDialog().show();
            Logger.log("useTime", "tipShow");
        }
    }

    /**
     * Disposing stops the countdown before its completion handler runs; repeat calls do nothing.
     */
    public void cancelTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    public void checkTrial() {
        Logger.log("useTime", "judgeNeedPay");
        try {
            if (ConfigManager.canUse(FeatureEnum.BEIDOU_HELPER)) {
                return;
            }

            // free time config has the form "<amount>-<SECOND|MINUTE|HOUR>"
            String config = ConfigManager.getSysConfig(SysConfigEnum.FREE_TIMES);
            // Example: 5-MINUTE gives 5 * 60 = 300 seconds, then 300000 ms. An unknown unit leaves
            // the amount as seconds. A value without "-" or with a non-numeric amount throws, and
            // the catch then skips both the timer and the dialog.
            String[] timeSplit = config.split("-");
            long time = Long.parseLong(timeSplit[0]);
            switch (timeSplit[1]) {
                case "SECOND":
                    break;
                case "MINUTE":
                    time = time * 60;
                    break;
                case "HOUR":
                    time = time * 60 * 60;
                    break;
                default:
                    break;
            }
            time = time * 1000;

            // USE_TIME is compared with System.currentTimeMillis as a start time in milliseconds.
            // With useTime = now - 100000 and time 300000, remainTime is 200 seconds; the default
            // 0 makes it negative, so the trial expires at once. Integer division truncates, so
            // less than one second left counts as expired.
            long useTime = (long) SpUtils.get("USE_TIME", (long) 0);
            Logger.log("useTime", "useTimeStr" + useTime);
            long remainTime = (useTime + time - System.currentTimeMillis()) / 1000;

            if (remainTime > 0) {
                startCountDown(remainTime);
            } else {
                onTrialExpired();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("useTime", "Exception" + e.getMessage());
        }
    }
}
