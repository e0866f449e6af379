/*
 * Binds each speed-withdraw rule into a row with a progress bar of the user's level against the
 * target level, a description, an amount or failure label, and a status button. The button's text,
 * stroke colour and background follow withdraw_status. The bean itself is stored as a tag on the
 * button, so ButtonClickListener31 can read it back on click.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.List;

class SpeedListAdapter extends CommonRecyclerAdapter<UserWalletRuleListBean> {

    final UserWalletView userWalletView;

    public SpeedListAdapter(UserWalletView view, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        userWalletView = view;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean item, int position) {
        TextView taskTxTv = helper.getView(R.id.taskTargetTextTv);
        TextProgressBar taskTargetPb = helper.getView(R.id.taskTargetPb);
        TextView taskTargetTipsTv = helper.getView(R.id.taskTargetTipsTv);
        StrokeTextView txTarget = helper.getView(R.id.txTargetTv);
        // Max is the target level and progress is clamped to it. For example, user_level 7 with
        // level 5 draws 5 of 5, a full bar, and user_level 2 draws 2 of 5.
        taskTargetPb.setMax(item.getLevel());
        //使用Math.min防止进度超过最大值
        taskTargetPb.setProgress(Math.min(item.getUser_level(), item.getLevel()));
        taskTxTv.setText(item.getDescribe());
        //3已提现、5正在转账时不可点击
        txTarget.setEnabled(item.getWithdraw_status() != 3 && item.getWithdraw_status() != 5);
        if (item.getWithdraw_status() == 4) {
            taskTargetTipsTv.setText("提现失败");
        } else {
            taskTargetTipsTv.setText(MoneyUtils.formatMoney(item.getMoney()) + "元");
        }

        //   1待提现  2立即提现  3已提现  4查看原因
        if (item.getWithdraw_status() == 1) {
            txTarget.setStrokeColor(Color.parseColor("#36A231"));
            txTarget.setText("待提现");
            txTarget.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
        } else if (item.getWithdraw_status() == 2) {
            txTarget.setStrokeColor(Color.parseColor("#CD660A"));
            txTarget.setText("立即提现");
            txTarget.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
        } else if (item.getWithdraw_status() == 3) {
            txTarget.setStrokeColor(Color.parseColor("#A2A2A2"));
            txTarget.setText("已提现");
            txTarget.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
        } else if (item.getWithdraw_status() == 4) {
            txTarget.setStrokeColor(Color.parseColor("#C01B21"));
            txTarget.setText("查看原因");
            txTarget.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
        } else {
            txTarget.setStrokeColor(Color.parseColor("#A2A2A2"));
            txTarget.setText("正在转账");
            txTarget.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
        }

        // The tag has to be set here because ButtonClickListener31 casts the R.id.tagId tag
        // straight to UserWalletRuleListBean.
        txTarget.setTag(R.id.tagId, item);
        txTarget.setOnClickListener(new ButtonClickListener31(this));
    }

}
