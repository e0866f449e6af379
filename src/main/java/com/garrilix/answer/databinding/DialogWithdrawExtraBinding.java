/*
 * Declares the withdraw-extra dialog's binding: four views looked up by id and held in final
 * fields, with no bindable variables. inflate() creates the layout and its binding together, while
 * bind() wraps a view already inflated from dialog_withdraw_extra. Both use the default component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;

/** Binding for dialog_withdraw_extra: the progress rows, the action and close buttons, the ad slot. */
public abstract class DialogWithdrawExtraBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView actionBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Parameter order is recycler, action button, close button, ad container. The subclass must pass
   * its slots in this order.
   */
  protected DialogWithdrawExtraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, ImageView actionBtn, ImageView closeBtn, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.actionBtn = actionBtn;
    this.closeBtn = closeBtn;
    this.adContainer = adContainer;
  }

  @NonNull
  public static DialogWithdrawExtraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: true adds the new view to root, while false uses
    // root only for layout parameters.
    return ViewDataBinding.<DialogWithdrawExtraBinding>inflateInternal(inflater, R.layout.dialog_withdraw_extra, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWithdrawExtraBinding bind(@NonNull View view) {
    return (DialogWithdrawExtraBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_extra);
  }
}
