/*
 * Gives typed access to the fragment_check_in layout's views, and creates the binding by inflating
 * that layout or by binding an existing view. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.fragment_check_in, with
 * DataBindingUtil's default component when none is given. The subclass maps eleven child views and
 * passes them to the protected constructor. That constructor publishes seven of them: the two
 * Group helpers, the sport image, the title bar and the three button TextViews.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.qdjb.R;

public abstract class FragmentCheckInBinding extends ViewDataBinding {
  /**
   * These are ConstraintLayout Group helpers: setting visibility on a Group applies it to every
   * view the group references, so each field switches a set of views at once.
   */
  @NonNull
  public final Group groupAlreadyStarted;

  @NonNull
  public final Group groupNotStarted;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFinishBtn;

  @NonNull
  public final TextView tvPauseBtn;

  @NonNull
  public final TextView tvStartBtn;

  protected FragmentCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View flTranslucent, Group groupAlreadyStarted, Group groupNotStarted, ImageView ivSport,
      ImageView ivSportBackground, TitleBar titleBar, TextView tvFinishBtn, TextView tvPauseBtn,
      TextView tvStartBtn, TextView tvTime, TextView tvTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAlreadyStarted = groupAlreadyStarted;
    this.groupNotStarted = groupNotStarted;
    this.ivSport = ivSport;
    this.titleBar = titleBar;
    this.tvFinishBtn = tvFinishBtn;
    this.tvPauseBtn = tvPauseBtn;
    this.tvStartBtn = tvStartBtn;
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with a non-null root and attachToRoot true,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckInBinding>inflateInternal(inflater, R.layout.fragment_check_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckInBinding>inflateInternal(inflater, R.layout.fragment_check_in, null, false, component);
  }

  public static FragmentCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckInBinding)bind(component, view, R.layout.fragment_check_in);
  }
}
