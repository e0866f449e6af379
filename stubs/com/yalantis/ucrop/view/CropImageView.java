// Stand-in for uCrop (com.yalantis.ucrop): a TransformImageView that crops what lies under its crop
// rectangle and saves it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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

    /** Saves the part of the image under the crop rectangle, at the image's own scale and turned as shown, to the output Uri. */
    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback cropCallback) {
        if (!(getDrawable() instanceof BitmapDrawable) || mCropRect.isEmpty() || mImageOutputUri == null) {
            cropCallback.onCropFailure(new IllegalStateException("No image or crop area"));
            return;
        }
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        mCurrentImageMatrix.invert(inverse);
        RectF area = new RectF(mCropRect);
        inverse.mapRect(area);
        if (!area.intersect(0, 0, source.getWidth(), source.getHeight())) {
            cropCallback.onCropFailure(new IllegalStateException("The crop area is off the image"));
            return;
        }
        int x = Math.round(area.left);
        int y = Math.round(area.top);
        int width = Math.max(1, Math.min(Math.round(area.width()), source.getWidth() - x));
        int height = Math.max(1, Math.min(Math.round(area.height()), source.getHeight() - y));
        Matrix rotation = new Matrix();
        if (getCurrentAngle() != 0) rotation.setRotate(getCurrentAngle());
        try {
            Bitmap cropped = Bitmap.createBitmap(source, x, y, width, height, rotation, true);
            try (OutputStream out = getContext().getContentResolver().openOutputStream(mImageOutputUri)) {
                cropped.compress(compressFormat, compressQuality, out);
            }
            if (cropped != source) cropped.recycle();
            cropCallback.onBitmapCropped(mImageOutputUri, x, y, width, height);
        } catch (Exception e) {
            cropCallback.onCropFailure(e);
        }
    }
}
