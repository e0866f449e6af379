/*
 * Turns a layout resource id and an inflated view into the matching binding class for this
 * module's nine layouts. It also lets data binding look up layout ids by tag and variable names by
 * id. getDataBinder first maps the resource id to a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag before constructing the binding. The two
 * inner lookup classes serve getLayoutId and convertBrIdToString, and layouts of other modules go
 * to the mappers that collectDependencies returns.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawExtraBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawAccountBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerWinHomeBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.IncludeWalletTitleBarBindingImpl;
import com.garrilix.answer.databinding.ItemNineLotteryGridBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers for the switch below. Each must be above 0, since SparseIntArray.get gives 0 for
   * an unknown layout, and 0 means not handled.
   */
  private static final int LAYOUT_DIALOGGAMETASK = 1;

  private static final int LAYOUT_DIALOGWITHDRAWACCOUNT = 2;

  private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE = 3;

  private static final int LAYOUT_FRAMENTANSWERWINHOME = 4;

  private static final int LAYOUT_FRAGMENTUSERWALLET = 5;

  private static final int LAYOUT_INCLUDEWALLETTITLEBAR = 6;

  private static final int LAYOUT_ITEMNINELOTTERYGRID = 7;

  private static final int LAYOUT_ITEMWITHDRAWINFO = 8;

  /**
   * 20 breaks the 1 to 8 run but works the same. The only rules are that it is positive and unique
   * among these constants.
   */
  private static final int LAYOUT_DIALOGWITHDRAWEXTRA = 20;

  /**
   * The initial capacity of 9 matches the nine layouts put below; more entries would only grow the
   * array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.dialog_withdraw_account, LAYOUT_DIALOGWITHDRAWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.dialog_withdraw_select_pay_type, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.frament_answer_win_home, LAYOUT_FRAMENTANSWERWINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.include_wallet_title_bar, LAYOUT_INCLUDEWALLETTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.item_withdraw_info, LAYOUT_ITEMWITHDRAWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrilix.answer.R.layout.dialog_withdraw_extra, LAYOUT_DIALOGWITHDRAWEXTRA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_withdraw_extra gives 20 and reaches the
    // LAYOUT_DIALOGWITHDRAWEXTRA case. A layout of another module gives 0, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag was not inflated as a data-binding layout. That is
      // treated as an error, so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGWITHDRAWEXTRA: {
          // The tag names both the layout and its variant. A view inflated from one of these
          // layouts but passed with another layout's id fails this check and throws, naming the
          // tag it got.
          if ("layout/dialog_withdraw_extra_0".equals(tag)) {
            return new DialogWithdrawExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMETASK: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWACCOUNT: {
          if ("layout/dialog_withdraw_account_0".equals(tag)) {
            return new DialogWithdrawAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE: {
          if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
            return new DialogWithdrawSelectPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENTANSWERWINHOME: {
          if ("layout/frament_answer_win_home_0".equals(tag)) {
            return new FramentAnswerWinHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_win_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWALLET: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWALLETTITLEBAR: {
          if ("layout/include_wallet_title_bar_0".equals(tag)) {
            return new IncludeWalletTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_wallet_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNINELOTTERYGRID: {
          if ("layout/item_nine_lottery_grid_0".equals(tag)) {
            return new ItemNineLotteryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWINFO: {
          if ("layout/item_withdraw_info_0".equals(tag)) {
            return new ItemWithdrawInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_info is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper does not know layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form is not handled here; every call returns null, so other mappers get the
    // chance.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // getLayoutId is the reverse of getDataBinder's tag check. "layout/item_withdraw_info_0" gives
    // R.layout.item_withdraw_info, and a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Reads InnerBrLookup; an id outside 0 to 10 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 holds the base-adapters mapper and the walk module's mapper. Data binding asks
    // them for the layouts and ids that this mapper answers with null or 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Eleven names, indexed by the BR ids 0 to 10; keep both in step when a variable is added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "clickProxy");
      sKeys.put(3, "coinCount");
      sKeys.put(4, "fragment");
      sKeys.put(5, "handler");
      sKeys.put(6, "item");
      sKeys.put(7, "loadService");
      sKeys.put(8, "owner");
      sKeys.put(9, "resource");
      sKeys.put(10, "type");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tags that getDataBinder compares, so a tag string changed in one place
     * must change in both.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/dialog_game_task_0", com.garrilix.answer.R.layout.dialog_game_task);
      sKeys.put("layout/dialog_withdraw_account_0", com.garrilix.answer.R.layout.dialog_withdraw_account);
      sKeys.put("layout/dialog_withdraw_select_pay_type_0", com.garrilix.answer.R.layout.dialog_withdraw_select_pay_type);
      sKeys.put("layout/frament_answer_win_home_0", com.garrilix.answer.R.layout.frament_answer_win_home);
      sKeys.put("layout/fragment_user_wallet_0", com.garrilix.answer.R.layout.fragment_user_wallet);
      sKeys.put("layout/include_wallet_title_bar_0", com.garrilix.answer.R.layout.include_wallet_title_bar);
      sKeys.put("layout/item_nine_lottery_grid_0", com.garrilix.answer.R.layout.item_nine_lottery_grid);
      sKeys.put("layout/item_withdraw_info_0", com.garrilix.answer.R.layout.item_withdraw_info);
      sKeys.put("layout/dialog_withdraw_extra_0", com.garrilix.answer.R.layout.dialog_withdraw_extra);
    }
  }
}
