package com.dormelor.sdk.library

import android.graphics.Bitmap

/** QR codes; hands on to QRCodeUtil. */
object u90fu90fu913u913 {
    @JvmStatic
    fun इआउइ(content: String?, width: Int, height: Int, logo: Bitmap?): Bitmap = QRCodeUtil.createQRCode(content, width, height, logo)
}
