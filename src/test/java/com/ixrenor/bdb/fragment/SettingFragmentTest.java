/*
 * Exercises the settings page hosted by SettingActivity against the in-app stub server. It covers
 * the signed-out and signed-in views, logout, account deletion, the pay flow and the entries that
 * start other screens. Screens the page starts are not launched by Robolectric. Instead, follow
 * takes the next started intent, checks its target and builds that activity from it, keeping the
 * controller so closeOpenedScreens can tear it down afterwards. Account steps reach the server
 * asynchronously, so waitFor polls for their outcome before the page is checked.
 */
package com.ixrenor.bdb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ly.tool.viewmodel.LoginViewModelTest.signUp;
import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrenor.bdb.activity.AboutActivity;
import com.ixrenor.bdb.activity.FeedbackActivity;
import com.ixrenor.bdb.activity.SettingActivity;
import com.ixrenor.bdb.activity.ShareActivity;
import com.ixrenor.bdb.databinding.FragmentSettingBinding;
import com.ixrenor.bdb.wxapi.WXPayEntryActivityTest;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.activity.ProtocolActivity;
import com.ly.tool.util.ConfigManager;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.AccountHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private SettingActivity activity;
    private FragmentSettingBinding binding;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void useStubServer() {
        // Each test points the app at the stub server before any screen is built.
        StubServer.useInApp();
    }

    private void openSettings() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up in frameContent after idling, once the activity has added it.
        binding = ((SettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContent)).binding;
    }

    private <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so its extras reach the new screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Screens left open would stay on the EventBus and answer later tests' events. */
    @After
    public void closeOpenedScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.lib_dialog_confirm).performClick();
    }

    private void assertSignedOut() {
        assertEquals("普通用户", binding.tvMember.getText().toString());
        assertEquals("", binding.tvUsername.getText().toString());
        assertEquals(View.VISIBLE, binding.tvLogin.getVisibility());
        assertEquals(View.GONE, binding.llLoginData.getVisibility());
        assertEquals(View.GONE, binding.llDeleteAccountAndExit.getVisibility());
    }

    @Test
    public void signedOutShowsOrdinaryUserAndLoginEntry() {
        openSettings();
        assertSignedOut();
        assertEquals(View.VISIBLE, binding.payLayout.getVisibility());
    }

    @Test
    public void signingInShowsNameAndAccountEntries() throws Exception {
        // An account is created and then signed out, so the page opens signed out and sign-in has
        // to go through the login screen.
        signUp();
        String name = ConfigManager.getUsername();
        String password = ConfigManager.getUserInfo().getPassword();
        ConfigManager.logout();
        openSettings();
        binding.tvLogin.performClick();
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText(name);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        // The login screen finishes on success; the page must then show the name without being
        // reopened.
        waitFor(login::isFinishing);
        assertEquals(name, binding.tvUsername.getText().toString());
        assertEquals(View.VISIBLE, binding.llLoginData.getVisibility());
        assertEquals(View.GONE, binding.tvLogin.getVisibility());
        assertEquals(View.VISIBLE, binding.llDeleteAccountAndExit.getVisibility());
    }

    @Test
    public void confirmedLogoutClearsAccountAndToasts() throws Exception {
        signUp();
        openSettings();
        binding.tvExit.performClick();
        confirmLatestDialog();
        assertFalse(ConfigManager.isLogin());
        assertSignedOut();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAccountConfirmsThenTakesPassword() throws Exception {
        signUp();
        String password = ConfigManager.getUserInfo().getPassword();
        openSettings();
        binding.tvDeleteAccount.performClick();
        // Confirming the first dialog brings up a second one that asks for the password.
        confirmLatestDialog();
        Dialog passwordDialog = ShadowDialog.getLatestDialog();
        ((EditText) passwordDialog.findViewById(R.id.lib_dialog_password)).setText(password);
        passwordDialog.findViewById(R.id.lib_dialog_confirm).performClick();
        waitFor(() -> !ConfigManager.isLogin());
        // The page's text is updated after the login state flips, so the looper is idled before
        // checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertSignedOut();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    private PayActivity openPay() throws InterruptedException {
        binding.ivPayVip.performClick();
        PayActivity pay = follow(PayActivity.class);
        RecyclerView products = pay.findViewById(R.id.rvProducts);
        // Pay is pressed only once all three products have loaded.
        waitFor(() -> products.getAdapter().getItemCount() == 3);
        pay.findViewById(R.id.tvPay).performClick();
        return pay;
    }

    @Test
    public void payEntryOrdersThenAPaidResultShowsVip() throws Exception {
        signUp();
        openSettings();
        PayActivity pay = openPay();
        // The pay attempt ends in the pay_wechat_missing toast, and the member label stays
        // ordinary.
        waitFor(() -> activity.getString(R.string.pay_wechat_missing).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("普通用户", binding.tvMember.getText().toString());

        // The server marks the account paid, and then a result with code 0 is delivered through
        // the pay entry helper. The pay screen finishes and the page shows VIP with the pay entry
        // hidden.
        AccountHandler.setPaid(ConfigManager.getUsername(), Collections.singletonList("BEIDOU_HELPER"));
        WXPayEntryActivityTest.deliver(0);
        waitFor(pay::isFinishing);
        assertEquals("VIP用户", binding.tvMember.getText().toString());
        assertEquals(View.GONE, binding.payLayout.getVisibility());
    }

    private String protocolText(View entry) {
        entry.performClick();
        return ((TextView) follow(ProtocolActivity.class).findViewById(R.id.tvProtocolContent)).getText().toString();
    }

    private String opened(View entry) {
        entry.performClick();
        // Reads only the target class of the started intent; no screen is built.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens() {
        openSettings();
        assertEquals(activity.getString(R.string.protocol_user_text), protocolText(binding.tvAgreement));
        assertEquals(activity.getString(R.string.protocol_privacy_text), protocolText(binding.tvPrivacyAgreement));
        assertEquals(FeedbackActivity.class.getName(), opened(binding.tvFeedback));
        assertEquals(ShareActivity.class.getName(), opened(binding.tvShare));
        assertEquals(AboutActivity.class.getName(), opened(binding.tvAbout));
        binding.ivReturn.performClick();
        // The return button finishes the settings activity.
        assertTrue(activity.isFinishing());
    }
}
