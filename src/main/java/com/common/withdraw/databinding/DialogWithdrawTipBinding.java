/*
 * Exposes the title, content, ok and close views of dialog_withdraw_tip. inflate builds the layout
 * and its binding together with the default component, and bind wraps a view already inflated from
 * that layout.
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

/** Binding for dialog_withdraw_tip: the views its dialog reaches. */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final ImageView closeBtn;

  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, TextView contentTv, TextView okBtn, ImageView closeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.okBtn = okBtn;
    this.closeBtn = closeBtn;
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Throws when the tag on view names a layout other than dialog_withdraw_tip.
   */
  public static DialogWithdrawTipBinding bind(@NonNull View view) {
    return (DialogWithdrawTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_tip);
  }
}
