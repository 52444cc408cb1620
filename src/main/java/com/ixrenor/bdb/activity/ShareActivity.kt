/*
 * Builds a QR code for a share link and lets the user share it. initData reads the download URL
 * from config and falls back to the app name when it is missing or blank. It then draws a 400 by
 * 400 black-on-white code on an IO thread and shows it on the main thread. A tap on share sends
 * the bitmap as an image once it exists, and otherwise sends the link as text.
 */
package com.ixrenor.bdb.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrenor.bdb.base.BaseAdActivity
import com.ixrenor.bdb.databinding.ActivityShareBinding
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.QRCodeUtil
import com.ly.tool.util.ShareUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareActivity : BaseAdActivity<ActivityShareBinding>() {
    private var shareUrl: String? = null
    private var qrBitmap: Bitmap? = null

    override fun createObserver() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitle("分享应用")
        setupShareButton()
        initData()
    }

    private fun initData() {
        shareUrl = ConfigManager.getInstance().getConfig("app_download_url", "")
        // A null or whitespace-only config value both fall back to the app name, so the encoded
        // text is never null.
        if (shareUrl != null && shareUrl!!.trim() == "") {
            shareUrl = PublicUtil.getAppName()
        } else if (shareUrl == null) {
            shareUrl = PublicUtil.getAppName()
        }
        // 开启协程，在IO线程生成二维码，然后在主线程显示
        lifecycleScope.launch(Dispatchers.Main) {
            showProgress()
            withContext(Dispatchers.IO) { createQrCode() }
            hideProgress()
            // qrBitmap stays null when generation threw, and the image view is then left
            // unchanged.
            if (qrBitmap != null) {
                binding.qrCodeImage.setImageBitmap(qrBitmap)
            }
        }
    }

    private fun createQrCode() {
        try {
            qrBitmap = QRCodeUtil.createQRCode(
                shareUrl, 400, 400, "UTF-8", "H", "1", Color.BLACK, Color.WHITE
            )
        } catch (e: Exception) {
            // A failure is only logged and qrBitmap keeps its old value, so sharing falls back to
            // text.
            e.printStackTrace()
        }
    }

    private fun setupShareButton() {
        binding.shareText.setOnClickListener { onShareClick(it) }
    }

    private fun onShareClick(view: View) {
        // Before the coroutine finishes, or if generation failed, a tap shares the URL text
        // instead of the image.
        if (qrBitmap != null) {
            ShareUtil.shareImage(
                context, "分享应用" + PublicUtil.getAppName(), qrBitmap
            )
        } else {
            ShareUtil.shareText(
                context, "分享应用" + PublicUtil.getAppName(), shareUrl
            )
        }
    }
}
