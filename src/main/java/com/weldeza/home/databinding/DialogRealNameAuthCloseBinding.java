/*
 * Abstract base of the give-up confirmation's binding: final, typed references to the close icon
 * and the two texts of dialog_real_name_auth_close, set once by the constructor. inflate builds
 * the layout with the default component. bind wraps an existing root through the mapper, which
 * throws unless the view carries this layout's tag.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

/**
 * Binding for dialog_real_name_auth_close, the give-up confirmation.
 */
public abstract class DialogRealNameAuthCloseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotice;

  protected DialogRealNameAuthCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvCancel,
      TextView tvNotice) {
    // _localFieldCount is the number of observed fields, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvNotice = tvNotice;
  }

  @NonNull
  public static DialogRealNameAuthCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogRealNameAuthCloseBinding>inflateInternal(inflater, R.layout.dialog_real_name_auth_close, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRealNameAuthCloseBinding bind(@NonNull View view) {
    return (DialogRealNameAuthCloseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_name_auth_close);
  }
}
