/*
 * Renders text into a black-and-white QR bitmap with ZXing and can overlay a logo centred on it.
 */
package com.dormelor.sdk.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {
    /** A QR code of [content], with [logo] drawn small in its middle. */
    @JvmStatic
    fun createQRCode(content: String?, width: Int, height: Int, logo: Bitmap?): Bitmap {
        // Level H error correction keeps the code readable with its centre covered by the logo.
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content ?: "", BarcodeFormat.QR_CODE, width, height, hints)
        // Index it maps to column it % width and row it / width; with width 200, index 405 is
        // column 5, row 2.
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        if (logo != null) {
            // The logo is one fifth of the width and centred; for 200 by 200 it spans 80 to 120 on
            // both axes.
            val size = width / 5
            Canvas(bitmap).drawBitmap(logo, null, Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2), null)
        }
        return bitmap
    }
}
