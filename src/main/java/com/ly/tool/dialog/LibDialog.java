/*
 * Common base of the library dialogs. The constructor inflates the given layout, clears the window
 * background and looks up four views by fixed ids. Subclasses fill those views with setTexts and
 * wire the buttons with setButtons, and show then widens the window to a share of the screen.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * The library dialogs' common frame: a title, a text and a confirm and a cancel button
 * (res/layout/lib_dialog_*.xml); an empty title or cancel text hides that view.
 */
public class LibDialog extends Dialog {

    protected final TextView titleView;
    protected final TextView contentView;
    protected final TextView cancelView;
    protected final TextView confirmView;

    public LibDialog(Context context, int layout) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every layout passed in needs these ids. setText and setButtons use the title, cancel and
        // confirm views without a null check; only the content view is checked.
        titleView = findViewById(R.id.lib_dialog_title);
        contentView = findViewById(R.id.lib_dialog_content);
        cancelView = findViewById(R.id.lib_dialog_cancel);
        confirmView = findViewById(R.id.lib_dialog_confirm);
    }

    protected void setTexts(String title, CharSequence content, String confirmText, String cancelText) {
        // A null title or confirm text leaves that view as the layout set it. The cancel text is
        // always applied, so a null value there hides the cancel button.
        if (title != null) setText(titleView, title);
        if (contentView != null) contentView.setText(content);
        if (confirmText != null) setText(confirmView, confirmText);
        setText(cancelView, cancelText);
    }

    /** Each button closes the dialog, then runs its action (none when null). */
    protected void setButtons(Runnable confirm, Runnable cancel) {
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (confirm != null) confirm.run();
        });
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (cancel != null) cancel.run();
        });
    }

    protected static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // The window is 85% of the screen width, and its height follows the content; e.g. a
            // 1080 px wide screen gives a 918 px dialog.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
