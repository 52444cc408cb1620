/*
 * Trims the typed password and, when it is non-empty, closes the dialog and passes the password
 * and the dialog to the listener. An empty entry only shows a toast and keeps the dialog open.
 * Cancel simply closes it.
 */
package com.ly.tool.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.xingzhigaoqingdittu.zuoshou.R;

/** Asks for the account password; an empty entry is refused. */
public class PasswordDialog extends LibDialog {

    public interface OnConfirmListener {
        void onConfirm(String password, PasswordDialog dialog);
    }

    private OnConfirmListener onConfirm;

    public PasswordDialog(Context context) {
        super(context, R.layout.lib_dialog_password);
        EditText input = findViewById(R.id.lib_dialog_password);
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            // e.g. " abc " is passed on as "abc"; input made only of spaces counts as empty.
            String password = input.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getContext(), R.string.lib_password_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (onConfirm != null) onConfirm.onConfirm(password, this);
        });
    }

    public void setOnConfirm(OnConfirmListener onConfirm) {
        this.onConfirm = onConfirm;
    }
}
