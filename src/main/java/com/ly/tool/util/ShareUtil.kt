package com.ly.tool.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/** Shares through the system chooser. */
object ShareUtil {
    fun shareImage(context: Context, title: String, image: Bitmap?) {
        if (image == null) return
        // The image goes to the media store so that the receiving app can read it.
        @Suppress("DEPRECATION")
        val uri = MediaStore.Images.Media.insertImage(context.contentResolver, image, title, null)
        if (uri == null) {
            ToastUtil.show("图片保存失败")
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(context, intent, title)
    }

    fun shareText(context: Context, title: String, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text ?: "")
        startChooser(context, intent, title)
    }

    private fun startChooser(context: Context, intent: Intent, title: String) {
        val chooser = Intent.createChooser(intent, title)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
