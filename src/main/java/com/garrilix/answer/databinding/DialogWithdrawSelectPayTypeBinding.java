/*
 * Declares the pay-type dialog's binding: a cancel text, a confirm text, two option rows and a
 * check image for each row, all held in final fields, with no bindable variables. inflate() builds
 * the layout with its binding; bind() attaches to a view already inflated from
 * dialog_withdraw_select_pay_type. Both use the default component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrilix.answer.R;

/** Binding for dialog_withdraw_select_pay_type: the views its code reaches. */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout payTypeOneView;

  @NonNull
  public final LinearLayout payTypeTwoView;

  @NonNull
  public final ImageView payTypeOneCheck;

  @NonNull
  public final ImageView payTypeTwoCheck;

  @NonNull
  public final TextView confirmButton;

  /**
   * The subclass passes slots 1 to 6 of its mapBindings array in exactly this order, so reordering
   * the parameters here must be matched there.
   */
  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, LinearLayout payTypeOneView, LinearLayout payTypeTwoView, ImageView payTypeOneCheck, ImageView payTypeTwoCheck, TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.payTypeOneView = payTypeOneView;
    this.payTypeTwoView = payTypeTwoView;
    this.payTypeOneCheck = payTypeOneCheck;
    this.payTypeTwoCheck = payTypeTwoCheck;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: true adds the new view to root, while false uses
    // root only for layout parameters.
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // Looks up the binding by R.layout.dialog_withdraw_select_pay_type and casts it to this type.
    return (DialogWithdrawSelectPayTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_select_pay_type);
  }
}
