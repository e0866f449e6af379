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

/**
 * Binding for tool_measure_distance, which holds a CameraView preview. proxyClick is the only
 * declared variable.
 */
public abstract class ToolMeasureDistanceBinding extends ViewDataBinding {
  @Bindable
  protected ToolMeasureDistanceFragment.ClickHandler mProxyClick;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeImageView shapeImageView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ShapeTextView btnStart;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShapeTextView btnStop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ShapeTextView btnDelete;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ShapeTextView btnSave;

  /**
   * Parameters follow the layout's view order and must match the slot casts of the implementing
   * class. Views that do not get a field here are only received, never kept.
   */
  protected ToolMeasureDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, ShapeImageView shapeImageView, View mask, CameraView cameraView,
      FrameLayout cameraContainer, ImageView ivIcon, TextView tvHint, ShapeTextView btnStart,
      FrameLayout frameContainer, ShapeTextView btnStop, ImageView ivBack, TextView tvHintTop,
      TextView tvHintBottom, ImageView ivCamera, ShapeTextView btnDelete, ShapeLinearLayout line,
      TextView tvDistance, TextView tvUnit, ShapeTextView btnSave, View view,
      TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.shapeImageView = shapeImageView;
    this.cameraView = cameraView;
    this.tvHint = tvHint;
    this.btnStart = btnStart;
    this.frameContainer = frameContainer;
    this.btnStop = btnStop;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.btnDelete = btnDelete;
    this.tvDistance = tvDistance;
    this.tvUnit = tvUnit;
    this.btnSave = btnSave;
  }

  /**
   * Implementations must store the handler for later clicks. Null is permitted by the annotation.
   */
  public abstract void setProxyClick(@Nullable ToolMeasureDistanceFragment.ClickHandler proxyClick);

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params.
   */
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

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, null, false, component);
  }

  /**
   * The view must come from tool_measure_distance, because the result is cast to this type.
   */
  public static ToolMeasureDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component falls back to no custom binding adapters.
   */
  @Deprecated
  public static ToolMeasureDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolMeasureDistanceBinding)bind(component, view, R.layout.tool_measure_distance);
  }
}
