/*
 * Tests the main screen's pager and bottom bars across SDK levels and the "feature_enabled" config
 * flag, then the trial countdown. barTargets sets Build.VERSION.SDK_INT through reflection, builds
 * the activity, checks which fragment sits at each pager position, then clicks each visible bar
 * entry of one page and records the page it selects. The teardown restores the SDK value, the
 * config entries and RxJava's scheduler hooks. The trial test swaps the computation scheduler for
 * a TestScheduler so an hour of countdown passes at once.
 */
package com.ixrenor.bdb.activity;

import static com.ly.tool.viewmodel.LoginViewModelTest.signUpWithSysConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RobolectricTestRunner;

import com.ixrenor.bdb.fragment.HomeFragment;
import com.ixrenor.bdb.fragment.MapFragment;
import com.ixrenor.bdb.fragment.NmeaFragment;
import com.ixrenor.bdb.fragment.VistaFragment;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.SpUtils;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.AccountHandler;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read when the class loads so the teardown can undo the reflective change made in barTargets.
     */
    private static final int SDK = Build.VERSION.SDK_INT;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
        ConfigManager.getInstance().setConfig("feature_enabled", null);
        AccountHandler.setSysConfig("FREE_TIMES", null);
        RxJavaPlugins.reset();
    }

    /** Opens MainActivity, checks its pages and returns the pages that the given page's visible bar entries open. */
    private List<Class<?>> barTargets(int sdk, boolean feature, List<Class<?>> pages, int from, int... entries) {
        // The pages are chosen when the activity is created, so both the SDK level and the flag
        // are set before setup.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        ConfigManager.getInstance().setConfig("feature_enabled", String.valueOf(feature));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs posted work so the pager has created its fragments before page() looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertEquals(pages.size(), activity.binding.pager.getAdapter().getItemCount());
        for (int i = 0; i < pages.size(); i++) {
            assertEquals(pages.get(i), page(activity, i).getClass());
        }
        View bar = page(activity, from).requireView();
        List<Class<?>> targets = new ArrayList<>();
        for (int id : entries) {
            View entry = bar.findViewById(id);
            // Hidden entries are skipped, so the result lists only the pages that visible entries
            // open.
            if (entry.getVisibility() == View.VISIBLE) {
                // Goes back to the source page without animation before each click, since the
                // previous click moved the pager away.
                activity.binding.pager.setCurrentItem(from, false);
                entry.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                targets.add(page(activity, activity.binding.pager.getCurrentItem()).getClass());
            }
        }
        // Each call builds its own activity, so that activity is torn down before the next call.
        controller.pause().stop().destroy();
        return targets;
    }

    private static Fragment page(MainActivity activity, int position) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is the position.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void pagerHoldsThePagesTheBottomBarsExpect() {
        List<Class<?>> all = Arrays.asList(HomeFragment.class, NmeaFragment.class, VistaFragment.class, MapFragment.class);
        List<Class<?>> noNmea = Arrays.asList(HomeFragment.class, VistaFragment.class, MapFragment.class);
        List<Class<?>> noVista = Arrays.asList(HomeFragment.class, NmeaFragment.class, MapFragment.class);
        List<Class<?>> homeAndMap = Arrays.asList(HomeFragment.class, MapFragment.class);
        int[] homeBar = {R.id.llMenu1, R.id.llMenu2, R.id.llMenu3};
        int[] nmeaBar = {R.id.llMenu1, R.id.llMenu3, R.id.llMenu4};
        int[] vistaBar = {R.id.llMenu1, R.id.llMenu2, R.id.llMenu4};
        int[] mapBar = {R.id.llMenu1, R.id.llMenu2, R.id.llMenu3};
        // At SDK 24 with the flag on all four pages exist, and each bar's three entries open the
        // other three pages; for example, the home bar at position 0 gives positions 1 to 3.
        assertEquals(all.subList(1, 4), barTargets(24, true, all, 0, homeBar));
        assertEquals(noNmea, barTargets(24, true, all, 1, nmeaBar));
        assertEquals(noVista, barTargets(24, true, all, 2, vistaBar));
        assertEquals(all.subList(0, 3), barTargets(24, true, all, 3, mapBar));
        // At SDK 23 NmeaFragment is dropped, and on the map page at position 2 only two of the
        // three entries stay visible.
        assertEquals(noNmea.subList(0, 2), barTargets(23, true, noNmea, 2, mapBar));
        assertEquals(noNmea.subList(1, 3), barTargets(23, true, noNmea, 0, homeBar));
        // With the flag off VistaFragment is dropped instead.
        assertEquals(noVista.subList(1, 3), barTargets(24, false, noVista, 0, homeBar));
        assertEquals(homeAndMap, barTargets(24, false, noVista, 1, nmeaBar));
        // Both conditions leave two pages, so the home bar shows a single entry, which opens
        // MapFragment.
        assertEquals(homeAndMap.subList(1, 2), barTargets(23, false, homeAndMap, 0, homeBar));
    }

    @Test
    public void trialEndPromptsOnceAndLocksHome() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // Each request for the computation scheduler now gets the test clock, so countdown ticks
        // happen only when it is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SpUtils.put("IS_FIRST_HOME", false);
        signUpWithSysConfig("FREE_TIMES", "1-HOUR");
        // USE_TIME holds the trial start in milliseconds, and the 0L default keeps the value a
        // Long for the cast.
        long start = (long) SpUtils.get("USE_TIME", 0L);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // On the home page llMenu4 stays hidden while the trial still has time left.
        View vipEntry = page(controller.get(), 0).requireView().findViewById(R.id.llMenu4);
        assertEquals(View.GONE, vipEntry.getVisibility());
        assertEquals(0, payPrompts());

        // An hour passes: on the wall clock (the stored start moves back) and on the countdown's,
        // which ticks 3 s past the remaining time.
        SpUtils.put("USE_TIME", start - TimeUnit.HOURS.toMillis(1));
        clock.advanceTimeBy(TimeUnit.HOURS.toSeconds(1) + 3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, vipEntry.getVisibility());
        assertEquals(1, payPrompts());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Shown again, the screen checks once more and does not stack a second prompt.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, payPrompts());
        controller.pause().stop().destroy();
    }

    /**
     * Counts shown dialogs whose views contain the trial-over text, so a duplicate prompt would
     * push the count above one.
     */
    private static int payPrompts() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (contains(dialog.getWindow().getDecorView(), "已超过体验时间")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text contains the string; it
     * returns at the first match.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
