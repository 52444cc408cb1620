/*
 * Encodes text as a QR code with ZXing, then paints the bit matrix into an ARGB bitmap of the
 * requested size, using one color for set modules and another for the rest.
 */
package com.ly.tool.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {
    /** A QR code of the text; errorCorrection is "L", "M", "Q" or "H", margin the quiet zone in modules. */
    fun createQRCode(
        content: String?, width: Int, height: Int, charset: String, errorCorrection: String,
        margin: String, colorBlack: Int, colorWhite: Int
    ): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to charset,
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.valueOf(errorCorrection),
            EncodeHintType.MARGIN to margin
        )
        // The writer's matrix is at least width by height, so every get in the loop below stays in
        // range.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // The pixels are row-major: (x, y) sits at y * width + x, which is the layout setPixels
        // expects with a stride of width.
        val pixels = IntArray(width * height)
        for (y in 0 until height) for (x in 0 until width) {
            pixels[y * width + x] = if (matrix.get(x, y)) colorBlack else colorWhite
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
