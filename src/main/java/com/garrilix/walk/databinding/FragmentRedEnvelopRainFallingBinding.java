/*
 * Holds the nine views of fragment_red_envelop_rain_falling that callers reach, including a
 * RedPacketFallingView and a ClickResultView. It declares no binding variables, so the binding
 * only saves the work of finding views by id. FragmentRedEnvelopRainFallingBindingImpl fills the
 * fields, and inflate and bind are how callers get an instance.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrilix.jxjb.redenveloprain.view.ClickResultView;
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView;
import com.garrilix.walk.R;

/** Binding for fragment_red_envelop_rain_falling: the views its code reaches. */
public abstract class FragmentRedEnvelopRainFallingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final LinearLayout groupRain;

  @NonNull
  public final TextView countdownTip;

  @NonNull
  public final RedPacketFallingView fallingView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ClickResultView clickResultView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Each field is set once here. The subclass passes 0 local fields because nothing is observed.
   */
  protected FragmentRedEnvelopRainFallingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, ImageView ivClose, ImageView ivCountdown, LinearLayout groupRain, TextView countdownTip, RedPacketFallingView fallingView, TextView tvCountdown, ClickResultView clickResultView, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.ivClose = ivClose;
    this.ivCountdown = ivCountdown;
    this.groupRain = groupRain;
    this.countdownTip = countdownTip;
    this.fallingView = fallingView;
    this.tvCountdown = tvCountdown;
    this.clickResultView = clickResultView;
    this.flContainer = flContainer;
  }

  @NonNull
  public static FragmentRedEnvelopRainFallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default component; attachToRoot adds the root to the given parent.
    return ViewDataBinding.<FragmentRedEnvelopRainFallingBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain_falling, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRedEnvelopRainFallingBinding bind(@NonNull View view) {
    // The view must carry the tag "layout/fragment_red_envelop_rain_falling_0".
    // DataBinderMapperImpl checks that tag before building the Impl and throws for any other.
    return (FragmentRedEnvelopRainFallingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_red_envelop_rain_falling);
  }
}
