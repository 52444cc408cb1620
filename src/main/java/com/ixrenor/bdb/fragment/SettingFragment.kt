/*
 * Renders the settings screen, with the account name, login and logout controls, a membership
 * badge and a pay entry, plus links to the feedback, agreement, share and about screens.
 * updateUserViews reads login and feature state from ConfigManager and redraws the account views.
 * It runs at init, when login or payment events arrive through EventBus, after a successful
 * loginResult, and after logging out. Account deletion goes through a confirm dialog and then a
 * password dialog, which calls viewModel.deleteAccount. The result comes back through the
 * loginResult observer. Both logout and deletion post ExitLoginEvent for other subscribers.
 */
package com.ixrenor.bdb.fragment

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ixrenor.bdb.activity.AboutActivity
import com.ixrenor.bdb.activity.FeedbackActivity
import com.ixrenor.bdb.activity.ShareActivity
import com.ixrenor.bdb.databinding.FragmentSettingBinding
import com.ixrenor.bdb.event.ExitLoginEvent
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.PayActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.dialog.PasswordDialog
import com.ly.tool.dialog.common.ConfirmDialog
import com.ly.tool.dialog.common.OneClickListener
import com.ly.tool.ext.ToastUtils
import com.ly.tool.ext.applyIf
import com.ly.tool.misc.LoginSucceedEvent
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.viewmodel.LoginViewModel
import com.xingzhigaoqingdittu.zuoshou.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    /**
     * Scoped to this fragment by viewModels(). Its loginResult carries the outcome of
     * deleteAccount, which is observed in initViewModel.
     */
    private val viewModel: LoginViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
        // Sets the initial account state. Later changes are picked up only by the event handlers,
        // the loginResult observer and the logout dialog.
        updateUserViews()
    }

    override fun isEventBusEnabled() = true

    /**
     * Handled on the main thread because updateUserViews writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginSucceedEvent){
        updateUserViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucceed(paySucceedEventBus: PaySucceedEventBus) {
        updateUserViews()
    }

    override fun initViewModel() {
        bindViewModel(viewModel)
        // Any successful result on loginResult is handled as the account being removed. The views
        // refresh, a toast shows, and ExitLoginEvent is broadcast.
        viewModel.loginResult().observe(this) {
            handleLogoutResult(it)
        }
    }

    /**
     * A failed response is ignored, so no view changes, no toast shows and no event is posted.
     */
    private fun handleLogoutResult(apiResponse: ApiResponse) {
        if (apiResponse.success()){
            updateUserViews()
            ToastUtils.showToast(requireContext(), "注销成功")
            EventBus.getDefault().post(ExitLoginEvent())
        }
    }

    /**
     * Reads state fresh from ConfigManager on every call, so calling it repeatedly is harmless.
     * When logged out, the username is blank, the login data and delete/exit rows are hidden, and
     * only tvLogin is shown.
     */
    private fun updateUserViews(){
        val isLogin = ConfigManager.isLogin()
        // isVip is computed without checking isLogin, so the badge and the pay layout follow the
        // feature alone.
        val isVip = ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER)
        binding.tvUsername.text = if (isLogin) ConfigManager.getUsername() else ""
        binding.llLoginData.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.tvLogin.visibility = if (isLogin) View.GONE else View.VISIBLE
        binding.llDeleteAccountAndExit.visibility = if (isLogin) View.VISIBLE else View.GONE
        binding.tvMember.text = if (isVip) "VIP用户" else "普通用户"
        binding.tvMember.setBackgroundResource(if (isVip) R.drawable.oval_vip else R.drawable.empty)
        binding.tvMember.setTextColor(Color.parseColor(if (isVip) "#000000" else "#AAABAF"))
        // The pay entry shows only when payment is available and the user is not VIP. For example,
        // available with isVip false gives VISIBLE, and available with isVip true gives GONE.
        binding.payLayout.visibility = if (ConfigManager.isPayAvailable() && !isVip) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        binding.ivReturn.setOnClickListener { closeSettings() }
        binding.tvFeedback.setOnClickListener { openFeedback() }
        binding.tvAgreement.setOnClickListener { openUserAgreement() }
        binding.tvPrivacyAgreement.setOnClickListener { openPrivacyPolicy() }
        binding.tvShare.setOnClickListener { openShare() }
        binding.tvAbout.setOnClickListener { openAbout() }
        binding.ivPayVip.setOnClickListener { openPay() }
        binding.tvUsername.setOnClickListener { openLoginOrProfile() }
        binding.tvLogin.setOnClickListener { openLogin() }
        binding.tvDeleteAccount.setOnClickListener { showCancelAccountDialog() }
        binding.tvExit.setOnClickListener { showLogoutDialog() }
    }

    /**
     * The reified T lets T::class.java name the target activity at each call site. The optional
     * flags and extras are added to the intent only when they are non-null.
     */
    private inline fun <reified T : Activity> startActivity(flags: Int? = null, extras: Bundle? = null) {
        val context = requireContext()
        val intent = Intent(context, T::class.java)
        // A service context needs a new task to start an activity
        intent.applyIf(context is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        intent.applyIf(flags != null) { addFlags(flags!!) }
        intent.applyIf(extras != null) { putExtras(extras!!) }
        context.startActivity(intent)
    }

    private fun closeSettings() {
        activity?.finish()
    }

    private fun openFeedback() {
        startActivity<FeedbackActivity>()
    }

    private fun openUserAgreement() {
        // Differs from openPrivacyPolicy only in the integer passed, 1 here and 2 there.
        ProtocolActivity.start(requireContext(), 1)
    }

    private fun openPrivacyPolicy() {
        ProtocolActivity.start(requireContext(), 2)
    }

    private fun openShare() {
        startActivity<ShareActivity>()
    }

    private fun openAbout() {
        startActivity<AboutActivity>()
    }

    private fun openPay() {
        startActivity<PayActivity>()
    }

    /**
     * A tap on the username does nothing when already logged in. Otherwise it opens LoginActivity,
     * the same as openLogin.
     */
    private fun openLoginOrProfile() {
        if (!ConfigManager.isLogin()) {
            startActivity<LoginActivity>()
        }
    }

    private fun openLogin() {
        if (!ConfigManager.isLogin()) {
            startActivity<LoginActivity>()
        }
    }

    /**
     * Deletion takes two steps: this confirm dialog, then a password prompt. The page updates only
     * later, when deleteAccount reports success through loginResult.
     */
    private fun showCancelAccountDialog() {
        ConfirmDialog(context, "是否确定注销该账号？", "注销账号后将会清除该账号所有数据！", "注销").also { dialog ->
            dialog.setCancelText("取消")
            dialog.setOnOneClickListener(object : OneClickListener() {
                override fun oneClick() {
                    super.oneClick()
                    PasswordDialog(requireContext()).apply {
                        // Only the password is forwarded. The second callback argument is ignored.
                        setOnConfirm { password, _ ->
                            viewModel.deleteAccount(password)
                        }
                    }.show()
                }
            })
            dialog.setCancelable(false)
            dialog.showDialog(false)
        }
    }

    private fun showLogoutDialog() {
        // Unlike deletion, logout is done locally with no view-model call, so the page refreshes
        // as soon as the user confirms.
        ConfirmDialog(context, "", "是否退出登录？", "退出").also { dialog ->
            dialog.setCancelText("取消")
            dialog.setOnOneClickListener(object : OneClickListener() {
                override fun oneClick() {
                    super.oneClick()
                    // Clear the stored login first so that updateUserViews reads the logged-out
                    // state. After that, ExitLoginEvent is posted so other subscribers can react to
                    // the logout.
                    ConfigManager.logout()
                    updateUserViews()
                    ToastUtils.showToast(requireContext(), "退出成功")
                    EventBus.getDefault().post(ExitLoginEvent())
                }
            })
            dialog.setCancelable(false)
            dialog.showDialog(false)
        }
    }

}
