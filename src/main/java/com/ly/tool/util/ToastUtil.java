package com.ly.tool.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ly.tool.base.LibApplication;

/** A short toast on the main thread, without a Context from the caller. */
public class ToastUtil {

    public static void show(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LibApplication.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(message));
        }
    }
}
