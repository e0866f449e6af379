/*
 * Abstract base for the dialog_body_data layout. It keeps four of the layout's views as public
 * fields and offers static inflate and bind methods tied to R.layout.dialog_body_data, all of
 * which go through the data-binding library. The concrete DialogBodyDataBindingImpl supplies the
 * views from the inflated tree.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qdjb.R;

public abstract class DialogBodyDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ShapeTextView confirmButton;
    @NonNull
    public final EditText heightInput;
    @NonNull
    public final EditText weightInput;
    /**
     * Nine views arrive in the order the subclass passes them, but only closeButton,
     * confirmButton, heightInput and weightInput are stored; the backgrounds and the text labels
     * are dropped.
     */
    protected DialogBodyDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton,
            ShapeTextView confirmButton, ShapeTextView heightBg, EditText heightInput, TextView tvHeightText,
            TextView titleText, ShapeTextView weightBg, EditText weightInput, TextView tvWeightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.heightInput = heightInput;
        this.weightInput = weightInput;
    }

    @NonNull
    public static DialogBodyDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent and forward to the
        // deprecated variant.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBodyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot set to false, the inflated view is returned
        // unattached.
        return ViewDataBinding.<DialogBodyDataBinding>inflateInternal(inflater, R.layout.dialog_body_data, null, false, component);
    }

    @NonNull
    public static DialogBodyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBodyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBodyDataBinding>inflateInternal(inflater, R.layout.dialog_body_data, root, attachToRoot, component);
    }

    public static DialogBodyDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBodyDataBinding bind(@NonNull View view, @Nullable Object component) {
        // This layout id is the key the mapper's table uses, so the view's tag must be
        // "layout/dialog_body_data_0" or binding throws; the cast depends on the mapper returning
        // a DialogBodyDataBindingImpl for it.
        return (DialogBodyDataBinding)bind(component, view, R.layout.dialog_body_data);
    }
}
