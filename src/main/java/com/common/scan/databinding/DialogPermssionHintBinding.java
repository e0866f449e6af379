package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Abstract binding for R.layout.dialog_permssion_hint. Every factory below resolves that layout,
 * and the concrete object comes back through the mapper.
 */
public abstract class DialogPermssionHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeLinearLayout layContent;

  @NonNull
  public final ShapeTextView tvOpen;

  protected DialogPermssionHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ShapeLinearLayout layContent, ShapeTextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layContent = layContent;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false inflates a detached view with no parent.
    return ViewDataBinding.<DialogPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_permssion_hint, null, false, component);
  }

  public static DialogPermssionHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermssionHintBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose root tag is not "layout/dialog_permssion_hint_0" is rejected by the mapper with
    // IllegalArgumentException.
    return (DialogPermssionHintBinding)bind(component, view, R.layout.dialog_permssion_hint);
  }

  @NonNull
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment follows attachToRoot. The root still supplies layout params when it is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermssionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermssionHintBinding>inflateInternal(inflater, R.layout.dialog_permssion_hint, root, attachToRoot, component);
  }
}
