/*
 * Shows the given message as a short toast in the given context.
 */
package com.ly.tool.ext

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
