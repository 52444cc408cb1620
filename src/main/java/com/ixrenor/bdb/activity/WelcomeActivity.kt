/*
 * Runs the launch screen. It first waits for protocol consent, then initializes the app and ad
 * SDK, shows a splash ad, and finally logs in or registers before opening MainActivity. Several
 * events lead to autoLogin: the ad being dismissed, repeated ad failure, ads being disabled, or a
 * 10-second fallback timer. An ad click defers login to the next onResume. The timerExpired and
 * resumed flags hold back a login request that arrives while the screen is paused. Both the login
 * and the register results are observed in createObserver, and each one ends in jumpToMain, which
 * finishes this activity.
 */
package com.ixrenor.bdb.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixrenor.bdb.base.BaseApplication
import com.ixrenor.bdb.databinding.ActivityWelcomeBinding
import com.ly.tool.base.BaseActivity
import com.ly.tool.dialog.ConfirmDialog
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.viewmodel.LoginViewModel
import com.yingyongduoduo.ad.AdManager
import com.yingyongduoduo.ad.config.AdConfig
import com.yingyongduoduo.ad.interfaces.SplashAdListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    private val adManager = AdManager()
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Counts failed splash loads. It is compared against 3 in onAdFailed to decide between
     * retrying and logging in.
     */
    private var adShowCount = 0
    private var adClicked = false
    private var countdownDisposable: Disposable? = null
    /**
     * Set by every autoLogin call, including calls skipped because the activity was paused, so
     * onResume can repeat the login.
     */
    private var timerExpired = false
    private var resumed = false

    private val adListener = object : SplashAdListener() {
        override fun onAdDismissed() {
            // After a click the user is away on the ad's target, so login is left to onResume,
            // which sees adClicked when they return.
            if (!adClicked) {
                autoLogin()
            }
        }

        override fun onAdClick() {
            Log.i("RSplashActivity", "onAdClick")
            adClicked = true
        }

        override fun onAdFailed(msg: String) {
            // The pre-increment allows the first load plus three retries. The fourth failure
            // raises the count to 4, which exceeds 3, so the activity moves on to login.
            hideProgress()
            // Retry the splash ad a few times before giving up
            if (++adShowCount > 3) {
                autoLogin()
            } else {
                adManager.showSplashAd(this@WelcomeActivity, binding.adsLayout, null, this)
            }
        }

        override fun onAdPresent() {
            hideProgress()
            binding.skipText.visibility = View.GONE
            // Once an ad is on screen, its dismissal drives login, so the fallback timer is
            // disposed to keep it from logging in mid-ad.
            cancelCountdown()
        }

        override fun onAdTick(millisUntilFinished: Long) {
            // Rounds to the nearest second, so 2400 ms shows 2 and 2500 ms shows 3.
            val secondsLeft = (millisUntilFinished / 1000.0f).roundToInt()
            binding.skipText.text = String.format("点击跳过 %d", secondsLeft)
        }
    }

    // Fallback timer: leave the splash screen if the ad never finishes
    private fun startCountdown() {
        // The timer emits once on a background scheduler. observeOn moves the callback to the main
        // thread before it touches the ViewModel.
        countdownDisposable = Observable.timer(10L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                cancelCountdown()
                autoLogin()
            }
    }

    private fun initAdSdk() {
        AdConfig.initConfig(applicationContext, "your_app_id")
    }

    private fun loadSplashAd() {
        // The timer starts before initialization, so its 10 seconds also cover a slow SDK setup.
        startCountdown()
        lifecycleScope.launch(Dispatchers.Main) {
            BaseApplication.initialize(applicationContext)
            // BaseApplication.initialize has already run on the main thread. Only the ad config
            // setup is moved to IO, and the coroutine resumes on Main before the ad is shown.
            withContext(Dispatchers.IO) {
                initAdSdk()
            }
            if (AdConfig.isSplashAdEnabled()) {
                adManager.showSplashAd(this@WelcomeActivity, binding.adsLayout, null, adListener)
            } else {
                autoLogin()
            }
        }
    }

    private fun checkProtocol() {
        if (!(SpUtils.get("IS_PROTOCOL_AGREE", false) as Boolean)) {
            val dialog = ProtocolDialog(this)
            dialog.setOnProtocolListener(object : ProtocolDialog.OnProtocolListener {
                override fun onAgree() {
                    // The flag is persisted so later launches skip the dialog and go straight to
                    // loadSplashAd.
                    SpUtils.put("IS_PROTOCOL_AGREE", true)
                    loadSplashAd()
                }

                override fun onDisagree() {
                    showExitDialog()
                }
            })
            dialog.show()
        } else {
            loadSplashAd()
        }
    }

    private fun jumpToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // Logs in only while the activity is in the foreground; otherwise onResume retries
    private fun autoLogin() {
        timerExpired = true
        if (!resumed) {
            return
        }
        val account = ConfigManager.getUserInfo().userName
        val password = ConfigManager.getUserInfo().password
        // With no stored account or password, register(false) is called. Otherwise the stored pair
        // is sent to login(…, false).
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginViewModel.register(false)
        } else {
            loginViewModel.login(
                ConfigManager.getUserInfo().userName,
                ConfigManager.getUserInfo().password,
                false
            )
        }
    }

    private fun showExitDialog() {
        ConfirmDialog.Builder(context, "退出提示", "你已拒绝，是否退出APP？", "退出").apply {
            enableTwoButtons()
            setTwoButtonText("返回")
            setListener(object : ConfirmDialog.OnButtonClickListener {
                // The first button finishes the activity. The second button re-runs checkProtocol,
                // which shows the protocol dialog again because consent was never stored.
                override fun oneClick() {
                    finish()
                }

                override fun twoClick() {
                    checkProtocol()
                }
            })
            show(false)
        }
    }

    private fun cancelCountdown() {
        // Nulling the field makes repeated calls harmless no-ops.
        countdownDisposable?.let {
            it.dispose()
            countdownDisposable = null
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.nameText.text = PublicUtil.getAppName()
        binding.iconImage.apply {
            setImageResource(PublicUtil.getAppInfo().applicationInfo.icon)
        }
        checkProtocol()
    }

    override fun createObserver() {
        useRequest(loginViewModel)
        loginViewModel.apply {
            loginResult().observe(this@WelcomeActivity) {
                jumpToMain()
            }
            registerResult().observe(this@WelcomeActivity) {
                jumpToMain()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Both branches call autoLogin. A click alone is enough to trigger login on return, even
        // if the timer never fired.
        if (adClicked) {
            autoLogin()
        } else if (timerExpired) {
            autoLogin()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        adManager.destroy()
        // Disposing the timer here stops it from calling autoLogin after the activity is gone.
        cancelCountdown()
        super.onDestroy()
    }
}
