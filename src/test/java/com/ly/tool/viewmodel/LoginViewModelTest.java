/*
 * Tests LoginViewModel's sign-up, login and account deletion against the in-app stub server. It
 * also holds the helpers other tests use to sign up and to wait on the main looper. Each test
 * starts logged out, with Events registered and a new view model whose login and register LiveData
 * answers are appended to two lists. waitFor polls while idling the main looper. signUp registers
 * a throwaway account and waits for the login; signUpWithSysConfig sets a server setting first.
 */
package com.ly.tool.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.ly.tool.activity.LoginActivity;
import com.ly.tool.misc.LoginSucceedEvent;
import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.eventbus.PaySucceedEventBus;
import com.ly.tool.util.ConfigManager;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.AccountHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    /** Records the account and pay events. */
    public static class Events {
        public final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginSucceedEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onPaid(PaySucceedEventBus event) {
            received.add(event);
        }
    }

    private final Events events = new Events();
    /**
     * Each list grows by one per answer, so tests wait on its size after each call. deleteAccount
     * and login both answer into loginAnswers.
     */
    private final List<ApiResponse> loginAnswers = new ArrayList<>();
    private final List<ApiResponse> registerAnswers = new ArrayList<>();
    private LoginViewModel viewModel;

    @Before
    public void setUp() {
        StubServer.useInApp();
        ConfigManager.logout();
        EventBus.getDefault().register(events);
        viewModel = new LoginViewModel();
        viewModel.loginResult().observeForever(loginAnswers::add);
        viewModel.registerResult().observeForever(registerAnswers::add);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms and then runs what is queued on the main looper, so callbacks
        // posted there get delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Has the stand-in server answer this system setting, then signs up so that the app keeps it. */
    public static void signUpWithSysConfig(String key, String value) throws InterruptedException {
        StubServer.useInApp();
        AccountHandler.setSysConfig(key, value);
        signUp();
    }

    /** A fresh account from the stand-in server, signed in. */
    public static void signUp() throws InterruptedException {
        ConfigManager.logout();
        // A separate view model, so the test's own observers see nothing of this sign-up.
        new LoginViewModel().register(false);
        waitFor(ConfigManager::isLogin);
    }

    private String[] register() throws InterruptedException {
        viewModel.register(false);
        waitFor(() -> !registerAnswers.isEmpty());
        assertTrue(registerAnswers.get(0).success());
        // Username and password as the app stored them, kept for the later login and delete calls.
        return new String[]{ConfigManager.getUsername(), ConfigManager.getUserInfo().getPassword()};
    }

    @Test
    public void signUpThenTheLoginScreenRefusesAWrongPassword() throws InterruptedException {
        String[] account = register();
        assertTrue(ConfigManager.isLogin());
        // Sign-up posts exactly one event, and the failed login below must not add another.
        assertEquals(1, events.received.size());

        ConfigManager.logout();
        assertFalse(ConfigManager.isLogin());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText(account[0]);
        ((EditText) activity.findViewById(R.id.etPassword)).setText("wrong");
        activity.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(ConfigManager.isLogin());
        assertEquals(1, events.received.size());
    }

    @Test
    public void deleteAccountNeedsItsPassword() throws InterruptedException {
        String[] account = register();

        viewModel.deleteAccount("wrong");
        waitFor(() -> loginAnswers.size() == 1);
        // The wrong password fails and leaves the session logged in; the right one below deletes
        // and logs out.
        assertFalse(loginAnswers.get(0).success());
        assertTrue(ConfigManager.isLogin());

        viewModel.deleteAccount(account[1]);
        waitFor(() -> loginAnswers.size() == 2);
        assertTrue(loginAnswers.get(1).success());
        assertFalse(ConfigManager.isLogin());

        // The account is gone on the server too.
        viewModel.login(account[0], account[1], false);
        waitFor(() -> loginAnswers.size() == 3);
        // Logging in with the old, correct password fails, which shows the deletion reached the
        // server and not only the local account.
        assertFalse(loginAnswers.get(2).success());
        assertFalse(ConfigManager.isLogin());
    }
}
