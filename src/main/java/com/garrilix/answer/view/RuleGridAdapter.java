/*
 * Binds the normal-withdraw amounts into the grid, one TextView per rule, showing the formatted
 * amount with a yuan suffix and the rule's selected state. Each bind attaches a fresh
 * ButtonClickListener2 that carries this adapter and the item's position.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.List;

class RuleGridAdapter extends CommonRecyclerAdapter<UserWalletRuleListBean> {

    final UserWalletView userWalletView;

    public RuleGridAdapter(UserWalletView view, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        userWalletView = view;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
        TextView digTv = helper.getView(R.id.goldTv);
        digTv.setSelected(item.isSelect());
        digTv.setText(MoneyUtils.formatMoney(item.getMoney()) + "元");
        // Binding is also where selectedRule is set: any item drawn while selected becomes the
        // view's choice. After updateRuleGrid marks item 0, the first bind of that item selects
        // it.
        if (item.isSelect()) {
            userWalletView.selectedRule = item;
        }
        digTv.setOnClickListener(new ButtonClickListener2(this, position));
    }

}
