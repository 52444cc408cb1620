package com.ly.tool.dialog.common;

/** Callback of a dialog's confirm button; the dialog closes before it runs. */
public class OneClickListener {
    public void oneClick() {
    }
}
