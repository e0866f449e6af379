package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Shows images in ImageViews through Glide. */
object ImageLoader {
    fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Shows url; a blank one shows nothing. */
    fun load(context: Context, url: String, imageView: ImageView) {
        if (url.isNotBlank()) loadImage(context, url, imageView)
    }

    fun loadRoundBitmap(context: Context, bitmap: Bitmap, imageView: ImageView, radius: Int) {
        Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(RoundedCorners(radius))).into(imageView)
    }
}

/** The app's drawable or mipmap id as a Drawable. */
fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
