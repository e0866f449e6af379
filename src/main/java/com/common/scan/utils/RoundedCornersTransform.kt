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

class RoundedCornersTransform(private val width: Int, private val height: Int, private val margin: Int, private val op: Int) : BitmapTransformation() {

    private val ID = "com.garrilix.smzs.utils.GlideRoundedCorners"
    private val ID_BYTES = ID.toByteArray(Key.CHARSET)


    /**
     * Glide's memory cache compares transforms by equals and hashCode. Both must cover all four
     * values, or transforms with different radii would share cached results.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RoundedCornersTransform) {
            return false
        }
        return this.width == other.width && this.height == other.height && this.margin == other.margin && this.op == other.op
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(width, Util.hashCode(height, Util.hashCode(margin,Util.hashCode(op)))))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The four values are used as corner radii, in the order Glide's roundedCorners takes
        // them. outWidth and outHeight are ignored, so the image is not rescaled.
        val v = TransformationUtils.roundedCorners(pool, toTransform, width.toFloat(), height.toFloat(), margin.toFloat(), op.toFloat())
        return v
    }

    /**
     * The disk cache key is the ID bytes, then width, height, margin and op as 4-byte big-endian
     * ints (16 bytes). Changing the ID or this order orphans images already cached.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        val radiusData = ByteBuffer.allocate(16).putInt(width).putInt(height).putInt(margin).putInt(op).array()
        messageDigest.update(radiusData)
    }

    /**
     * A negative value throws IllegalArgumentException at construction. Zero is allowed and leaves
     * that corner square.
     */
    init {
        Preconditions.checkArgument(width >= 0, "topLeftRadius must be greater than 0.")
        Preconditions.checkArgument(height >= 0, "topRightRadius must be greater than 0.")
        Preconditions.checkArgument(margin >= 0, "bottomLeftRadius must be greater than 0.")
        Preconditions.checkArgument(op >= 0, "bottomRightRadius must be greater than 0.")
    }
}
