/*
 * Gives typed access to the dialog_modify_height layout's views, and creates the binding either by
 * inflating that layout or by binding a view already inflated from it. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id,
 * and supplies DataBindingUtil's default component when none is passed. The concrete subclass maps
 * the nine child views and passes them to the protected constructor, which keeps only ensureTv and
 * heightEdt as public fields.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.qdjb.R;

public abstract class DialogModifyHeightBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView ensureTv;

  @NonNull
  public final EditText heightEdt;

  /**
   * Parameters are ordered by name rather than by layout slot, so the subclass must cast each slot
   * into the matching position.
   */
  protected DialogModifyHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView ensureTv, EditText heightEdt, View line, ShapeConstraintLayout shapeBg,
      ShapeView shapeView, TextView topDescTv, TextView topTv, FrameLayout ttAdContainer,
      TextView unitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ensureTv = ensureTv;
    this.heightEdt = heightEdt;
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, passing root and attachToRoot through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogModifyHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogModifyHeightBinding>inflateInternal(inflater, R.layout.dialog_modify_height, null, false, component);
  }

  public static DialogModifyHeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogModifyHeightBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogModifyHeightBinding)bind(component, view, R.layout.dialog_modify_height);
  }
}
