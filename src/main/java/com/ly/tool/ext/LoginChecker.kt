package com.ly.tool.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.PayActivity
import com.ly.tool.dialog.ConfirmDialog
import com.ly.tool.util.ConfigManager

object LoginChecker {
    /** Runs the block when signed in; otherwise asks for the login. */
    fun checkLogin(activity: Activity, onOk: () -> Unit) {
        if (ConfigManager.isLogin()) {
            onOk()
        } else {
            ToastUtils.showToast(activity, "请先登录账号")
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    /** Runs the block for a VIP; otherwise offers the purchase (a login first when signed out). */
    fun checkVip(activity: Activity, onOk: () -> Unit) {
        if (LoginStatus.isVip()) {
            onOk()
            return
        }
        ConfirmDialog.Builder(activity, "温馨提示", "该功能需要开通会员才能使用", "开通会员").apply {
            enableTwoButtons()
            setTwoButtonText("取消")
            setListener(object : ConfirmDialog.OnButtonClickListener {
                override fun oneClick() {
                    checkLogin(activity) { openPay(activity) }
                }

                override fun twoClick() {}
            })
            show(true)
        }
    }

    private fun openPay(context: Context) {
        context.startActivity(Intent(context, PayActivity::class.java))
    }
}
