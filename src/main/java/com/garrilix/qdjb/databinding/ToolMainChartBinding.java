/*
 * Gives typed access to the tool_main_chart layout, exposing the root ShapeConstraintLayout and
 * the LineChartView so callers can drive the chart directly. Static factories inflate the layout
 * or wrap an existing view through ViewDataBinding, using the default DataBindingComponent unless
 * one is supplied. The layout declares no bindable variables, so no values are pushed through
 * setVariable.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.qdjb.R;
import com.garrilix.qdjb.view.LineChartView;

public abstract class ToolMainChartBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final LineChartView lineChartView;

  /**
   * The lineChatView argument is stored in lineChartView, and _localFieldCount is passed unchanged
   * to ViewDataBinding.
   */
  protected ToolMainChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout rootLayout, LineChartView lineChatView, TextView tvChartText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.lineChartView = lineChatView;
  }

  @NonNull
  public static ToolMainChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMainChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMainChartBinding>inflateInternal(inflater, R.layout.tool_main_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ToolMainChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMainChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ToolMainChartBinding>inflateInternal(inflater, R.layout.tool_main_chart, null, false, component);
  }

  public static ToolMainChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMainChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from tool_main_chart; for any other view the cast does not
    // hold.
    return (ToolMainChartBinding)bind(component, view, R.layout.tool_main_chart);
  }
}
