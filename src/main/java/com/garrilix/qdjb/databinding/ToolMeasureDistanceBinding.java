/*
 * Gives typed access to the tool_measure_distance layout. The layout holds a CameraView from the
 * otaliastudios library, several ShapeTextView buttons, two tab labels, arrow images and readout
 * TextViews. The constructor receives every view in the layout and keeps thirteen of them as
 * public fields for callers to read and update. A bindable mProxyClick holds the click handler,
 * and the abstract setProxyClick is how it gets assigned, so the subclass can flag the change and
 * rebind. Static factories inflate the layout or wrap an inflated view through ViewDataBinding,
 * using the default DataBindingComponent unless one is given.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;
import com.garrilix.qdjb.ui.fragment.ToolMeasureDistanceFragment;
import com.otaliastudios.cameraview.CameraView;

public abstract class ToolMeasureDistanceBinding extends ViewDataBinding {
  /**
   * Typed as the fragment's ClickHandler. Assign it only through setProxyClick, so the concrete
   * binding can mark it dirty and announce the change.
   */
  @Bindable
  protected ToolMeasureDistanceFragment.ClickHandler mProxyClick;

  @NonNull
  public final TextView angleTv;

  @NonNull
  public final ShapeImageView shapeImageView;

  /**
   * Nothing in this class opens or closes the camera, so whoever owns the binding must handle the
   * CameraView's lifecycle.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ShapeTextView btnStart;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShapeTextView btnHeight;

  @NonNull
  public final ImageView leftArrowIv;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final ShapeTextView btnTutorial;

  @NonNull
  public final TextView tabLeftTv;

  @NonNull
  public final TextView tabRightTv;

  @NonNull
  public final ShapeTextView tipTv;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. The other arguments follow the
   * parent's fixed order, and only the views assigned below become fields.
   */
  protected ToolMeasureDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angleTv, ShapeImageView shapeImageView, View bottomBg, CameraView cameraView,
      FrameLayout cameraPreview, ImageView centerIv, TextView distanceTv, ShapeTextView btnStart,
      FrameLayout frameContainer, ShapeTextView btnHeight, ImageView leftArrowIv, TextView resultDistance,
      TextView resultHeight, ImageView rightArrowIv, ShapeTextView btnTutorial, ShapeLinearLayout tabLayout,
      TextView tabLeftTv, TextView tabRightTv, ShapeTextView tipTv, View titleBg,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angleTv = angleTv;
    this.shapeImageView = shapeImageView;
    this.cameraView = cameraView;
    this.distanceTv = distanceTv;
    this.btnStart = btnStart;
    this.frameContainer = frameContainer;
    this.btnHeight = btnHeight;
    this.leftArrowIv = leftArrowIv;
    this.rightArrowIv = rightArrowIv;
    this.btnTutorial = btnTutorial;
    this.tabLeftTv = tabLeftTv;
    this.tabRightTv = tabRightTv;
    this.tipTv = tipTv;
  }

  /**
   * Declared here so callers can set the handler without knowing the concrete subclass.
   */
  public abstract void setProxyClick(@Nullable ToolMeasureDistanceFragment.ClickHandler proxyClick);

  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, root, attachToRoot, component);
  }

  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, null, false, component);
  }

  public static ToolMeasureDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from tool_measure_distance for the cast to the binding type to hold.
    return (ToolMeasureDistanceBinding)bind(component, view, R.layout.tool_measure_distance);
  }
}
