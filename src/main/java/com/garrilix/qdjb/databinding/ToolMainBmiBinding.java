/*
 * Gives typed access to the tool_main_bmi layout: the BMI and weight value views, their detail
 * views and the button. It also holds a bindable proxyClick that the subclass's click path reads.
 * Static factories inflate the layout or wrap an existing view through ViewDataBinding, using the
 * default DataBindingComponent unless one is given. Set the handler through setProxyClick after
 * creating the binding, so the subclass can flag the change and request a rebind.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;
import com.garrilix.qdjb.ui.fragment.ToolMainFragment;

public abstract class ToolMainBmiBinding extends ViewDataBinding {
  @Bindable
  protected ToolMainFragment.ProxyClick proxyClick;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final ShapeTextView tvBmiDetail;

  /**
   * The subclass installs its single click listener on this view.
   */
  @NonNull
  public final ShapeTextView bmiButton;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final ShapeTextView tvKgDetail;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ToolMainBmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBmi, ShapeTextView tvBmiDetail, TextView tvBmiText, ShapeTextView bmiButton,
      TextView tvKg, ShapeTextView tvKgDetail, TextView tvKgText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBmi = tvBmi;
    this.tvBmiDetail = tvBmiDetail;
    this.bmiButton = bmiButton;
    this.tvKg = tvKg;
    this.tvKgDetail = tvKgDetail;
  }

  @NonNull
  public static ToolMainBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMainBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMainBmiBinding>inflateInternal(inflater, R.layout.tool_main_bmi, root, attachToRoot, component);
  }

  @NonNull
  public static ToolMainBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMainBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and the caller must place its root view.
    return ViewDataBinding.<ToolMainBmiBinding>inflateInternal(inflater, R.layout.tool_main_bmi, null, false, component);
  }

  public static ToolMainBmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMainBmiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from tool_main_bmi for the cast to hold.
    return (ToolMainBmiBinding)bind(component, view, R.layout.tool_main_bmi);
  }

  /**
   * The implementation stores the handler, sets the 0x2 dirty bit and requests a rebind. Passing
   * null stops clicks from being forwarded.
   */
  public abstract void setProxyClick(@Nullable ToolMainFragment.ProxyClick proxyClick);
}
