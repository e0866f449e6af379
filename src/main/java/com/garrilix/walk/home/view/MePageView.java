/*
 * Builds and drives the personal-center list shown in a pull-to-refresh RecyclerView. onCreateView
 * inflates the layout, registers one binder per item class on a MultiTypeAdapter, schedules the
 * first refresh 200 ms later and subscribes to EventBus. Each refresh resets page to 1, clears the
 * presenter cache and asks the presenter to load that page. Results come in through onDataLoaded,
 * which replaces the list, moves most feature entries into featureItems for UserSettingActivity
 * and advances page, or through onDataError. A gold event patches the user row in place, and a
 * WeChat sync event only sets a flag that refreshIfSynced later turns into one refresh.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.ActionCode;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.MePresenter;
import com.garrilix.walk.home.view.binder.BannerBinder;
import com.garrilix.walk.home.view.binder.ImageAdTaskBinder;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.MeCompanyBinder;
import com.garrilix.walk.home.view.binder.MeDividerBinder;
import com.garrilix.walk.home.view.binder.MeFeatureBinder;
import com.garrilix.walk.home.view.binder.MeUserInfoBinder;
import com.garrilix.walk.home.view.binder.TaskBinder;
import com.garrilix.walk.utils.GoldUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogUtil;
import unnamed.MeClickListener;
import unnamed.SpHelper;

/**
 * 个人中心控制
 */
public class MePageView implements PullRefreshLayout.OnRefreshListener {

    private static final String logTag= "\u10bf";
    private View rootView;

    private MultiTypeAdapter adapter;
    private List<Object> items;
    private XLinearLayoutManager layoutManager;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Feature entries taken out of the list by filterFeatureItems and passed to
     * UserSettingActivity; null until onCreateView.
     */
    private List<HomeMeFeatures.DataBean.ListBean> featureItems;
    private ProgressBar loadingBar;
    private Context context;
    private RelativeLayout gamesCenterView;
    /**
     * Set by each sync event and cleared by refreshIfSynced, so several events before the next
     * check cause only one refresh.
     */
    private boolean synWeChatPending;
    private MePresenter presenter;
    private MeClickListener clickListener;
    /**
     * Reset to 1 on every refresh and incremented after each non-empty load, so after the first
     * successful load it is 2.
     */
    private int page = 1;

    public MePageView(Context context, MePresenter presenter, MeClickListener clickListener) {
        items = new ArrayList<>();
        this.context = context;
        this.presenter = presenter;
        this.clickListener = clickListener;
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Loops over a snapshot so that removing from items inside the loop is allowed. Feature
     * entries whose text is one of the five fixed labels stay in the list, and the "用户协议" one gets
     * setFirst(true). Every other feature entry moves to featureItems, and items of other classes
     * are untouched. Example: [user info, feature A, feature "用户协议"] becomes [user info, feature
     * "用户协议"] with featureItems [A].
     */
    private void filterFeatureItems() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // onCreateView allocates featureItems before the adapter, and the only caller runs after
        // an adapter null check, so featureItems is non-null here.
        featureItems.clear();
        CopyOnWriteArrayList<Object> cloneList = new CopyOnWriteArrayList<>(items);
        for (Object item : cloneList) {
            if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean itemBean = (HomeMeFeatures.DataBean.ListBean) item;

                if ("用户协议".equals(itemBean.getText())
                        || "隐私政策".equals(itemBean.getText())
                        || "关于我们".equals(itemBean.getText())
                        || "版本更新".equals(itemBean.getText())
                        || "联系客服".equals(itemBean.getText())) {
                    if ("用户协议".equals(itemBean.getText())) {
                        itemBean.setFirst(true);
                    }
                    continue;
                }

                featureItems.add(itemBean);
                items.remove(item);
            }
        }

    }

    /**
     * Loading and empty views are hidden before the presenter check, so a null presenter still
     * clears them. TabConfigEvent is posted only on refreshes that reach the presenter.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        page=1;
        hideLoading();
        hideEmptyView();

        if (presenter == null) {
            return;
        }
        presenter.clearCache();
        presenter.loadData(page);
        EventBus.getDefault().post(new TabConfigEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // Only position 0 is patched, and only when it holds a HomeMeUserInfo with data. The
        // event's contents are not read.
        if (event == null || items == null || items.isEmpty()) {
            return;
        }
        Object item = items.get(0);
        if (item instanceof HomeMeUserInfo) {
            HomeMeUserInfo.DataBean data = ((HomeMeUserInfo) item).getData();
            if (data == null) {
                return;
            }
            // The value comes from the stored KEY_USER_GOLD string, default "0", formatted by
            // GoldUtils.parseGold.
            String gold = SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0");
            String newGold = GoldUtils.parseGold(gold);
            data.setGold(newGold);
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        if (event != null && event.isSynWeChat()) {
            synWeChatPending = true;
            LogUtil.i(logTag,"onSynWeChatEvent");
        }
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    /**
     * Rows already shown stay visible after a failed refresh; the empty view appears only when the
     * adapter has nothing to show.
     */
    public void onDataError(String errorMsg) {
        hideLoading();

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }

        LogUtil.e(logTag,errorMsg);
    }

    /**
     * Before onCreateView the adapter is null, so results that arrive then are dropped after the
     * spinner is stopped.
     */
    public void onDataLoaded(List<Object> newItems) {
        hideLoading();

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter == null) {
            return;
        }

        // A non-empty response fully replaces the list rather than appending to it, then filters
        // it, reloads AppConfig and advances page.
        if (newItems != null && !newItems.isEmpty()) {
            items.clear();
            items.addAll(newItems);

            filterFeatureItems();

            AppConfig.INSTANCE.loadConfig();

            hideEmptyView();

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            page++;
        } else {
            // A null or empty response keeps the current list and page; the empty view shows only
            // when the adapter's list is non-null and empty.
            if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                showEmptyView();
            }
        }
    }

    /**
     * Turns a pending sync event into a full refresh, clearing the flag first so it fires once per
     * event burst.
     */
    public void refreshIfSynced() {
        if (synWeChatPending) {
            synWeChatPending = false;
            onRefresh();
        }
    }

    public void registerEvents() {
        EventBus.getDefault().register(this);
    }

    /**
     * featureItems is an ArrayList, which is Serializable, so the cast holds; before onCreateView
     * the extra is null.
     */
    public void openUserSettings() {
        Intent intent = new Intent(context, UserSettingActivity.class);
        intent.putExtra("HomeMeFeaturesList", (Serializable) featureItems);
        context.startActivity(intent);
    }

    public void onViewDestroyed() {}

    public void onCreateView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        // Inflated without a parent, so the caller must attach rootView itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.home_me_view, null);
        // 创建一个空的功能项列表
        featureItems = new ArrayList<>();
        // 创建一个空的多类型 RecyclerView 适配器
        adapter = new MultiTypeAdapter();
        // Each item class maps to exactly one binder; TaskBinder is given ActionCode.TASK_CLICK as
        // its click action.
        adapter.register(HomeMeUserInfo.class, new MeUserInfoBinder(clickListener));
        adapter.register(HomeBannerInfo.class, new BannerBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new TaskBinder(ActionCode.TASK_CLICK));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new MeFeatureBinder());
        adapter.register(HomeMeDivider.class, new MeDividerBinder());
        adapter.register(HomeMeCompany.class, new MeCompanyBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        adapter.register(HomeImageAdTask.class, new ImageAdTaskBinder());

        // 找到布局
        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        // 配置 RecyclerView
        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 动画设为空
        recyclerView.setItemAnimator(null);
        // 配置下拉刷新
        refreshLayout.setOnRefreshListener(this);

        // 加载数据
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after onCreateView through rootView's message queue rather than
                // inside onCreateView itself.
                onRefresh();
            }
        }, 200);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh runs only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    onRefresh();
                }
            }
        });

        // 注册事件
        EventBus.getDefault().register(this);
    }

}
