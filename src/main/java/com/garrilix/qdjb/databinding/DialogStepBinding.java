/*
 * Gives typed access to the dialog_step layout's views, and creates the binding by inflating that
 * layout or by binding a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.dialog_step, and uses the
 * default component when the caller passes none. The subclass passes five mapped views to the
 * protected constructor, which publishes ivClose, tvConfirm and tvStep; tvStep is an EditText, not
 * a TextView.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;

public abstract class DialogStepBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final EditText tvStep;

  /**
   * Parameters are ordered alphabetically by field name, and the subclass follows that order when
   * it casts the slots.
   */
  protected DialogStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ShapeTextView tvConfirm, EditText tvStep, ShapeTextView tvStepText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvStep = tvStep;
  }

  @NonNull
  public static DialogStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStepBinding>inflateInternal(inflater, R.layout.dialog_step, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<DialogStepBinding>inflateInternal(inflater, R.layout.dialog_step, null, false, component);
  }

  public static DialogStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStepBinding)bind(component, view, R.layout.dialog_step);
  }
}
