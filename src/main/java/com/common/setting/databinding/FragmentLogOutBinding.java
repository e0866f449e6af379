/*
 * Declares the log-out layout's reachable parts for code: the included title bar as a binding of
 * its own, the web view, and the click and vm variables with their getters. The setters are
 * abstract, and the implementation flags them dirty and rebinds. inflate uses DataBindingUtil's
 * default component, as bind does for a view already inflated from fragment_log_out.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.fragment.ToolLogOutFragment;
import com.common.setting.ui.viewmodel.LogOutViewModel;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.walk.databinding.LayoutTitleBarBinding;

/**
 * Binding for fragment_log_out: the included title bar and the page of the deletion terms; the
 * check row and the confirm button are bound to the vm and click variables.
 */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
  /**
   * This is a binding, not a view: the title bar is an include, so its own views and variables sit
   * behind this object.
   */
  @NonNull
  public final LayoutTitleBarBinding includeTitle;

  @NonNull
  public final JLWebView webView;

  /**
   * The implementation's listeners read this at click time, so while it is null the check row and
   * the button do nothing.
   */
  @Bindable
  protected ToolLogOutFragment.ProxyClick mClick;

  /**
   * vm.checked drives the check text and the button's enabled state.
   */
  @Bindable
  protected LogOutViewModel mVm;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding includeTitle, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.webView = webView;
  }

  public abstract void setClick(@Nullable ToolLogOutFragment.ProxyClick click);

  public abstract void setVm(@Nullable LogOutViewModel vm);

  @Nullable
  public ToolLogOutFragment.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public LogOutViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    return (FragmentLogOutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_log_out);
  }
}
