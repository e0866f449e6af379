/*
 * Holds the six views of dialog_withdraw_select_pay_type_common that a dialog reaches. inflate
 * builds the layout and its binding in one step, while bind wraps a view already inflated from
 * that layout. Both go through the default DataBindingComponent, and the subclass constructor
 * fills the final fields.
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

/** Binding for dialog_withdraw_select_pay_type_common: the views its dialog reaches. */
public abstract class DialogWithdrawSelectPayTypeCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout wechatItem;

  @NonNull
  public final LinearLayout alipayItem;

  @NonNull
  public final ImageView alipayCheckIv;

  @NonNull
  public final ImageView wechatCheckIv;

  @NonNull
  public final TextView confirmBtn;

  /**
   * _localFieldCount is the number of observable fields the layout watches; the subclass passes 0.
   */
  protected DialogWithdrawSelectPayTypeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, LinearLayout wechatItem, LinearLayout alipayItem, ImageView alipayCheckIv, ImageView wechatCheckIv, TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.wechatItem = wechatItem;
    this.alipayItem = alipayItem;
    this.alipayCheckIv = alipayCheckIv;
    this.wechatCheckIv = wechatCheckIv;
    this.confirmBtn = confirmBtn;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated root to root at once.
   */
  @NonNull
  public static DialogWithdrawSelectPayTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeCommonBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Nothing is inflated here. The tag on view must name this layout, and a tag naming another
   * layout makes the lookup throw.
   */
  public static DialogWithdrawSelectPayTypeCommonBinding bind(@NonNull View view) {
    return (DialogWithdrawSelectPayTypeCommonBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_select_pay_type_common);
  }
}
