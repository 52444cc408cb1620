/*
 * Small helpers: the app's label and package info read through LibApplication's Context, half-up
 * decimal rounding, decimal degrees shown as degrees, minutes and seconds, showing and hiding the
 * soft keyboard, and bitmap scaling. Apart from the two app-info helpers, every method takes what
 * it needs as arguments.
 */
package com.ly.tool.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ly.tool.base.LibApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class PublicUtil {

    public static String getAppName() {
        Context context = LibApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getAppInfo() {
        Context context = LibApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package is not expected to fail, so the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Rounds half up to the given number of decimals; NaN and infinities stay as they are. */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        // Going through Double.toString rounds the printed decimal rather than the binary value.
        // For example, 2.675 at scale 2 gives 2.68, whereas new BigDecimal(2.675) would round to
        // 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float round(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) return value;
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Decimal degrees as degrees, minutes and seconds (seconds to two decimals), e.g. 116.5 gives
     * 116°30'0.00" and -39.9 gives -39°54'0.00".
     */
    public static String latLongitudeTransition(double degrees) {
        // Works in hundredths of an arc second (360000 per degree), so a single rounding carries
        // into minutes and degrees. For example, 0.9999999999 rounds to 360000 and prints
        // 1°0'0.00" rather than 0°59'60.00". Likewise, 116.5 gives 41940000, which is 116 degrees
        // with 180000 left over, i.e. 30 minutes.
        long hundredths = Math.round(Math.abs(degrees) * 360000);
        long degree = hundredths / 360000;
        long minute = hundredths % 360000 / 6000;
        double second = hundredths % 6000 / 100.0;
        // The sign is kept only if something remains after rounding, so -0.000000001 prints
        // 0°0'0.00" and not -0°0'0.00".
        return (degrees < 0 && hundredths > 0 ? "-" : "") + degree + "°" + minute + "'"
                + String.format(Locale.US, "%.2f", second) + "\"";
    }

    public static void closeKeyboard(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field supplies the window token; the Activity is used only to reach the
        // InputMethodManager.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first because the input method is shown for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static Bitmap changeBitmapSize(Bitmap bitmap, int width, int height) {
        // Passing true turns on filtering while scaling. The source bitmap is not recycled here.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
