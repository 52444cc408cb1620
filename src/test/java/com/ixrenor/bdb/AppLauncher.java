/*
 * Drives the app under Robolectric and dumps what each screen shows. start resolves the launcher
 * activity and builds it through its full lifecycle. It advances the main looper's clock, accepts
 * the terms dialog if one is showing, then polls for the next started activity and builds that one
 * the same way. idle advances the clock, click searches the view tree depth first, and show prints
 * the tree and, with native graphics, a PNG.
 */
package com.ixrenor.bdb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as its host would: the launcher activity from the manifest, the way a first-time user goes
 * (agrees to the terms, the splash stand-in passes, the automatic registration signs in) into MainActivity.
 * Prints each screen's views and saves a PNG of it under target/screenshots where native graphics loads.
 * Run: mvn -q test -Dtest=AppLauncher (not part of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer.useInApp();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match; with no match it throws and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The explicit component makes the built activity receive the same Intent that the query
        // resolved.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // One second of looper time lets work posted during start-up run before the first dump.
        idle(1);
        // The latest dialog may be null or hidden; show then prints the activity's own window
        // instead.
        show(activity, ShadowDialog.getLatestDialog());
        Dialog terms = ShadowDialog.getLatestDialog();
        if (terms != null && terms.isShowing()) {
            // Clicks the first clickable text view, depth first, whose text starts with this
            // label. If none matches, nothing happens and polling continues.
            click(terms.getWindow().getDecorView(), "同意");
        }
        Intent next = null;
        // Polls up to 150 rounds of 0.1 s looper time plus a 20 ms real sleep, about 15 s of
        // looper time and 3 s of wall time. The real sleep gives background threads time to post
        // their results.
        for (int i = 0; i < 150 && next == null; i++) {
            idle(0.1);
            Thread.sleep(20);
            // getNextStartedActivity removes the Intent it returns, so each started activity is
            // seen once.
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the app did not leave " + activity.getClass().getSimpleName());
        }
        // Robolectric does not start the next activity itself, so it is built from the captured
        // Intent.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The app.seconds property sets how long the main screen runs before its dump; the default
        // is 3.
        idle(Double.parseDouble(System.getProperty("app.seconds", "3")));
        show(main, null);
    }

    private static void idle(double seconds) {
        // Advances the main looper's clock and runs the tasks due in that span; for example, 0.1
        // gives 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static boolean click(View view, String text) {
        // Only clickable TextViews count, Buttons included. Recursion stops at the first view that
        // performClick handles.
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().startsWith(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void show(Activity activity, Dialog dialog) {
        // The +dialog suffix keeps a dialog's dump and screenshot apart from those of the screen
        // beneath it.
        String name = activity.getClass().getSimpleName() + (dialog != null && dialog.isShowing() ? "+dialog" : "");
        System.out.println("== " + name);
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        print(root, "");
        // Drawing needs Robolectric's native graphics mode; in any other mode only the tree is
        // printed.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            // The fixed 720 by 1280 measure and layout give every screenshot the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.out.println("   saved " + file);
        }
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, are named. Framework
        // ids and generated ids print without a name.
        String id = (view.getId() >>> 24) == 0x7f ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
