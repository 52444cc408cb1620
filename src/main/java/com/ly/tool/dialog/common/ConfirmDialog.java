/*
 * Fills the common layout at construction with the cancel button hidden, and wires confirm to the
 * listener that is current when it is clicked. setCancelText can reveal the cancel button, which
 * only closes the dialog.
 */
package com.ly.tool.dialog.common;

import android.content.Context;

import com.ly.tool.dialog.LibDialog;
import com.xingzhigaoqingdittu.zuoshou.R;

/** A question with a confirm button and, after setCancelText, a cancel button; showDialog shows it. */
public class ConfirmDialog extends LibDialog {

    private OneClickListener listener;

    public ConfirmDialog(Context context, String title, String content, String confirmText) {
        super(context, R.layout.lib_dialog_common);
        setTexts(title, content, confirmText, null);
        // The listener is looked up at click time. The null cancel action means the cancel button
        // only dismisses.
        setButtons(() -> {
            if (listener != null) listener.oneClick();
        }, null);
    }

    public void setCancelText(String cancelText) {
        setText(cancelView, cancelText);
    }

    public void setOnOneClickListener(OneClickListener listener) {
        this.listener = listener;
    }

    public void showDialog(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }
}
