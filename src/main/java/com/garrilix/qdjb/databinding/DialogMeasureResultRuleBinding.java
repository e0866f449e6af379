/*
 * Gives typed access to the views of the dialog_measure_result_rule layout, and creates the
 * binding by inflating that layout or by binding a view already inflated from it. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id, and uses the default component when the caller gives none. The concrete subclass maps
 * the views and calls the protected constructor, which keeps only ensureTv of the five views it
 * receives as a public field.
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
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;

public abstract class DialogMeasureResultRuleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView ensureTv;

  /**
   * Views arrive in the order of this parameter list, not in the order of their layout slots, so
   * the subclass must cast each slot into the matching position.
   */
  protected DialogMeasureResultRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView ensureTv, TextView ruleTv, ShapeConstraintLayout shapeBg, TextView topDescTv,
      TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ensureTv = ensureTv;
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // This resolves to the (inflater, Object) overload below, so the view is inflated with no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMeasureResultRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMeasureResultRuleBinding>inflateInternal(inflater, R.layout.dialog_measure_result_rule, null, false, component);
  }

  public static DialogMeasureResultRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMeasureResultRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMeasureResultRuleBinding)bind(component, view, R.layout.dialog_measure_result_rule);
  }
}
