/*
 * Abstract base for the dialog_bottom_select_data layout. It exposes a TextPickerView plus cancel
 * and confirm text views, and offers static inflate and bind methods tied to
 * R.layout.dialog_bottom_select_data. DialogBottomSelectDataBindingImpl fills the fields from the
 * inflated tree.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qdjb.R;

import me.simple.picker.widget.TextPickerView;

public abstract class DialogBottomSelectDataBinding extends ViewDataBinding {
    @NonNull
    public final TextPickerView picker;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    /**
     * Five views arrive, but textView21 and view5 are discarded; only picker, tvCancel and
     * tvConfirm are kept.
     */
    protected DialogBottomSelectDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextPickerView picker, TextView textView21, TextView tvCancel, TextView tvConfirm, View view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogBottomSelectDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls without a component use DataBindingUtil.getDefaultComponent and forward to the
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBottomSelectDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot set to false leaves the inflated root unattached.
        return ViewDataBinding.<DialogBottomSelectDataBinding>inflateInternal(inflater, R.layout.dialog_bottom_select_data, null, false, component);
    }

    @NonNull
    public static DialogBottomSelectDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBottomSelectDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBottomSelectDataBinding>inflateInternal(inflater, R.layout.dialog_bottom_select_data, root, attachToRoot, component);
    }

    public static DialogBottomSelectDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBottomSelectDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The view's tag must be "layout/dialog_bottom_select_data_0", the string the mapper
        // checks for this layout id, or binding throws instead of returning.
        return (DialogBottomSelectDataBinding)bind(component, view, R.layout.dialog_bottom_select_data);
    }
}
