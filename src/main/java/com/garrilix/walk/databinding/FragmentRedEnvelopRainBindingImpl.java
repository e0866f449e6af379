/*
 * Concrete binding for fragment_red_envelop_rain. The constructor collects the layout's views into
 * an array by slot, hands the fourteen views with ids to the parent, and keeps the three views
 * without ids itself. Setting click marks the binding dirty and asks for a rebind. executeBindings
 * then attaches six listeners, each calling one handler method, or removes all six when the
 * handler is null.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment;
import com.garrilix.walk.R;

public class FragmentRedEnvelopRainBindingImpl extends FragmentRedEnvelopRainBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array: slot 0 is the root, and slots 1 to
        // 14 are the views with ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.money_tv, 3);
        sViewsWithIds.put(R.id.tv_withdraw_type, 4);
        sViewsWithIds.put(R.id.avatar_iv, 5);
        sViewsWithIds.put(R.id.tv_user_name, 6);
        sViewsWithIds.put(R.id.tv_gold, 7);
        sViewsWithIds.put(R.id.tv_red_info, 8);
        sViewsWithIds.put(R.id.tv_remain_times, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
        sViewsWithIds.put(R.id.tv_submit_text, 11);
        sViewsWithIds.put(R.id.iv_ad, 12);
        sViewsWithIds.put(R.id.anim_view, 13);
        sViewsWithIds.put(R.id.tv_account_hint, 14);
    }

    public FragmentRedEnvelopRainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, the 14 views with ids, and the three views without ids at slots 15
        // to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentRedEnvelopRainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the binding watches no observables, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (LottieAnimationView) bindings[13]
            , (TextView) bindings[14]
            );
        ((View) bindings[0]).setTag(null);
        // the bound views without ids: withdraw, withdraw records, rules
        this.mboundView15 = (View) bindings[15];
        this.mboundView16 = (View) bindings[16];
        this.mboundView17 = (View) bindings[17];
        // These tags are cleared once the views are collected, the same as the root's.
        mboundView15.setTag(null);
        mboundView16.setTag(null);
        mboundView17.setTag(null);
        // setRootTag ties the root to this binding, then invalidateAll schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    private final View mboundView15;
    @NonNull
    private final View mboundView16;
    @NonNull
    private final View mboundView17;
    /**
     * Starts true so the first pass binds.
     */
    private boolean mDirty = true;

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only click is accepted. Any other id returns false, telling the caller the variable
        // wasn't set.
        if (com.garrilix.walk.BR.click != variableId) return false;
        setClick((RedEnvelopRainFragment.ClickHandler) variable);
        return true;
    }

    @Override
    public void setClick(@Nullable RedEnvelopRainFragment.ClickHandler click) {
        this.mClick = click;
        mDirty = true;
        notifyPropertyChanged(com.garrilix.walk.BR.click);
        // notifyPropertyChanged tells listeners that click changed, and requestRebind schedules
        // executeBindings to swap the listeners.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // each clickable view calls its method of the click handler
        final RedEnvelopRainFragment.ClickHandler click = mClick;
        // mClick is read once into a local, so every lambda calls the handler set at this pass
        // even if click changes before a tap. The dirty flag is cleared before the listeners are
        // replaced.
        mDirty = false;
        tvGold.setOnClickListener(click == null ? null : v -> click.showGoldShortageToast());
        animView.setOnClickListener(click == null ? null : v -> click.scrollToLatestTask());
        btnSubmit.setOnClickListener(click == null ? null : v -> click.onStartClick());
        // The views without ids: slot 15 calls showCashShortage, slot 16 calls openWithdrawPage,
        // and slot 17 calls openRulesPage.
        mboundView15.setOnClickListener(click == null ? null : v -> click.showCashShortage());
        mboundView16.setOnClickListener(click == null ? null : v -> click.openWithdrawPage());
        mboundView17.setOnClickListener(click == null ? null : v -> click.openRulesPage());
    }
}
