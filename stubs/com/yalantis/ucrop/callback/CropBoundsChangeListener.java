// Stand-in for uCrop (com.yalantis.ucrop): tells the overlay the aspect ratio of a newly laid-out image.
package com.yalantis.ucrop.callback;

public interface CropBoundsChangeListener {
    void onCropAspectRatioChanged(float cropRatio);
}
