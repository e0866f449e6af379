/*
 * Binds each LotteryData in the list to a recycled grid cell: the selected view mirrors isSelect,
 * a money icon shows only when the type is "money", and the item's URL is loaded into the icon
 * view. The count follows the list size, so the list must not be null.
 */
package com.garrilix.answer.mvvm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.garrilix.answer.R;
import com.garrilix.answer.databinding.ItemNineLotteryGridBinding;
import com.garrilix.common.bean.LotteryData;

import java.util.List;

import unnamed.ImageLoader;

public class LotteryGridAdapter extends BaseAdapter {

    private List<LotteryData> mItems;
    private Context mContext;

    public LotteryGridAdapter(Context context, List<LotteryData> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Inflates only when no recycled view is offered. A reused view is rebound below, so every
        // property set here must be set for every item.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_nine_lottery_grid, null);
        }

        ItemNineLotteryGridBinding binding = DataBindingUtil.bind(convertView);
        LotteryData lotteryData = mItems.get(i);
        binding.selectedView.setSelected(lotteryData.isSelect());
        // Any other type, including null, hides the icon, because the literal is the receiver of
        // equals.
        binding.moneyIcon.setVisibility("money".equals(lotteryData.getType()) ? View.VISIBLE : View.GONE);
        ImageLoader.INSTANCE.loadImage(mContext, lotteryData.getUrl(), binding.iconView);
        return convertView;
    }
}
