/*
 * Wraps the view of layout_withdraw_bottom. The constructor looks up the submit bar and the
 * included task row by id once, and wraps the task row in its own LayoutWithdrawTaskBinding.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.walk.R;

/** Binding of the included layout_withdraw_bottom, with its included task row. */
public final class LayoutWithdrawBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout submitBar;

  @NonNull
  public final LayoutWithdrawTaskBinding taskLayout;

  private LayoutWithdrawBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.submitBar = rootView.findViewById(R.id.submit_bar);
    // The task row view is found under task_layout, and that binding then looks up the row's own
    // children inside it.
    this.taskLayout = LayoutWithdrawTaskBinding.bind(rootView.findViewById(R.id.task_layout));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawBottomBinding bind(@NonNull View rootView) {
    return new LayoutWithdrawBottomBinding(rootView);
  }
}
