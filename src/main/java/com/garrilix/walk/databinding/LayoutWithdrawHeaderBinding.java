/*
 * Wraps the view of layout_withdraw_header and holds its money_text view, looked up once in bind,
 * so callers reach the balance text without searching again.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.walk.R;

/** Binding of the included layout_withdraw_header. */
public final class LayoutWithdrawHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView moneyText;

  private LayoutWithdrawHeaderBinding(@NonNull View rootView, @NonNull TextView moneyText) {
    this.rootView = rootView;
    this.moneyText = moneyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawHeaderBinding bind(@NonNull View rootView) {
    return new LayoutWithdrawHeaderBinding(rootView, rootView.findViewById(R.id.money_text));
  }
}
