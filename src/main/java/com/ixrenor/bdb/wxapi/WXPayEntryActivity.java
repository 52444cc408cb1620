/*
 * Receives WeChat pay results. onCreate builds an IWXAPI with the app id from ConfigManager and
 * passes the launching intent to handleIntent, which calls onResp; later intents go the same way
 * through onNewIntent. On a pay response, success posts a PayResultEventBus to the default
 * EventBus, other codes show a toast, and the activity then finishes.
 */
package com.ixrenor.bdb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ly.tool.net.eventbus.PayResultEventBus;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no wxappId is configured, the empty default is passed.
        api = WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        // Only pay responses are handled and close the activity; other types leave it open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code besides success, failure and cancel shows the same message as failure.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: // 成功
                    EventBus.getDefault().post(new PayResultEventBus());
                    break;
                case BaseResp.ErrCode.ERR_COMM: // 失败
                    ToastUtil.show("支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消
                    ToastUtil.show("用户取消");
                    break;
                default:
                    ToastUtil.show("支付失败");
            }
            finish();
        }
    }
}
