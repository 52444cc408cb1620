/*
 * Shows a title, a text and one button that only closes the dialog, with the cancel button hidden.
 * The plain text is kept so setHighlight can rebuild it with one coloured range.
 */
package com.ly.tool.dialog.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ly.tool.dialog.LibDialog;
import com.xingzhigaoqingdittu.zuoshou.R;

/** A notice with one button; setHighlight colours part of the text. */
public class TipDialog extends LibDialog {

    private final String content;

    public TipDialog(Context context, String title, String content, String confirmText) {
        super(context, R.layout.lib_dialog_common);
        this.content = content;
        setTexts(title, content, confirmText, null);
        setButtons(null, null);
    }

    /** Colours the characters from start to end (exclusive). */
    public void setHighlight(String colorHex, int start, int end) {
        SpannableString text = new SpannableString(content);
        // Each call starts from the plain text, so it replaces any earlier highlight; e.g. start 2
        // and end 5 colour characters 2 to 4. The colour must be a string Color.parseColor
        // accepts, and the range must lie inside the text.
        text.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(text);
    }

    public void showDialog(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }
}
