/*
 * Declares the withdraw-account dialog's binding: eight views looked up by id and held in final
 * fields, plus two bindable variables whose setters the subclass must supply. The views are fixed
 * at construction and never reassigned. bind() attaches to a view already inflated from
 * dialog_withdraw_account.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog;

/**
 * Binding for dialog_withdraw_account, the withdraw result dialog.
 */
public abstract class DialogWithdrawAccountBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNormalTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Readable through getCoinCount. DialogWithdrawAccountBindingImpl updates no view from it.
   */
  @Bindable
  protected Integer mCoinCount;

  @Bindable
  protected WithdrawAccountDialog.ActionHandler mHandler;

  /**
   * The subclass passes each view out of its mapBindings array in this parameter order.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected DialogWithdrawAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, Button btnConfirm, ImageView ivClose, LinearLayout llNormalTips,
      TextView tvDesc, TextView tvMoney, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.llNormalTips = llNormalTips;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setCoinCount(@Nullable Integer coinCount);

  @Nullable
  public Integer getCoinCount() {
    return mCoinCount;
  }

  public abstract void setHandler(@Nullable WithdrawAccountDialog.ActionHandler handler);

  @Nullable
  public WithdrawAccountDialog.ActionHandler getHandler() {
    return mHandler;
  }

  /**
   * Binds an existing view using the default DataBindingComponent, through the two-argument form.
   */
  public static DialogWithdrawAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own component. The lookup is keyed by
   * R.layout.dialog_withdraw_account, and the result is cast to this type.
   */
  @Deprecated
  public static DialogWithdrawAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWithdrawAccountBinding)bind(component, view, R.layout.dialog_withdraw_account);
  }
}
