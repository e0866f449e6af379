/*
 * Decodes images from a content Uri, from a URL through Glide, or from an in-memory Bitmap, and
 * keeps each decoded result under a byte budget. Both decoders set BitmapFactory.Options and
 * double inSampleSize after each result that is over budget or each OutOfMemoryError, then decode
 * again. decodeSampledBitmap reopens the Uri stream on every pass. shrinkBitmap encodes the bitmap
 * once with toPngBytes and decodes those bytes again on each pass. loadBitmap hands the result to
 * a callback instead of returning it.
 */
package com.common.scan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.util.BitmapLoadUtils
import java.io.ByteArrayOutputStream

fun decodeSampledBitmap(
        context: Context,
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int,
        maxAllowedBitmapSize: Int = 100 * 1024 * 1024
): Bitmap? {
    // 解码文件大小
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    // If either requested dimension is -1, the bounds pass is skipped and decoding starts at full
    // size with a sample size of 1.
    if (reqHeight != -1 && reqWidth != -1) {
        // Only the bounds are read here, for the sample size.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // The sample size comes from the width and height just measured, compared with the
        // requested size.
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)
    } else {
        options.inSampleSize = 1
    }
    options.inMutable = true
    // This must be reset after the bounds pass; while it stays true, decodeStream fills only the
    // dimensions and returns no pixels.
    options.inJustDecodeBounds = false
    // 是否超解码最大内存
    val checkMaxInSampleSize = fun(bitmap: Bitmap?, opt: BitmapFactory.Options): Boolean {
        // A null decode counts as 0 bytes, so it ends the loop and the function returns null.
        val bitmapSize = bitmap?.byteCount ?: 0
        if (bitmapSize > maxAllowedBitmapSize) {
            // Example with the default budget of 100 MiB: a 120 MiB decode at sample 1 sets the
            // sample to 2. The next pass holds about a quarter of the pixels, roughly 30 MiB, and
            // is accepted.
            opt.inSampleSize = 2 * opt.inSampleSize
            return true
        }
        return false
    }
    // 循环check
    var bitmap: Bitmap? = null
    var decodeFinished = false
    while (!decodeFinished) {
        try {
            // The stream is reopened on every pass because decodeStream consumes it, and closed
            // after it. If it cannot be opened, the function returns null.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            bitmap = input.use { BitmapFactory.decodeStream(it, null, options) }
            decodeFinished = !checkMaxInSampleSize(bitmap, options)
        } catch (e: Throwable) {
            // Only an OutOfMemoryError leads to another pass. Any other error ends the loop and
            // returns whatever bitmap holds.
            if (e is OutOfMemoryError) {
                options.inSampleSize = 2 * options.inSampleSize
            } else {
                decodeFinished = true
            }
        }
    }
    return bitmap
}


/**
 * PNG is lossless, so Android ignores the quality value of 100. The bytes are the full encoded
 * image held in memory.
 */
fun Bitmap.toPngBytes(): ByteArray {
    val outputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    return outputStream.toByteArray()
}


/**
 * The callback gets null when loading fails, or the loaded Drawable converted to a Bitmap.
 * runCatching swallows any exception the callback throws. preload() runs the request without a
 * view target.
 */
fun loadBitmap(context: Context, url: String, result: (Bitmap?) -> Unit) {
    Glide.with(context).load(url).addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            runCatching {
                result.invoke(null)
            }
            return isFirstResource
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            runCatching {
                result.invoke(resource?.toBitmap())
            }
            return isFirstResource
        }
    }).preload()
}


fun Bitmap?.shrinkBitmap(maxAllowedBitmapSize: Int): Bitmap? {
    // A null receiver stays null, and a bitmap within the budget is returned as the same instance,
    // without copying.
    if (this == null) return this
    if (allocationByteCount <= maxAllowedBitmapSize) {
        return this
    }
    // The receiver is not recycled. The caller keeps ownership of the original and of any smaller
    // copy returned.
    val filePNGData = toPngBytes()

    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
        inMutable = true
    }
    // Decoding starts at half the width and height because the original is already known to be
    // over budget.
    options.inSampleSize = 2
    val checkMaxInSampleSize = fun(bitmap: Bitmap?): Boolean {
        // A null decode counts as over budget, so it leads to a larger sample size instead of an
        // early return.
        val bitmapSize = bitmap?.allocationByteCount ?: Int.MAX_VALUE
        if (bitmapSize > maxAllowedBitmapSize) {
            options.inSampleSize = 2 * options.inSampleSize
            return true
        }
        return false
    }
    var retry = 1
    var bitmap: Bitmap? = null
    while (bitmap == null) {
        // At most 10 decodes are tried, with sample sizes 2, 4, … 1024. After that the function
        // returns null.
        if (retry > 10) break
        try {
            bitmap = BitmapFactory.decodeByteArray(filePNGData, 0, filePNGData.size, options)
            if (!checkMaxInSampleSize(bitmap)) {
                return bitmap
            } else {
                // A rejected result is recycled and cleared before the next pass, so only one
                // decoded copy is held at a time.
                bitmap?.recycle()
                System.gc()
                bitmap = null
            }
        } catch (e: Throwable) {
            if (e is OutOfMemoryError) {
                options.inSampleSize = 2 * options.inSampleSize
            } else {
                // A decode that throws leaves bitmap null, so a non-memory error returns null.
                return bitmap
            }
        }
        retry++
    }
    return null
}
