/*
 * Keeps five text views and a close image of dialog_withdraw_success_new for the dialog that uses
 * them. inflate makes the layout and its binding together, and bind attaches to a view already
 * inflated; both use the default component.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/** Binding for dialog_withdraw_success_new: the views its dialog reaches. */
public abstract class DialogWithdrawSuccessNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  protected DialogWithdrawSuccessNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moneyTv, TextView payTypeTv, TextView contentTv, TextView bottomTv, ImageView closeBtn, TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyTv = moneyTv;
    this.payTypeTv = payTypeTv;
    this.contentTv = contentTv;
    this.bottomTv = bottomTv;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
  }

  @NonNull
  public static DialogWithdrawSuccessNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogWithdrawSuccessNewBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only a view whose tag names dialog_withdraw_success_new is accepted; any other tag makes the
   * binding lookup throw.
   */
  public static DialogWithdrawSuccessNewBinding bind(@NonNull View view) {
    return (DialogWithdrawSuccessNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_success_new);
  }
}
