/*
 * Declares the typed view fields and the proxyClick variable of the fragment_sleep_record_ready
 * layout, together with the static entry points that build a binding for it. Every inflate
 * overload ends in inflateInternal with that layout id, and every bind overload ends in the base
 * class's bind. Overloads without a component pass DataBindingUtil's default. The concrete
 * subclass fills the fields from the mapped views and implements setProxyClick.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.sleep.ui.fragment.SleepRecordReadyFragment;

/**
 * Binding for fragment_sleep_record_ready: the status-bar pad, the included title bar and the
 * start button, and the proxyClick variable.
 */
public abstract class FragmentSleepRecordReadyBinding extends ViewDataBinding {
  @NonNull
  public final TextView startButton;

  @NonNull
  public final FrameLayout statusBar;

  /**
   * This is the binding of the included title bar, so the TitleBar inside it is reached through
   * this field rather than directly.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBarLayout;

  @Bindable
  protected SleepRecordReadyFragment.ProxyClick mProxyClick;

  protected FragmentSleepRecordReadyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView startButton, FrameLayout statusBar,
      LayoutTitleBarBinding titleBarLayout) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, the
    // title bar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = startButton;
    this.statusBar = statusBar;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x2 and asks for a rebind.
   */
  public abstract void setProxyClick(@Nullable SleepRecordReadyFragment.ProxyClick proxyClick);

  @Nullable
  public SleepRecordReadyFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static FragmentSleepRecordReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return ViewDataBinding.<FragmentSleepRecordReadyBinding>inflateInternal(inflater, R.layout.fragment_sleep_record_ready, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepRecordReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added somewhere.
    return ViewDataBinding.<FragmentSleepRecordReadyBinding>inflateInternal(inflater, R.layout.fragment_sleep_record_ready, null, false, component);
  }

  public static FragmentSleepRecordReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepRecordReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_sleep_record_ready for this lookup and cast to succeed.
    return (FragmentSleepRecordReadyBinding)bind(component, view, R.layout.fragment_sleep_record_ready);
  }
}
