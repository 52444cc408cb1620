/*
 * A LibDialog on the common layout, created only through its Builder. show decides the second
 * button's text, fills the texts and sets cancelability. It then hooks both buttons to the
 * listener, shows the dialog and returns it so the caller can keep or dismiss it.
 */
package com.ly.tool.dialog;

import android.content.Context;

import com.xingzhigaoqingdittu.zuoshou.R;

/** A question with one button, or two after enableTwoButtons(), made through its Builder. */
public class ConfirmDialog extends LibDialog {

    private ConfirmDialog(Context context) {
        super(context, R.layout.lib_dialog_common);
    }

    public interface OnButtonClickListener {
        void oneClick();

        void twoClick();
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String content;
        private final String oneButtonText;
        private boolean twoButtons;
        private String twoButtonText;
        private OnButtonClickListener listener;

        public Builder(Context context, String title, String content, String oneButtonText) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.oneButtonText = oneButtonText;
        }

        public Builder enableTwoButtons() {
            twoButtons = true;
            return this;
        }

        public Builder setTwoButtonText(String twoButtonText) {
            this.twoButtonText = twoButtonText;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog show(boolean cancelable) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // Without enableTwoButtons the second text is null, which hides the cancel button even
            // if setTwoButtonText was called. Enabling it without setting a text hides the button
            // too.
            String second = twoButtons ? twoButtonText : null;
            dialog.setTexts(title, content, oneButtonText, second);
            dialog.setCancelable(cancelable);
            // The references capture the listener set at this moment; twoClick can only fire when
            // the second button is visible.
            dialog.setButtons(listener::oneClick, listener::twoClick);
            dialog.show();
            return dialog;
        }
    }
}
