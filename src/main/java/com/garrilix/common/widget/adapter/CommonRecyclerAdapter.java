/*
 * Backs a RecyclerView with a list of items and one item layout. onCreateViewHolder inflates the
 * layout and wraps it in a BaseAdapterHelper inside a Holder, and onBindViewHolder passes that
 * helper, the item and its position to the subclass's onUpdate. The helper caches child lookups,
 * so each holder finds its views once.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter of one item layout: the subclass binds each item in onUpdate. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.Holder> {
    protected final Context context;
    private final int layoutId;
    private List<T> data;

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /** Shows the items of list in place of the current ones. */
    public void replaceAll(List<T> list) {
        // Null clears the list; any other list is copied, so the caller's later edits stay out
        // until the next call, and every row is rebound.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent for its layout params but not attached, since RecyclerView attaches
        // item views itself.
        return new Holder(new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        onUpdate(holder.helper, data.get(position), position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final BaseAdapterHelper helper;

        Holder(BaseAdapterHelper helper) {
            super(helper.getConvertView());
            this.helper = helper;
        }
    }
}
