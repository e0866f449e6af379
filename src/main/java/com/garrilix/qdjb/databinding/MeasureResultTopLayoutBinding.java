/*
 * Gives typed access to the measure_result_top_layout view tree through three ShapeTextView fields
 * for height, top angle and bottom angle. Its static factories either inflate that layout or wrap
 * a view that was already inflated. Both routes go through ViewDataBinding and use the default
 * DataBindingComponent unless the caller passes one. The concrete subclass hands the views to the
 * constructor. The class declares no bindable variables, so callers write values straight into the
 * exposed fields.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;

public abstract class MeasureResultTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView bottomAngleTv;

  @NonNull
  public final ShapeTextView heightTv;

  @NonNull
  public final ShapeTextView topAngleTv;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it is passed
   * unchanged to ViewDataBinding.
   */
  protected MeasureResultTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomAngleTextTv, ShapeTextView bottomAngleTv, TextView heightTextTv,
      ShapeTextView heightTv, View line1, View line2, TextView topAngleTextTv,
      ShapeTextView topAngleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAngleTv = bottomAngleTv;
    this.heightTv = heightTv;
    this.topAngleTv = topAngleTv;
  }

  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component from DataBindingUtil, so callers of this overload need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.measure_result_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MeasureResultTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached and gets no parent-based layout params, so
    // the caller must add it to a container.
    return ViewDataBinding.<MeasureResultTopLayoutBinding>inflateInternal(inflater, R.layout.measure_result_top_layout, null, false, component);
  }

  public static MeasureResultTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureResultTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated from measure_result_top_layout; the cast only holds for a
    // view from that layout.
    return (MeasureResultTopLayoutBinding)bind(component, view, R.layout.measure_result_top_layout);
  }
}
