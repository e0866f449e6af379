/*
 * Exposes five views of the bind-pay dialog as final fields, which the implementing subclass hands
 * over through the constructor; it declares no variables. inflate builds the layout through
 * DataBindingUtil's default component, and bind wraps a view already inflated from
 * dialog_withdraw_bind_pay.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.common.withdraw.R;

/** Binding for dialog_withdraw_bind_pay: the views its code reaches. */
public abstract class DialogWithdrawBindPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView payIconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final TextView payTypeBtn;

  /**
   * _localFieldCount tells the base class how many observables the implementation may watch, and
   * the view arguments arrive already cast from the slot array.
   */
  protected DialogWithdrawBindPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView payIconIv, TextView titleTv, TextView contentTv, TextView bindBtn, TextView payTypeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payIconIv = payIconIv;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.bindBtn = bindBtn;
    this.payTypeBtn = payTypeBtn;
  }

  @NonNull
  public static DialogWithdrawBindPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogWithdrawBindPayBinding>inflateInternal(inflater, R.layout.dialog_withdraw_bind_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawBindPayBinding bind(@NonNull View view) {
    return (DialogWithdrawBindPayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_bind_pay);
  }
}
