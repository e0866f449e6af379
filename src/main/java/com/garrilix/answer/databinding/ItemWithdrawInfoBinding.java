/*
 * Abstract binding for item_withdraw_info with a single variable, item. The setter is abstract, so
 * the generated subclass can mark its dirty flag and request a rebind.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

/**
 * Binding for item_withdraw_info, one line of the winners ticker: who withdrew how much.
 */
public abstract class ItemWithdrawInfoBinding extends ViewDataBinding {
  /**
   * Holds the row's data. It is null until setItem is called, and the subclass then leaves the
   * text empty.
   */
  @Bindable
  protected WithdrawInfoBean.Lb_list mItem;

  protected ItemWithdrawInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass's implementation stores the item, sets its dirty bit, notifies BR.item and
   * requests a rebind.
   */
  public abstract void setItem(@Nullable WithdrawInfoBean.Lb_list item);

  @Nullable
  public WithdrawInfoBean.Lb_list getItem() {
    return mItem;
  }

  /**
   * Inflates with no parent and unattached, so a caller that adds the root to a container gives it
   * layout params there.
   */
  @NonNull
  public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemWithdrawInfoBinding>inflateInternal(inflater, R.layout.item_withdraw_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWithdrawInfoBinding bind(@NonNull View view) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (ItemWithdrawInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_withdraw_info);
  }
}
