/*
 * Shows a circle dialog telling the user a feature needs VIP membership, and passes a confirm tap
 * to a listener. newInstance writes the text and a mode into static fields, and createView reads
 * them when it builds the view. Because those fields are shared by every instance, the latest
 * newInstance call decides the text. setListener has to run before the confirm button can be
 * tapped.
 */
package com.ixrenor.bdb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrenor.bdb.callback.OnResultListener;
import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.xingzhigaoqingdittu.zuoshou.R;

public class DialogVipHint extends AbsBaseCircleDialog {
    OnResultListener listener;
    static String message;
    /**
     * A value of 1 keeps the text that the layout already holds. A value of 2 replaces that text
     * with message.
     */
    static int messageMode = 1;

    private void onConfirmClick(View view) {
        // Sends "1" as the confirm result and then closes the dialog.
        listener.onResult("1");
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public static DialogVipHint newInstance(String message) {
        DialogVipHint fragment = new DialogVipHint();
        // A null argument chooses mode 1 along with the default text. Any other string, even an
        // empty one, chooses mode 2 and is shown as given.
        if (message == null) {
            DialogVipHint.message = "VIP会员享有功能\n当前无法操作，请先解锁VIP会员！";
            DialogVipHint.messageMode = 1;
        } else {
            DialogVipHint.message = message;
            DialogVipHint.messageMode = 2;
        }
        return fragment;
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_vip_hint, container, false);
        if (messageMode == 2) {
            TextView messageText = view.findViewById(R.id.alg342);
            messageText.setText(message);
        }
        view.findViewById(R.id.tvClickYes).setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.imgClose).setOnClickListener(this::onCloseClick);
        return view;
    }
}
