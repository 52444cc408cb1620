/*
 * Writes error-level log lines only while enabled is true and neither tag nor message is null.
 */
package com.ixrenor.bdb.util;

import android.util.Log;

public class Logger {

   private static boolean enabled;

    public static void log(String tag, String message) {
        if (tag == null || message == null || !enabled) return;
        Log.e(tag, message);
    }
}
