/*
 * Abstract base of the real-name form's binding. It holds typed references to the six id-carrying
 * views of dialog_real_name_auth, set once through the constructor and final afterwards. inflate
 * inflates the layout and bind wraps a view that is already inflated, both with the default
 * component; the concrete object is a DialogRealNameAuthBindingImpl that the module's mapper
 * builds.
 */
package com.weldeza.home.databinding;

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

import com.weldeza.home.R;

/**
 * Binding for dialog_real_name_auth, the real-name form.
 */
public abstract class DialogRealNameAuthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  protected DialogRealNameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      EditText etCard,
      EditText etName,
      TextView tvCard,
      TextView tvName,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.etCard = etCard;
    this.etName = etName;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static DialogRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogRealNameAuthBinding>inflateInternal(inflater, R.layout.dialog_real_name_auth, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRealNameAuthBinding bind(@NonNull View view) {
    // Goes through the mapper's getDataBinder with this layout id, so the view must be this
    // layout's root carrying the expected tag, or the mapper throws.
    return (DialogRealNameAuthBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_name_auth);
  }
}
