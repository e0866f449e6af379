/*
 * Declares the typed root of the layout_title_bar layout, a TitleBar, together with the static
 * inflate and bind entry points for it. Every inflate overload ends in inflateInternal with
 * R.layout.layout_title_bar, and every bind overload ends in the base class's bind. Forms without
 * a component pass DataBindingUtil's default. The ready screen's binding reaches this type through
 * its titleBarLayout field.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.hjq.bar.TitleBar;

/**
 * Binding for layout_title_bar, the title bar included by the sleep ready screen.
 */
public abstract class LayoutTitleBarBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself; the subclass fills it from slot 0.
   */
  @NonNull
  public final TitleBar titleBar;

  protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root and this binding is still
    // returned.
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes stay unapplied until the caller adds the view.
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
  }

  public static LayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_title_bar for this lookup and cast to succeed.
    return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
  }
}
