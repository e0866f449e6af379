/*
 * Abstract base for the dialog_check_in layout. It keeps the time text view and the back text view
 * as fields and declares setTime, which a subclass implements. Static inflate and bind methods tie
 * the class to R.layout.dialog_check_in and go through the data-binding library.
 */
package com.garrilix.qdjb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qdjb.R;

/**
 * Exposes the two text views and a bindable time. The ivTop and tvTimeTitle
 * constructor arguments are not kept.
 */
public abstract class DialogCheckInBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView tvBackBtn;
    /**
     * Read by the subclass when it binds. Values are set only through setTime.
     */
    @Bindable
    protected String mTime;
    protected DialogCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTop,
            TextView timeText, TextView tvBackBtn, TextView tvTimeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
        this.tvBackBtn = tvBackBtn;
    }

    public abstract void setTime(@Nullable String time);

    @NonNull
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // Omitting the component uses DataBindingUtil.getDefaultComponent before forwarding.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and with attachToRoot set to false.
        return ViewDataBinding.<DialogCheckInBinding>inflateInternal(inflater, R.layout.dialog_check_in, null, false, component);
    }

    @NonNull
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCheckInBinding>inflateInternal(inflater, R.layout.dialog_check_in, root, attachToRoot, component);
    }

    public static DialogCheckInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCheckInBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding an existing view requires its tag to be "layout/dialog_check_in_0", the string
        // the mapper checks for this layout id; otherwise the mapper throws.
        return (DialogCheckInBinding)bind(component, view, R.layout.dialog_check_in);
    }
}
