/*
 * Declares the typed views of the fragment_withdraw layout and its one variable, click. Two of
 * those views are bindings of included layouts. It offers a single inflate entry point and a
 * single bind entry point, and both use DataBindingUtil's default component. The subclass turns
 * the mapped slots into these fields and, on each rebind, wires click's handlers onto the views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

/** Binding for fragment_withdraw: the withdraw sheet, its amount grid, balance, task row and submit bar. */
public abstract class FragmentWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A ViewBinding over the included header, built from the mapped view, through which the balance
   * text moneyText is reached.
   */
  @NonNull
  public final LayoutWithdrawHeaderBinding headerLayout;

  /**
   * The subclass wires this binding's taskLayout.taskGroup to the video click.
   */
  @NonNull
  public final LayoutWithdrawBottomBinding bottomLayout;

  @NonNull
  public final ImageView submitBtn;

  @NonNull
  public final ImageView videoIcon;

  /**
   * The subclass's listeners capture the value current at rebind time, so a later setClick reaches
   * the views only after the next pass.
   */
  @Bindable
  protected WithdrawFragment.ClickProxy mClick;

  protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RecyclerView recycler, LayoutWithdrawHeaderBinding headerLayout,
      LayoutWithdrawBottomBinding bottomLayout, ImageView submitBtn, ImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recycler = recycler;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.submitBtn = submitBtn;
    this.videoIcon = videoIcon;
  }

  public abstract void setClick(@Nullable WithdrawFragment.ClickProxy click);

  @Nullable
  public WithdrawFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root is the parent; with attachToRoot false, adding the returned root view is left to the
    // caller.
    return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWithdrawBinding bind(@NonNull View view) {
    // view must be the root of fragment_withdraw for this lookup and cast to succeed.
    return (FragmentWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_withdraw);
  }
}
