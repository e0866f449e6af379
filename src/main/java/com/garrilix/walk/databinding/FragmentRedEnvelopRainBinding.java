/*
 * Holds the fourteen views of fragment_red_envelop_rain that callers reach, plus one variable,
 * click, a RedEnvelopRainFragment.ClickHandler. FragmentRedEnvelopRainBindingImpl fills the view
 * fields through this constructor and decides what setting click does. inflate and bind are the
 * entry points callers use to get an instance.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment;
import com.garrilix.walk.R;

/** Binding for fragment_red_envelop_rain: the views its code reaches. */
public abstract class FragmentRedEnvelopRainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView tvWithdrawType;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvRedInfo;

  @NonNull
  public final TextView tvRemainTimes;

  @NonNull
  public final FrameLayout btnSubmit;

  @NonNull
  public final TextView tvSubmitText;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final TextView tvAccountHint;

  /**
   * Set through setClick and read back by getClick; it is null until a handler is set.
   */
  @androidx.databinding.Bindable
  protected RedEnvelopRainFragment.ClickHandler mClick;

  /**
   * The fields are final, so each view is fixed once here. _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected FragmentRedEnvelopRainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, RecyclerView recycler, TextView moneyTv, TextView tvWithdrawType, ImageView avatarIv, TextView tvUserName, TextView tvGold, TextView tvRedInfo, TextView tvRemainTimes, FrameLayout btnSubmit, TextView tvSubmitText, ImageView ivAd, LottieAnimationView animView, TextView tvAccountHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.recycler = recycler;
    this.moneyTv = moneyTv;
    this.tvWithdrawType = tvWithdrawType;
    this.avatarIv = avatarIv;
    this.tvUserName = tvUserName;
    this.tvGold = tvGold;
    this.tvRedInfo = tvRedInfo;
    this.tvRemainTimes = tvRemainTimes;
    this.btnSubmit = btnSubmit;
    this.tvSubmitText = tvSubmitText;
    this.ivAd = ivAd;
    this.animView = animView;
    this.tvAccountHint = tvAccountHint;
  }

  /**
   * The Impl stores the handler and schedules a rebind that rewires the click listeners.
   */
  public abstract void setClick(@Nullable RedEnvelopRainFragment.ClickHandler click);

  @Nullable
  public RedEnvelopRainFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentRedEnvelopRainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates and binds in one step with the default component. The result is the Impl that
    // DataBinderMapperImpl builds for this layout's tag.
    return ViewDataBinding.<FragmentRedEnvelopRainBinding>inflateInternal(inflater, R.layout.fragment_red_envelop_rain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRedEnvelopRainBinding bind(@NonNull View view) {
    // The view must carry this layout's tag, which DataBinderMapperImpl checks before building the
    // Impl; any other tag throws.
    return (FragmentRedEnvelopRainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_red_envelop_rain);
  }
}
