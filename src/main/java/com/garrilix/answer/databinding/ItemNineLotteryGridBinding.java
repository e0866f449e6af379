/*
 * Abstract binding for item_nine_lottery_grid that exposes three views of the cell as final
 * fields, which the generated subclass fills from the mapped view array. Both inflate and bind use
 * the default DataBindingComponent.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;

/** Binding for item_nine_lottery_grid: one cell of the nine-grid lottery. */
public abstract class ItemNineLotteryGridBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from slot 1 of the mapped array.
   */
  @NonNull
  public final View selectedView;

  @NonNull
  public final ImageView moneyIcon;

  @NonNull
  public final ImageView iconView;

  /**
   * The subclass passes the views in the order selectedView, moneyIcon, iconView, from slots 1, 2
   * and 3.
   */
  protected ItemNineLotteryGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View selectedView, ImageView moneyIcon, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedView = selectedView;
    this.moneyIcon = moneyIcon;
    this.iconView = iconView;
  }

  /**
   * With attachToRoot false, the root only supplies layout params and the cell is not added to it.
   */
  @NonNull
  public static ItemNineLotteryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNineLotteryGridBinding>inflateInternal(inflater, R.layout.item_nine_lottery_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNineLotteryGridBinding bind(@NonNull View view) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (ItemNineLotteryGridBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_nine_lottery_grid);
  }
}
