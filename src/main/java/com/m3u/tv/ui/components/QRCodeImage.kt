package com.m3u.tv.ui.components

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * [content] as a black-on-white QR code of [size] by [size] pixels, drawn into [modifier]'s
 * bounds. Nothing is drawn when the code cannot be made.
 */
@Composable
fun QRCodeImage(
    content: String,
    size: Int,
    modifier: Modifier = Modifier,
) {
    // Rebuilt only when the content or the size changes.
    val bitmap = remember(content, size) {
        // Stays null when the encoding or the bitmap creation throws.
        var bitmap: Bitmap? = null
        try {
            val matrix: BitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
            val width = matrix.width
            val height = matrix.height
            // RGB_565 has no alpha channel, which is enough for a black and white code.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            bitmap = bmp
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        bitmap
    }
    bitmap?.let {
        Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = modifier)
    }
}
