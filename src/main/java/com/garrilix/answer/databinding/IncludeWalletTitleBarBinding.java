/*
 * Abstract binding for include_wallet_title_bar. It declares no variables and no view fields, and
 * its bind methods find the concrete binding by the layout id.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/**
 * Binding for include_wallet_title_bar, the wallet's title: only its root is used.
 */
public abstract class IncludeWalletTitleBarBinding extends ViewDataBinding {
  protected IncludeWalletTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component held by DataBindingUtil.
   */
  public static IncludeWalletTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWalletTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for this layout id to this type.
    return (IncludeWalletTitleBarBinding)bind(component, view, R.layout.include_wallet_title_bar);
  }
}
