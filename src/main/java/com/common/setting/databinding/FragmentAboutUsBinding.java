/*
 * Declares the about-us layout's views and click variable for code to reach, while a subclass does
 * the binding work. inflate builds the layout and its binding, and bind wraps a view already
 * inflated from fragment_about_us, both through DataBindingUtil's default component.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.setting.R;
import com.common.setting.ui.fragment.AboutUsFragment;

/**
 * Binding for fragment_about_us: the version text and the about list, and the click variable
 * whose onBack() the back row calls.
 */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rclData;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected AboutUsFragment.BackProxy mClick;

  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rclData, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rclData = rclData;
    this.tvVersion = tvVersion;
  }

  /**
   * Abstract so that the implementation can mark the variable dirty and schedule a rebind when it
   * is set.
   */
  public abstract void setClick(@Nullable AboutUsFragment.BackProxy click);

  @Nullable
  public AboutUsFragment.BackProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAboutUsBinding bind(@NonNull View view) {
    return (FragmentAboutUsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_about_us);
  }
}
