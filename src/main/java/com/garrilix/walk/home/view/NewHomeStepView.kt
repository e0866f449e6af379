/*
 * Runs the home step page. It inflates the layout, registers a binder for each item type, asks the
 * presenter to refresh, and renders the list given to onDataLoaded, with the header
 * (NewHomeMainUserInfo) expected at index 0. It also binds to the step-counting service and polls
 * it every 3 seconds, writing the total into that header. Three RepeatTimers tick every 1.1
 * seconds to count down video, task and header red-packet times in place. The money and gold lock
 * flags decide whether a redraw happens at once or is put off. onCreateContent must run before any
 * other call, and onDestroy stops the timers, unregisters from EventBus and unbinds the service.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppHolder
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.ActionCode
import com.garrilix.common.event.BalanceChangeEvent
import com.garrilix.common.event.DialogNoShowHomeAnimationEvent
import com.garrilix.common.event.SignShowClickEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.binder.AtmTaskBinder
import com.garrilix.walk.home.view.binder.DoubleTaskBinder
import com.garrilix.walk.home.view.binder.HomeTaskItemBinder
import com.garrilix.walk.home.view.binder.ImageTaskBinder
import com.garrilix.walk.home.view.binder.LotteryTaskBinder
import com.garrilix.walk.home.view.binder.MeDividerBinder
import com.garrilix.walk.home.view.binder.NewHomeTaskListViewBinder
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder
import com.garrilix.walk.home.view.binder.SingleTaskBinder
import com.garrilix.walk.home.view.binder.TaskCategoryTitleBinder
import com.garrilix.walk.home.view.binder.ToolImageTaskBinder
import com.garrilix.walk.home.view.binder.VideoTaskBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.RepeatTimer
import com.garrilix.walk.widget.FloatingWidget
import com.today.step.lib.TodayStepService
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepManager
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.Analytics
import unnamed.ClickTrace
import unnamed.HomeLifecycle
import unnamed.HomeStepCallback
import unnamed.HomeStepListener
import unnamed.LogUtil
import unnamed.ParseUtil
import unnamed.SpHelper
import unnamed.ThreadUtils
import unnamed.clickNoRepeat

/**
 * 新步数页面逻辑
 */
class NewHomeStepView(
    mContext: Activity,
    mPresenter: HomePresenter,
    mListener: HomeStepListener
) : PullRefreshLayout.OnRefreshListener, HomeStepCallback, HomeLifecycle {

    /**
     * Used as the Context for inflating and for intents, and also checked for isFinishing or
     * isDestroyed before the floating widgets are attached to it.
     */
    private val activity = mContext
    private val listener = mListener
    private val presenter = mPresenter

    private val tag = "HomeStepView"
    /**
     * Holds the service reading plus AppHolder.stepOffset. It stays 0 until the service connects,
     * and onDataLoaded copies it into every newly loaded header.
     */
    private var stepSum = 0
    /**
     * Set once the binding connects. stepConnection is kept so that onDestroy can unbind the same
     * connection object.
     */
    private var stepService: ISportStepInterface? = null
    private var stepConnection: ServiceConnection? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: XLinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    /**
     * The same list object backs the adapter for the whole life of the view. onDataLoaded clears
     * and refills it, and the timers change its elements in place by index.
     */
    private val items = ArrayList<Any>()
    private var rootLayout: RelativeLayout? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var pullRefreshLayout: PullRefreshLayout? = null
    private var floatingWidget: FloatingWidget? = null
    private var thousandsPassWidget: FloatingWidget? = null
    private var feedbackIv: ImageView? = null
    private var guideLayout: LinearLayout? = null

    //首页信息
    private var userInfo: NewHomeMainUserInfo? = null
    /**
     * The data of the header that was shown before the latest load. onDataLoaded compares it with
     * currentDataBean to detect a rise in money or in xjhb_money.
     */
    private var lastDataBean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean? = null
    private var currentDataBean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean? = null
    /**
     * The header from the latest load. It becomes userInfo only while canShowGoldAnimation is
     * true.
     */
    private var newUserInfo: NewHomeMainUserInfo? = null

    // 计时器
    private val videoCountdownTimer = RepeatTimer()
    /**
     * All three countdown timers start with no delay and tick every 1100 ms. stepTimer is started
     * separately, at 3000 ms.
     */
    private val taskCountdownTimer = RepeatTimer()
    private val hbCountdownTimer = RepeatTimer()
    private val stepTimer = RepeatTimer()

    //是否刷新首页
    private var needRefresh = false
    /**
     * These flags live in the companion, so every instance of this view shares them.
     * canShowGoldAnimation decides whether a loaded header replaces userInfo. dialogNoShowFlag
     * decides whether a money rise is swallowed after a finished home flow.
     */
    companion object {
        private var dialogNoShowFlag = true
        private var canShowGoldAnimation = true
        fun setDialogNoShowFlag(status: Boolean) {
            dialogNoShowFlag = status
        }
        fun isCanShowGoldAnimation(): Boolean = canShowGoldAnimation
        fun setCanShowGoldAnimation(status: Boolean) {
            canShowGoldAnimation = status
        }
    }
    /**
     * 页面初始化
     */
    @SuppressLint("InflateParams")
    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below get
        // events only while the page is alive.
        EventBus.getDefault().register(this)
        // Inflated without a parent; the host gets this view through getContentView.
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null) as RelativeLayout

        // Must come before refreshMainData, because onDataLoaded returns at once while adapter is
        // still null.
        setupAdapterAndViews()

        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.init()

        // Clears the header's selected position, then asks the presenter to reload.
        refreshMainData()

        // runCatching swallows any exception from starting or binding the step service, so the
        // page still loads, only without step counts.
        runCatching {
            startStepService()
        }

    }
    /**
     * 配置适配器和布局
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupAdapterAndViews() {
        // MultiTypeAdapter picks a binder by the runtime class of each item, so every class that
        // can appear in items needs a register call.
        adapter = MultiTypeAdapter()
        adapter?.register(NewHomeMainUserInfo::class.java, NewMainStepItemViewBinder(activity, this))
        adapter?.register(HomeSingleImageTask::class.java, SingleImageTaskBinder())
        adapter?.register(NewHomeSingleTask::class.java, SingleTaskBinder())
        // NewHomeDoubleTask gets a binder only when the host is a FragmentActivity, because
        // DoubleTaskBinder takes one.
        if (activity is FragmentActivity) {
            adapter?.register(NewHomeDoubleTask::class.java, DoubleTaskBinder(activity))
        }
        adapter?.register(HomeLotteryTask::class.java, LotteryTaskBinder())
        adapter?.register(HomeImageTask::class.java, ImageTaskBinder())
        // The tool binder is handed a callback that asks the listener for a refresh.
        adapter?.register(HomeToolImageTask::class.java, ToolImageTaskBinder { requestRefreshData() })

        adapter?.register(HomeMeDivider::class.java, MeDividerBinder())

        adapter?.register(HomeTaskCategoryTitle::class.java, TaskCategoryTitleBinder())
        adapter?.register(VideoTaskInfo::class.java, VideoTaskBinder())
        adapter?.register(ATMTaskInfo::class.java, AtmTaskBinder())
        // Task list beans and the whole HomeTask both get this view as their callback, so item
        // clicks come back through onTaskItemAction and the other overrides.
        adapter?.register(HomeTask.DataBean.ListBean::class.java, HomeTaskItemBinder(ActionCode.HOME_TASK, 0, this))
        adapter?.register(HomeTask::class.java, NewHomeTaskListViewBinder(ActionCode.HOME_TASK, this))

        recyclerView = rootLayout?.findViewById(R.id.recycler_view)
        emptyView = rootLayout?.findViewById(R.id.empty_view)
        loadingBar = rootLayout?.findViewById(R.id.loading_bar)
        pullRefreshLayout = rootLayout?.findViewById(R.id.pull_refresh_layout)
        guideLayout = rootLayout?.findViewById(R.id.animationLay)
        feedbackIv = rootLayout?.findViewById(R.id.feedback_iv)
        // Change animations are turned off along with the item animator; without that, every
        // countdown tick's notifyItemChanged would animate the row.
        layoutManager = XLinearLayoutManager(activity)
        layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setItemAnimator(null)
        recyclerView?.setAdapter(adapter)

        // A tap on the empty view retries the full load; ClickUtils.canClick throttles repeated
        // taps.
        emptyView?.setOnClickListener(object : View.OnClickListener {
            @ClickTrace
            override fun onClick(v: View?) {
                //点击刷新
                if (ClickUtils.canClick()) {
                    refreshAll()
                }

            }
        })
        // The pull gesture calls onRefresh below.
        pullRefreshLayout?.setOnRefreshListener(this)

        floatingWidget = rootLayout?.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener(object : View.OnClickListener {
            @ClickTrace
            override fun onClick(v: View?) {
                listener.onFloatingWidgetClick()

            }
        })
        // The guide layout opens the cash red envelope page; onDataLoaded shows it only when
        // isBaiyuan_guide is set.
        guideLayout?.setOnClickListener(object : View.OnClickListener {
            @ClickTrace
            override fun onClick(v: View?) {
                val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
                activity.startActivity(intent)

            }
        })

        thousandsPassWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsPassWidget?.let {
            // Each tap records two analytics events, the second tagged as an old or new user from
            // AdConfig, and then hands the tap to the listener.
            it.clickNoRepeat {
                Analytics.getInstance().onEvent(AppConfig.appContext, "homepg_1000yuanicon_click")
                Analytics.onEvent(AppConfig.appContext, "1000yuan-icon-click", "1000yuan-icon-click-usertype", if (AdConfig.instance.getUserData().isOld()) "老用户数" else "新用户数")
                listener.onThousandsPassClick()
            }
        }
        // Opens kf_url from the current header in a WebViewActivity with a close button. The tap
        // does nothing when the URL is empty, and onDataLoaded hides the icon in that case anyway.
        feedbackIv?.let {
            it.clickNoRepeat {
                Log.e("mingyu", "url:" + this.getCurrentUserInfo()?.data?.kf_url)
                if (ClickUtils.canClick()){
                    if (!TextUtils.isEmpty(this.getCurrentUserInfo()?.data?.kf_url)){
                        val bundle = Bundle()
                        val intent = Intent(activity, WebViewActivity::class.java)
                        bundle.putString("Url", this.getCurrentUserInfo()?.data?.kf_url)
                        bundle.putString("Task", "H5")
                        bundle.putString("Title", "意见反馈")
                        bundle.putBoolean("isShowClose", true)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Guards the floating widgets, which are attached to the activity and load images into
     * themselves.
     */
    private fun isActivityUnavailable(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * Each tick takes one off remain_time of every VideoTaskInfo still above 0. The count keeps
     * running while the lock is on; only the redraw is skipped.
     */
    private fun startVideoCountdown() {
        videoCountdownTimer.start(0L, 1100L) {
            if (adapter != null && items.isNotEmpty()) {
                for (i in 0 until items.size) {
                    val data = items[i]
                    if (data is VideoTaskInfo) {
                        if (data.data.remain_time > 0) {
                            data.data.remain_time--
                            if (isMoneyAndGoldUnlocked()) {
                                adapter?.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down every task list bean with countdown above 0. Unlike the other two timers, it
     * redraws the row even while the money or gold lock is on.
     */
    private fun startTaskCountdown() {
        taskCountdownTimer.start(0L, 1100L) {
            if (adapter != null && items.isNotEmpty()) {
                for (i in 0 until items.size) {
                    val data = items[i]
                    if (data is HomeTask.DataBean.ListBean) {
                        if (data.countdown > 0) {
                            data.countdown--
                            adapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * isRefresh is declared outside the item loop, so once any header value changes it stays true.
     * For example, a task bean with times 3 becomes 2 on the first tick, and the header row at
     * that index is redrawn.
     */
    private fun startHbCountdown() {
        hbCountdownTimer.start(0L, 1100L) {
            if (adapter != null && items.isNotEmpty()) {
                var isRefresh = false
                for (i in 0 until items.size) {
                    val data = items[i]
                    if (data is NewHomeMainUserInfo) {
                        data.taskBeanList?.let {
                            for (j in 0 until it.size) {
                                // Elvis binds tighter than the comparison, so a null bean or a
                                // null times counts as 0 and is skipped.
                                if (it[j]?.times ?: 0 > 0) {
                                    it[j]?.let {
                                        it.apply {
                                            this.times = this.times - 1
                                        }
                                    }

                                    isRefresh = true
                                }
                            }
                        }
                        // yundong_red_time counts down in the same tick. Its start is decided in
                        // onDataLoaded when the value is above 0.
                        val redCountDown = data.data?.yundong_red_time ?: 0
                        if (redCountDown > 0) {
                            data.data?.yundong_red_time = redCountDown - 1
                            isRefresh = true
                        }
                        if (isRefresh) {
                            if (isMoneyAndGoldUnlocked()) {
                                adapter?.notifyItemChanged(i)
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Returns false while either lockMoneyText or lockGoldText is set on the current header, and
     * true when there is no header data at all. Callers use it to skip or put off redraws, so the
     * header isn't rebound while a balance change is pending.
     */
    private fun isMoneyAndGoldUnlocked(): Boolean {
        return userInfo?.data?.let {
            if (it.lockMoneyText) {
                return@let false
            }
            if (it.lockGoldText) {
                return@let false
            }
            return@let true
        } ?: true


    }

    private fun requestRefreshData(){
        listener.requestRefresh()
    }

    /**
     * Loads the icon, falling back to a bundled image on error, into the thousand-yuan widget,
     * then attaches it to the activity and starts it with its visibility set to GONE.
     */
    private fun showFloatIcon(url: String?) {
        thousandsPassWidget?.let {
            it.init()
            Glide.with(AppConfig.appContext).load(url)
                    .error(R.mipmap.home_float_thousands_pass)
                    .into(it)
            it.attachActivity(activity)
            it.setWidgetVisibility(View.GONE)
            it.start()

        }


    }

    /**
     * 启动服务，开启计步
     */
    private fun startStepService() {
        // The service is started twice, through TodayStepManager and by an explicit intent
        // carrying enableNotification from the KEY_SHOW_NOTIFICATION_BAR preference, which
        // defaults to true.
        TodayStepManager.startTodayStepService(AppConfig.appContext)
        val intent = Intent(activity, TodayStepService::class.java)
        val showNotification = SpHelper.getBoolean("KEY_SHOW_NOTIFICATION_BAR", true)
        intent.putExtra("enableNotification", showNotification)
        // A failure of startService is ignored; the bind below uses BIND_AUTO_CREATE, which
        // creates the service anyway.
        try {
            activity.startService(intent)
        } catch (e: Exception) {
        }
        activity.bindService(intent, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // Wraps the raw binder in the AIDL proxy used by the step timer.
                stepService = ISportStepInterface.Stub.asInterface(service)
                try {
                    // The value read from the binder is shifted by AppHolder.stepOffset here and
                    // in the step timer, so both sources give the same total.
                    stepSum = (stepService?.getCurrentTimeSportStep() ?: 0) + AppHolder.stepOffset
                   // Draws the first reading at once instead of waiting for the first timer tick.
                   refreshStepView()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

                LogUtil.d(tag, "----initSetp----onServiceConnected 服务已启动")
                // Polling starts only after a connection exists, so stepService is set when the
                // timer first runs.
                startStepTimer()
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
            }
        }.also { stepConnection = it }, Context.BIND_AUTO_CREATE)
    }

    /**更新 步数
     *
     */
    private fun refreshStepView() {
        // The count lands in the header only after data has loaded and items[0] is a
        // NewHomeMainUserInfo. Until then it lives only in stepSum, which onDataLoaded copies in.
        // KEY_XXL_STEP is saved even when the redraw is skipped.
        LogUtil.d(tag, "----initSetp----onServiceConnected mStepSum = +$stepSum")

        if (items.isNotEmpty()) {
            val data = items[0]
            if (data is NewHomeMainUserInfo) {
                data.stepSum = stepSum
                if (isMoneyAndGoldUnlocked()) {
                    adapter?.notifyItemChanged(0)
                }
                SpHelper.putInt("KEY_XXL_STEP", stepSum)

            }

        }
    }

    private fun refreshMainData() {
        // Resets the shared selection in the header binder, so a reload shows no selected entry.
        NewMainStepItemViewBinder.setSelectedPosition(RecyclerView.NO_POSITION)
        presenter.refresh()
    }

    fun getCurrentUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    fun getCurrentDataBean(): NewHomeMainUserInfo.NewHomeMainUserInfoDataBean? {
        return currentDataBean
    }

    override fun getUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }

    /**
     * A pull refresh also posts TabConfigEvent, which refreshAll and refreshMainData do not.
     */
    override fun onRefresh() {
        EventBus.getDefault().post(TabConfigEvent())
        presenter.refresh()
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun hideLoadingBar() {
        loadingBar?.visibility = View.GONE
    }

    /**
     * Hides the loading bar and the empty view before reloading, so the retry starts from a clean
     * screen.
     */
    fun refreshAll() {
        postHideLoadingBar()
        hideEmptyView()
        NewMainStepItemViewBinder.setSelectedPosition(RecyclerView.NO_POSITION)
        presenter.refresh()
    }

    override fun onError(errMsg: String) {
        LogUtil.e(tag, "errMsg = $errMsg")
    }

    /**
     * Sets needRefresh so that the next onResume tries again. It resets HomeActivity.errorCount
     * and shows the empty view only when nothing is displayed, so older content stays on screen.
     */
    fun onLoadFailed(errMsg: String) {
        LogUtil.d(tag, errMsg)
        needRefresh = true
        postHideLoadingBar()

        HomeActivity.errorCount = 0

        pullRefreshLayout?.setRefreshing(false)
        adapter?.let {
            if (it.getItems().isEmpty()){
                showEmptyView()
            }else{
                hideEmptyView()
            }
        }

    }

    /**
     * Renders a load. data[0] must be the header; otherwise the empty view is shown and items keep
     * their old content.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onDataLoaded(data: List<Any>?) {
        postHideLoadingBar()
        needRefresh = false

        pullRefreshLayout?.setRefreshing(false)

        if (adapter == null){
            return
        }
        if (data != null && data.isNotEmpty()) {
            if (data[0] is NewHomeMainUserInfo) {
                // The head task list comes from a separate call (onHeadTasksLoaded), so it is read
                // off the old header here and put back on the new one further down if that one has
                // none.
                val taskBeanList = userInfo?.taskBeanList
                newUserInfo = data[0] as NewHomeMainUserInfo?
                // A loaded header carries no steps: it gets today's count, which the step timer
                // redraws only on a change.
                newUserInfo?.stepSum = stepSum
                // If an earlier load was held back by canShowGoldAnimation, userInfo is still the
                // older header, and the comparison runs against that.
                lastDataBean = userInfo?.data
                currentDataBean = newUserInfo?.data
                Log.e("mingyu", "canShowGoldAnimation:" + canShowGoldAnimation)
                LogUtil.d("刷新首页666", "$canShowGoldAnimation $currentDataBean  $lastDataBean")
                if (currentDataBean != null && lastDataBean != null && canShowGoldAnimation) {
                    if (lastDataBean!!.lockMoneyText) {
                        currentDataBean!!.lockMoneyText = true
                    }
                    if (lastDataBean!!.lockGoldText) {
                        currentDataBean!!.lockGoldText = true
                    }
                    // A rise in money locks the gold text, until the header has shown it, and posts
                    // a type 1 balance change. The exception is a finished home flow with
                    // dialogNoShowFlag set: then the flow flag is reset, and neither follows.
                    if (currentDataBean!!.money > lastDataBean!!.money) {
                        if (NewHomeStepFragment.isHomeFlowFinished() && dialogNoShowFlag) {
                            NewHomeStepFragment.setHomeFlowFinished(false)
                        } else {
                            LogUtil.d("刷新首页888", "${currentDataBean!!.money}   ${lastDataBean!!.money}")
                            currentDataBean!!.lockGoldText = true
                            EventBus.getDefault().post(BalanceChangeEvent(1, currentDataBean!!.money, lastDataBean!!.money))
                        }
                    }
                    // Example: xjhb_money going from 5 to 8 sets lockMoneyText and posts
                    // BalanceChangeEvent(2, 8, 5). Any other case clears lockMoneyText, whatever
                    // was carried over above.
                    if (currentDataBean!!.xjhb_money > lastDataBean!!.xjhb_money) {
                        LogUtil.d("刷新首页1010", "${currentDataBean!!.xjhb_money}   ${lastDataBean!!.xjhb_money}")
                        currentDataBean!!.lockMoneyText = true
                        EventBus.getDefault().post(BalanceChangeEvent(2, currentDataBean!!.xjhb_money, lastDataBean!!.xjhb_money))
                    } else {
                        currentDataBean!!.lockMoneyText = false
                    }
                }
                Log.e("mingyu", "刷新-finishHomeFlow：" + NewHomeStepFragment.isHomeFlowFinished())
                // While canShowGoldAnimation is false, userInfo keeps the old header, yet items
                // below still receive the new list, new header included.
                if (canShowGoldAnimation) {
                    userInfo = newUserInfo
                }
                feedbackIv?.visibility = if (TextUtils.isEmpty(userInfo?.data?.kf_url)) View.GONE else View.VISIBLE
                //将旧的signDialog数据先保存下来
                if (taskBeanList != null) {
                    if (userInfo?.taskBeanList == null) {
                        userInfo?.taskBeanList =  taskBeanList
                    }
                }
                // With no header data, the empty view is shown and items are left as they were.
                val dataBean = userInfo?.data
                if (dataBean == null) {
                    showEmptyView()
                    return
                }
                // The floating widget runs only while pfhb_icon is non-empty and is stopped
                // otherwise.
                if (floatingWidget != null && !isActivityUnavailable()) {
                    val pfhbIcon = dataBean.pfhb_icon
                    LogUtil.e(tag, "floatUrl = $pfhbIcon")
                    if (TextUtils.isEmpty(pfhbIcon)) {
                        floatingWidget?.stop()
                        LogUtil.e(tag, "floatingWidget stop ")
                    } else {
                        floatingWidget?.init()
                        Glide.with(AppConfig.appContext).load(pfhbIcon)
                                .error(R.mipmap.home_icon_piao)
                                .into(floatingWidget!!)
                        floatingWidget?.attachActivity(activity)
                        floatingWidget?.setWidgetVisibility(View.GONE)
                        floatingWidget?.start()
                        LogUtil.e(tag, "floatingWidget start ")
                    }
                }
                // The thousand-yuan icon is shown 800 ms after the show event is recorded, through
                // showFloatIcon.
                if (!isActivityUnavailable() && thousandsPassWidget != null) {
                    val thousandsPassIconUrl = dataBean.cgpfrk_icon //地址为空，就隐藏
                    if (TextUtils.isEmpty(thousandsPassIconUrl)) {
                        thousandsPassWidget?.stop()
                    } else {
                        Analytics.getInstance().onEvent(AppConfig.appContext, "homepg_1000yuanicon_show")
                        rootLayout?.postDelayed({
                            showFloatIcon(thousandsPassIconUrl)
                        }, 800)
                    }
                }

                // Only the first VideoTaskInfo after the header is looked at. Its countdown starts
                // only when remain_time is above 1.
                for (p in 1 until data.size) {
                    val item = data[p]
                    if (item is VideoTaskInfo) {
                        if (item.data != null && item.data.remain_time > 1) {
                            startVideoCountdown()
                        }
                        break
                    }
                }
                // Unlike the video scan, beans at 0 are passed over; the first bean with a
                // countdown above 0 starts the timer.
                for (p in 1 until data.size) {
                    val item = data[p]
                    if (item is HomeTask.DataBean.ListBean) {
                        if (item.countdown > 0) {
                            startTaskCountdown()
                            break
                        }
                    }
                }

                // Posts true when any NewHomeSingleTask has a non-empty list.
                val showTitle = data.any { it is NewHomeSingleTask && it.data.list?.isNotEmpty() == true }
                EventBus.getDefault().post(HomeShowListTitleEvent(showTitle))
                guideLayout?.visibility = if (dataBean.isBaiyuan_guide) View.VISIBLE else View.GONE
                hideEmptyView()
                // The list is filled in place, so the adapter and the running timers keep working
                // on the same list object.
                items.clear()
                items.addAll(data)
                adapter?.setItems(items)
                // While locked, the full redraw waits 2 s in AdapterRefreshTask, which drops it if
                // another load has replaced userInfo by then.
                if (isMoneyAndGoldUnlocked()) {
                    adapter?.notifyDataSetChanged()
                } else {
                    ThreadUtils.postDelayed(AdapterRefreshTask(userInfo, this), 2000)
                }

                // Read from userInfo, which may still be the older header when
                // canShowGoldAnimation is false.
                val redTime = userInfo?.data?.yundong_red_time ?: 0

                if (redTime > 0) {
                    startHbCountdown()
                }
            } else {
                showEmptyView()
            }
        } else {
            // An empty or null result keeps what is on screen and shows the empty view only when
            // there is nothing.
            if (adapter!!.getItems().isEmpty()) {
                showEmptyView()
            }
        }
    }

    /**
     * Only a failed load sets needRefresh, so returning to the page retries exactly once after a
     * failure.
     */
    override fun onResume() {
        LogUtil.d("刷新首页555", needRefresh.toString())
        if (needRefresh) {
            needRefresh = false
            refreshMainData()
        }
    }

    /**
     * 签到获得奖励后弹出金币弹窗
     * @param rewardBean
     */
    fun onSignRewardReceived(rewardBean: SignRewardBean) {
        LogUtil.d("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.showGoldDialog(rewardBean.gold, true)
    }

    /**
     * Holds the header that was current when the redraw was put off. run compares it with == to
     * the current header and redraws only on a match.
     */
    private class AdapterRefreshTask internal constructor(info: NewHomeMainUserInfo?, view: NewHomeStepView) : Runnable {
        private val info: NewHomeMainUserInfo?
        private val view: NewHomeStepView
        override fun run() {
            if (info == view.getCurrentUserInfo()) {
                view.adapter?.notifyDataSetChanged()
            }
        }

        init {
            this.info = info
            this.view = view
        }
    }

    /**
     *  获得签到数据，刷新弹窗
     * @param data
     */
    fun onHeadTasksLoaded(data: List<MainHeaderTaskBean>?) {
        // Only the first bean of type "signed" opens the sign dialog, with false as the second
        // argument; the manual tap path below passes true.
        userInfo?.headTaskLoaded = true
        val signBeanList = data?.filter {
            it?.type == "signed"
        }
        if (!signBeanList.isNullOrEmpty()) {
            val signInBean = signBeanList[0]
            listener.showSignDialog(signInBean?.sign_data, false)
        }
        // Replaces the header's task list with the new one; a null list clears it. The header is
        // then redrawn, and the red-packet countdown starts if any bean has times above 0.
        userInfo?.taskBeanList =data as MutableList<MainHeaderTaskBean>?
        userInfo?.let {
            it.taskBeanList?.let {
                if (isMoneyAndGoldUnlocked()) {
                    adapter?.notifyItemChanged(0)
                }
                var hasHb = false
                for (i in 0 until it.size) {
                    val count = it[i]?.times ?: 0
                    if (count > 0) {
                        hasHb = true
                        break
                    }
                }
                if (hasHb) {
                    startHbCountdown()
                }
            }
        }
    }

    fun onWithdrawMoneyInfo(data: HomeWithdrawMoneyInfo) {
        listener.showWithdrawInfo(data)
    }

    /**
     * 领取金币后刷新金币文案
     * @param data
     */
    override fun onGoldReceived(data: GoldBean, msg: String) {
        listener.showGoldText("" + data.gold)
    }

    override fun getContentView(): View? {
        return rootLayout
    }

    fun performHeaderAction() {
        listener.onHeaderAction()
    }

    /**
     * These HomeStepCallback methods only forward to the listener.
     */
    override fun onHeaderTaskClick(bean: MainHeaderTaskBean?) {
        listener.onHeaderTaskClick(bean)
    }

    override fun onTaskItemAction() {
        listener.onTaskItemAction()
    }

    fun onFlowRewardReceived(data: FlowRewardBean) {
        listener.showGoldDialog(data.gold, false)
    }

    /**
     * The request lifecycle hooks and onSignTask and onPause do nothing here.
     */
    fun onRequestStart() {
    }

    fun onRequestFinish() {
    }

    override fun onSignTask(task: HomeSignTask?) {
    }

    override fun onPause() {
    }

    fun onRequestCancel() {
    }

    fun onRequestIdle() {
    }

    /**
     * Hiding is posted to the bar's own queue, so it runs on the UI thread and after any pending
     * layout of the bar.
     */
    private fun postHideLoadingBar() {
        if (loadingBar != null) {
            loadingBar?.post {
                hideLoadingBar()
            }
        }
    }

    /**
     * Timers hold callbacks that touch items and adapter, so they are stopped along with the
     * EventBus registration; the step service's binding is released too.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        taskCountdownTimer.stop()
        videoCountdownTimer.stop()
        hbCountdownTimer.stop()
        stepTimer.stop()
        // Unbinds only when a binding was made; clearing the field keeps a second onDestroy from
        // unbinding again.
        stepConnection?.let { activity.unbindService(it) }
        stepConnection = null

    }

    /**
     * 定时读取步数
     */
    fun startStepTimer() {
        // Polls every 3000 ms, with no delay before the first poll. Example: stepSum 1200, a
        // service reading of 1190 and an offset of 15 give 1205, which differs, so the header is
        // redrawn.
        stepTimer.start(0L, 3000L) {

            // Does nothing until the service has connected.
            if (stepService != null) {
                // A failed read keeps the last total.
                var step = stepSum
                try {
                    step = stepService!!.getCurrentTimeSportStep() + AppHolder.stepOffset

                } catch (e:RemoteException) {
                    e.printStackTrace()
                }
                LogUtil.d(tag, "----initSetp----onServiceConnected step = $step")
                if (stepSum != step) {
                    stepSum = step
                    refreshStepView()
                }


            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogResumeEvent(event: DialogNoShowHomeAnimationEvent?) {
        // Updates the shared flag. When it turns true, a reload follows, and that reload can then
        // replace userInfo.
        canShowGoldAnimation = event?.canShowAnimation!!
        Log.e("mingyu", "DialogNoShowHomeAnimationEvent-canShowGoldAnimation:" + canShowGoldAnimation)
        if (canShowGoldAnimation) presenter.refresh()
    }

    /**
     * 金币更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        // Gold comes from the KEY_USER_GOLD preference, read as a string and parsed, and not from
        // the event. It is written into the header at index 0.
        if (event == null || items.isEmpty()) {
            return
        }
        val data = items[0]
        if (data is NewHomeMainUserInfo) {
            data.data?.let {
                it.gold  = ParseUtil.parseGold(SpHelper.getString("KEY_USER_GOLD", "0"))

            }
            if (isMoneyAndGoldUnlocked()) {
                adapter?.notifyItemChanged(0)
            } else {
                // While locked, the header redraw waits 2 s. It has no identity check, unlike
                // AdapterRefreshTask.
                ThreadUtils.postDelayed(object : Runnable {
                    override fun run() {
                        adapter?.notifyItemChanged(0)
                    }
                }, 2000)
            }

        }
    }

    /**
     * 引导事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: HomeGuideEvent?) {
        if (event == null) {
            return
        }
        // The force-withdraw guide's START status, and separately position 10000, scroll
        // nested_view back to the top.
        if (event.position == GuideMainUtils.getPosition(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE)
                && event.status == HomeGuideEvent.Status.START) {
            //处理滚动置顶
            val rootView = rootLayout
            if (rootView != null) {
                val scrollView = rootView.findViewById<NestedScrollView>(R.id.nested_view)
                scrollView?.scrollTo(0, 0)
            }
        }

        if (event.position == 10000) {
            //置顶开始引导滑动
            val rootView = rootLayout
            if (rootView != null) {
                val scrollView = rootView.findViewById<NestedScrollView>(R.id.nested_view)
                scrollView?.scrollTo(0, 0)
            }
        }
    }

    /**
     * 签到已完成弹窗手动点击
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignShowClickEvent(event: SignShowClickEvent?) {
        // Looks at the first "signed" head task. It shows the dialog when sign_data exists and
        // today_finish is not true, with null counting as not finished; otherwise it shows the
        // finished toast.
        if (event == null) {
            return
        }
        val findList = userInfo?.taskBeanList?.filter {
            it?.type == "signed"
        }
        val findBean = findList?.firstOrNull()
        val signData = findBean?.sign_data
        if(signData != null && signData.today_finish != true){
            listener.showSignDialog(signData, true)
        }else{
            ToastHelper.showToast("今日签到已完成!")
        }
    }

}
