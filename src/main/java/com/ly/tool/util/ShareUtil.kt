/*
 * Shares an image or text through the system chooser. An image is first written as a PNG to one
 * fixed cache file and handed out as a FileProvider content URI, with read permission granted to
 * the receiving app. Text goes straight into the intent along with the title as its subject.
 */
package com.ly.tool.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/** Shares through the system chooser. */
object ShareUtil {
    fun shareImage(context: Context, title: String, image: Bitmap?) {
        // With no image there is nothing to share, so it returns silently; a failed save shows a
        // toast instead.
        if (image == null) return
        val uri = imageUri(context, image)
        if (uri == null) {
            ToastUtil.show("图片保存失败")
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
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

    /** The image as a file in the cache, handed out by the app's FileProvider. */
    private fun imageUri(context: Context, image: Bitmap): Uri? {
        return try {
            // The file name is fixed, so each share overwrites the previous image. mkdirs creates
            // the share folder on first use.
            val file = File(File(context.cacheDir, "share").apply { mkdirs() }, "share.png")
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // getUriForFile throws when no provider with this authority covers the file, and the
            // catch turns that into null.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            null
        }
    }

    private fun startChooser(context: Context, intent: Intent, title: String) {
        context.startActivity(Intent.createChooser(intent, title))
    }
}
