/*
 * Declares the typed views and two variables, click and viewModel, of the fragment_sleep_recording
 * layout, together with the static inflate and bind entry points. The four inflate overloads
 * reduce to two calls to inflateInternal, one with a parent and one without. The two bind
 * overloads reduce to the base class's bind. Forms without a component fill in DataBindingUtil's
 * default. The subclass supplies the setters, which store the variable, mark it dirty and ask for
 * a rebind.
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
import com.garrilix.walk.sleep.ui.fragment.SleepRecordingFragment;
import com.garrilix.walk.sleep.viewmodel.RecordViewModel;

/**
 * Binding for fragment_sleep_recording: the clock, the time left, the wake-up tip, the area that a
 * long press stops, and the variables click (its toAlarm opens the alarm dialog) and viewModel.
 */
public abstract class FragmentSleepRecordingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout recordLayout;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWakeupTip;

  /**
   * The subclass's alarm-text listener reads this field when the tap arrives, so a later setClick
   * takes effect without installing a new listener.
   */
  @Bindable
  protected SleepRecordingFragment.ProxyClick mClick;

  /**
   * It is only kept for getViewModel and for property-change observers; no binding expression in
   * this layout takes a value from it.
   */
  @Bindable
  protected RecordViewModel mViewModel;

  /**
   * The subclass finds the views in the mapped slots and casts them; this constructor only stores
   * them.
   */
  protected FragmentSleepRecordingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout recordLayout, FrameLayout statusBar, TextView tvRestTime,
      TextView tvTime, TextView tvWakeupTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordLayout = recordLayout;
    this.statusBar = statusBar;
    this.tvRestTime = tvRestTime;
    this.tvTime = tvTime;
    this.tvWakeupTip = tvWakeupTip;
  }

  /**
   * Implemented by the subclass, which sets dirty bit 0x1, notifies BR.click and requests a
   * rebind.
   */
  public abstract void setClick(@Nullable SleepRecordingFragment.ProxyClick click);

  @Nullable
  public SleepRecordingFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Implemented by the subclass, which sets dirty bit 0x2, notifies BR.viewModel and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable RecordViewModel viewModel);

  @Nullable
  public RecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root and this binding is still
    // returned.
    return ViewDataBinding.<FragmentSleepRecordingBinding>inflateInternal(inflater, R.layout.fragment_sleep_recording, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes stay unapplied until the caller adds the view.
    return ViewDataBinding.<FragmentSleepRecordingBinding>inflateInternal(inflater, R.layout.fragment_sleep_recording, null, false, component);
  }

  public static FragmentSleepRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_sleep_recording for this lookup and cast to succeed.
    return (FragmentSleepRecordingBinding)bind(component, view, R.layout.fragment_sleep_recording);
  }
}
