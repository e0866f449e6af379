// Stand-in for uCrop (com.yalantis.ucrop): an ImageView that loads an image from a Uri and shows it
// through a matrix that the subclasses move, scale and rotate.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {
    private static final int MAX_BITMAP_SIZE = 2048;

    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected TransformImageListener mTransformImageListener;
    protected Uri mImageOutputUri;
    private boolean mBitmapLaidOut;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /** Decodes the image, sampled down to at most 2048 px a side; the crop goes to outputUri. */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        mImageOutputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(imageUri, options);
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(imageUri, options);
        if (bitmap == null) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(new IOException("Cannot decode " + imageUri));
            }
            return;
        }
        setImageBitmap(bitmap);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmapLaidOut = false;
        requestLayout();
        if (getWidth() > 0) {
            layOutImage();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || !mBitmapLaidOut) {
            layOutImage();
        }
    }

    private void layOutImage() {
        if (getDrawable() == null || getWidth() == 0 || mBitmapLaidOut) return;
        mBitmapLaidOut = true;
        onImageLaidOut();
        if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
    }

    /** Fits the whole image into the padded view, centred. */
    protected void onImageLaidOut() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float imageWidth = getDrawable().getIntrinsicWidth();
        float imageHeight = getDrawable().getIntrinsicHeight();
        float scale = Math.min(width / imageWidth, height / imageHeight);
        mCurrentImageMatrix.setScale(scale, scale);
        mCurrentImageMatrix.postTranslate(getPaddingLeft() + (width - imageWidth * scale) / 2,
                getPaddingTop() + (height - imageHeight * scale) / 2);
        setImageMatrix(mCurrentImageMatrix);
    }

    /** Where the image lies on the view now. */
    protected RectF getCurrentImageRect() {
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mCurrentImageMatrix.mapRect(rect);
        return rect;
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public void postTranslate(float deltaX, float deltaY) {
        mCurrentImageMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(mCurrentImageMatrix);
    }

    public void postScale(float deltaScale, float px, float py) {
        mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
    }

    public void postRotate(float deltaAngle, float px, float py) {
        mCurrentImageMatrix.postRotate(deltaAngle, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onRotate(getCurrentAngle());
    }
}
