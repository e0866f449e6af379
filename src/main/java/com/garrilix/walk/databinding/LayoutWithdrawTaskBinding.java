/*
 * Wraps the view of layout_withdraw_task and looks up its five child views by id once, in the
 * constructor, so callers reach them as fields. The withdraw screen's binding reaches taskGroup
 * through it to set the video click.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.walk.R;

/** Binding of the included layout_withdraw_task. */
public final class LayoutWithdrawTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout taskGroup;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final ImageView taskStatusIcon;

  private LayoutWithdrawTaskBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.taskGroup = rootView.findViewById(R.id.task_group);
    this.taskText = rootView.findViewById(R.id.task_text);
    this.leftIcon = rootView.findViewById(R.id.left_icon);
    this.taskProgress = rootView.findViewById(R.id.task_progress);
    this.taskStatusIcon = rootView.findViewById(R.id.task_status_icon);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawTaskBinding bind(@NonNull View rootView) {
    // Each call builds a new wrapper and repeats the five lookups.
    return new LayoutWithdrawTaskBinding(rootView);
  }
}
