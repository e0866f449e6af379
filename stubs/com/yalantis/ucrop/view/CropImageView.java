// Stand-in for uCrop (com.yalantis.ucrop): a TransformImageView that crops what lies under its crop
// rectangle and saves it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    private final RectF mCropRect = new RectF();
    private CropBoundsChangeListener mCropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    /** The crop rectangle, in this view's coordinates. */
    public void setCropRect(RectF cropRect) {
        mCropRect.set(cropRect);
    }

    /** The new image is fitted in and the crop rectangle starts as the whole image. */
    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        mCropRect.set(getCurrentImageRect());
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(mCropRect.width() / mCropRect.height());
        }
    }

    /** Draws the image as shown under the crop rectangle, at the image's own scale, into the output Uri. */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback cropCallback) {
        if (!(getDrawable() instanceof BitmapDrawable) || mCropRect.isEmpty() || mImageOutputUri == null) {
            cropCallback.onCropFailure(new IllegalStateException("No image or crop area"));
            return;
        }
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        float scale = getCurrentScale();
        int width = Math.max(1, Math.round(mCropRect.width() / scale));
        int height = Math.max(1, Math.round(mCropRect.height() / scale));
        Matrix matrix = new Matrix(mCurrentImageMatrix);
        matrix.postTranslate(-mCropRect.left, -mCropRect.top);
        matrix.postScale(1 / scale, 1 / scale);
        Matrix inverse = new Matrix();
        mCurrentImageMatrix.invert(inverse);
        float[] offset = {mCropRect.left, mCropRect.top};
        inverse.mapPoints(offset);
        try {
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(cropped).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream out = getContext().getContentResolver().openOutputStream(mImageOutputUri)) {
                cropped.compress(compressFormat, compressQuality, out);
            }
            cropped.recycle();
            cropCallback.onBitmapCropped(mImageOutputUri, Math.round(offset[0]), Math.round(offset[1]), width, height);
        } catch (Exception e) {
            cropCallback.onCropFailure(e);
        }
    }
}
