/*
 * Declares the wallet screen's binding: status-bar and task-list frames, a refresh layout and
 * list, money, title, description and no-data texts, the back and withdraw controls, and a nested
 * title-bar binding. It also holds two bindable variables, click and resource. The views are fixed
 * at construction. setClick and setResource are left to the subclass, and bind() attaches to an
 * existing view of fragment_user_wallet.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for fragment_user_wallet, the task-withdraw wallet.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final FrameLayout flTaskList;

  /**
   * This is a binding, not a view. The included title bar has its own state, which the subclass
   * invalidates, checks for pending work, rebinds and gives a lifecycle owner alongside its own.
   */
  @NonNull
  public final IncludeWalletTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBtnWithdraw;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawDetail;

  @Bindable
  protected UserWalletFragment mClick;

  /**
   * Raw Resource type: no element type is fixed, so a reader must cast the data it gets back.
   */
  @Bindable
  protected Resource mResource;

  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dataRv, FrameLayout flStatusBar, FrameLayout flTaskList,
      IncludeWalletTitleBarBinding includeTitleBar, ImageView ivBack, PullRefreshLayout refreshLayout,
      TextView tvBtnWithdraw, TextView tvDesc, TextView tvMoney, TextView tvNoData, TextView tvTitle,
      TextView tvWithdrawDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataRv = dataRv;
    this.flStatusBar = flStatusBar;
    this.flTaskList = flTaskList;
    this.includeTitleBar = includeTitleBar;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  public abstract void setClick(@Nullable UserWalletFragment click);

  @Nullable
  public UserWalletFragment getClick() {
    return mClick;
  }

  public abstract void setResource(@Nullable Resource resource);

  @Nullable
  public Resource getResource() {
    return mResource;
  }

  /**
   * Binds an existing view with the default component, through the two-argument form.
   */
  public static FragmentUserWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserWalletBinding)bind(component, view, R.layout.fragment_user_wallet);
  }
}
