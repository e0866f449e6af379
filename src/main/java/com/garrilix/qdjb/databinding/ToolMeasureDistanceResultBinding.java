/*
 * Declares the binding type for the measurement-result layout, holding public references to its
 * views and to two included sub-bindings. The static inflate and bind methods all come down to the
 * library's inflateInternal or bind, using this layout's resource id. Callers that pass no
 * component get the default one from DataBindingUtil.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qdjb.R;

/**
 * Subclasses pass the resolved views to the constructor. The fields are final and set only there.
 */
public abstract class ToolMeasureDistanceResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeFrameLayout flTranslucent;

  @NonNull
  public final ShapeTextView measureAgainTv;

  /**
   * The included layouts are exposed as their own binding objects, not as plain views.
   */
  @NonNull
  public final MeasureResultCenterLayoutBinding vCenter;

  @NonNull
  public final MeasureResultTopLayoutBinding vTop;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * The count is how many observed local fields the subclass uses.
   */
  protected ToolMeasureDistanceResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ShapeFrameLayout flTranslucent, ShapeTextView measureAgainTv,
      MeasureResultCenterLayoutBinding vCenter, MeasureResultTopLayoutBinding vTop,
      TextView ruleTv, ShapeView titleBg, TextView titleTv, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.flTranslucent = flTranslucent;
    this.measureAgainTv = measureAgainTv;
    this.vCenter = vCenter;
    this.vTop = vTop;
    this.ruleTv = ruleTv;
    this.adContainer = adContainer;
  }

  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which gives the same result as passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMeasureDistanceResultBinding>inflateInternal(inflater, R.layout.tool_measure_distance_result, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from this layout.
   */
  public static ToolMeasureDistanceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureDistanceResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from tool_measure_distance_result.
    return (ToolMeasureDistanceResultBinding)bind(component, view, R.layout.tool_measure_distance_result);
  }

  @NonNull
  @Deprecated
  public static ToolMeasureDistanceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolMeasureDistanceResultBinding>inflateInternal(inflater, R.layout.tool_measure_distance_result, null, false, component);
  }
}
