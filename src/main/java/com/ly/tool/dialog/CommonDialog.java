/*
 * Wraps a LibDialog built on the common layout. The Builder collects the title, text, confirm
 * text, optional cancel text and listener, and build creates, fills, shows and wraps the dialog in
 * one step. The confirm button calls the listener's oneClick and the cancel button its twoClick.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;

import com.xingzhigaoqingdittu.zuoshou.R;

/** A prompt with a confirm and an optional cancel button, made through its Builder. */
public class CommonDialog {

    private final LibDialog dialog;

    private CommonDialog(LibDialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** Button callbacks; the dialog closes before they run. */
    public static class DialogListener {
        public void oneClick() {
        }

        public void twoClick() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String content;
        private final String confirmText;
        /**
         * Stays null unless setCancelText runs; a null or empty text hides the cancel button.
         */
        private String cancelText;
        private DialogListener listener;

        public Builder(Context context, String title, String content, String confirmText) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.confirmText = confirmText;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public CommonDialog build(boolean cancelable) {
            LibDialog dialog = new LibDialog(context, R.layout.lib_dialog_common);
            dialog.setTexts(title, content, confirmText, cancelText);
            dialog.setCancelable(cancelable);
            // The method references capture the listener held at this moment, so a later
            // setListener on the Builder does not reach this dialog.
            dialog.setButtons(listener::oneClick, listener::twoClick);
            dialog.show();
            return new CommonDialog(dialog);
        }
    }
}
