/*
 * Rounds each of a bitmap's four corners with its own radius, as a Glide transformation. Glide
 * reuses cached results only for transforms it treats as equal. Equality, the hash and the disk
 * cache key are therefore all built from the same four radii in the same order, plus a fixed ID
 * string. The radii are checked once, at construction.
 */
package com.common.scan.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersTransform(private val topLeftRadius: Int, private val topRightRadius: Int, private val bottomRightRadius: Int, private val bottomLeftRadius: Int) : BitmapTransformation() {

    private val ID = "com.garrilix.smzs.utils.GlideRoundedCorners"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)


    /**
     * Equality compares all four radii position by position. Two instances with the same radii are
     * interchangeable for Glide's memory cache.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RoundedCornersTransform) {
            return false
        }
        return this.topLeftRadius == other.topLeftRadius && this.topRightRadius == other.topRightRadius && this.bottomRightRadius == other.bottomRightRadius && this.bottomLeftRadius == other.bottomLeftRadius
    }

    override fun hashCode(): Int {
        // The radii are folded in constructor order. So (4,0,0,0) and (0,4,0,0) hash differently,
        // matching how equals tells them apart.
        return Util.hashCode(ID.hashCode(), Util.hashCode(topLeftRadius, Util.hashCode(topRightRadius, Util.hashCode(bottomRightRadius,Util.hashCode(bottomLeftRadius)))))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are not used; only the corners change. The radii go to Glide
        // clockwise from top-left, as floats.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeftRadius.toFloat(), topRightRadius.toFloat(), bottomRightRadius.toFloat(), bottomLeftRadius.toFloat())
    }

    /**
     * The disk cache key is the ID bytes, then the four radii in the constructor's order as 4-byte
     * big-endian ints (16 bytes). Changing the ID or this order orphans images already cached.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        val radiusData = ByteBuffer.allocate(16).putInt(topLeftRadius).putInt(topRightRadius).putInt(bottomRightRadius).putInt(bottomLeftRadius).array()
        messageDigest.update(radiusData)
    }

    init {
        // Zero is accepted and gives a square corner. A negative radius fails construction, before
        // any request can use this transform.
        Preconditions.checkArgument(topLeftRadius >= 0, "topLeftRadius must be greater than 0.")
        Preconditions.checkArgument(topRightRadius >= 0, "topRightRadius must be greater than 0.")
        Preconditions.checkArgument(bottomRightRadius >= 0, "bottomRightRadius must be greater than 0.")
        Preconditions.checkArgument(bottomLeftRadius >= 0, "bottomLeftRadius must be greater than 0.")
    }
}
