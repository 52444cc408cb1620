/*
 * Builds the consent text by inserting the two document names into a format string. Each name then
 * becomes a link that opens ProtocolActivity with type 1 or 2. The content view gets a
 * LinkMovementMethod so taps reach the links. The agree and disagree buttons close the dialog and
 * call the listener when one is set.
 */
package com.ly.tool.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.ly.tool.activity.ProtocolActivity
import com.xingzhigaoqingdittu.zuoshou.R

/**
 * First-run consent: the text links the user agreement (type 1) and the privacy policy (type 2);
 * the dialog closes only through agree or disagree.
 */
class ProtocolDialog(context: Context) : LibDialog(context, R.layout.lib_dialog_protocol) {

    interface OnProtocolListener {
        fun onAgree()
        fun onDisagree()
    }

    private var listener: OnProtocolListener? = null

    init {
        val user = context.getString(R.string.lib_protocol_user)
        val privacy = context.getString(R.string.lib_protocol_privacy)
        val text = context.getString(R.string.lib_protocol_content, user, privacy)
        val spannable = SpannableString(text)
        // The span covers the first occurrence of the name in the formatted text; e.g. a
        // 4-character name at index 10 spans 10 to 14.
        link(spannable, text.indexOf(user), user.length, 1)
        link(spannable, text.indexOf(privacy), privacy.length, 2)
        // A null title leaves the title view as the layout has it. Agree takes the confirm button
        // and disagree the cancel button.
        setTexts(null, spannable, context.getString(R.string.lib_protocol_agree), context.getString(R.string.lib_protocol_disagree))
        contentView.movementMethod = LinkMovementMethod.getInstance()
        // Not cancelable, so back presses and outside taps leave the dialog open.
        setCancelable(false)
        // The listener is read when a button is tapped, so setOnProtocolListener may be called
        // after construction.
        setButtons({ listener?.onAgree() }, { listener?.onDisagree() })
    }

    private fun link(text: SpannableString, start: Int, length: Int, type: Int) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolActivity.start(context, type)
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                // Fixed link colour with the underline removed.
                ds.color = Color.parseColor("#1E6FD9")
                ds.isUnderlineText = false
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setOnProtocolListener(listener: OnProtocolListener) {
        this.listener = listener
    }
}
