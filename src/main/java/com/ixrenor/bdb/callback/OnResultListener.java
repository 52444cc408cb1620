package com.ixrenor.bdb.callback;

/**
 * Receives a dialog's result; DialogVipHint reports "1" on confirm.
 */
public interface OnResultListener {
    void onResult(String result);
}
