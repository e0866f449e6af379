/*
 * Shows game tasks in a bottom popup with two tabs, lets the user act on or claim each task, and
 * keeps the list in step with the view model. onCreate binds the layout, sets up the list and
 * observers, then requests the current tab. Tab clicks go through ClickHandler to selectTab, which
 * either replays that tab's cached list through gameTaskLiveData or fetches it. A claim click
 * saves the row, tab and item before calling takeTaskReward, and the reward observer uses those
 * three to mark the row claimed. onShow decides whether to refetch the current tab now and whether
 * the other tab must be fetched when it is next selected.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.network.Reloadable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.Analytics
import unnamed.ToastUtils
import unnamed.DpUtils

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
) : BottomPopupView(mContext), Reloadable {

    private var binding: DialogGameTaskBinding? = null
    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }
    /**
     * Read and cleared in onShow. It is set again when the user leaves for the sign-in task, so
     * the list is refetched on the next show.
     */
    private var needsReload = true
    /**
     * Set in onShow when that tab's cache holds unfinished tasks, and consumed in selectTab.
     */
    private var pendingTab1Load = false
    private var pendingTab2Load = false
    /**
     * These three keep the last claim click until the next one. The reward observer relies on them
     * to know which row and tab to update.
     */
    private var selectedPosition = -1
    private var selectedType: Int? = null
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    /**
     * Refetches whichever tab is currently selected.
     */
    override fun onRetry() = getData()

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogGameTaskBinding?>(popupImplView)?.apply {
            owner = this@GameTaskDialog
            // Tab 1 is the default. getData sends this type as the tab argument.
            type = 1
            loadService = mVm

            clickProxy = ClickHandler()

            refreshLayout.setOnRefreshListener {
                getData()
                // The gameTaskLiveData observer stops the spinner on any status. This delayed
                // reset still stops it if no update arrives within four seconds.
                root.postDelayed({ refreshLayout.isRefreshing = false }, 4000L)
            }
        }

        setupList()
        observeViewModel()
        getData()
    }

    private fun setupList() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(DpUtils.dp2px(8f), 0, false)
            )
            adapter = gameTaskAdapter
        }

        gameTaskAdapter.apply {
            addChildClickViewIds(R.id.stv_btn)
            // Only the button view is registered. The handler goes on only when
            // ClickUtils.isFastClick() returns true.
            setOnItemChildClickListener { _, view, position ->
                if (!ClickUtils.isFastClick()) return@setOnItemChildClickListener

                val bean = getItem(position)
                if (view.id == R.id.stv_btn) {
                    // status: 0 = task not done yet, 1 = reward can be taken, 2 = reward taken
                    when (bean.status) {
                        0 -> {
                            // For an undone task, its type decides where the user goes, and each
                            // branch dismisses first. Types not listed here do nothing.
                            when (bean.type) {
                                1 -> {
                                    dismiss()
                                    needsReload = true
                                    goSignInListener()
                                }

                                2, 4, 7 -> {
                                    dismiss()
                                    goAnswerListener()
                                }

                                8 -> {
                                    dismiss()
                                    goAnswerWithdraw()
                                }
                            }
                        }

                        1 -> {
                            // The row, its tab and the item are saved before the request, because
                            // the reward observer reads them later to update the right row.
                            selectedTask = getItem(position)
                            selectedPosition = position
                            selectedType = binding?.type
                            Analytics.getInstance().onEvent(AppConfig.appContext, "cgtasklist_dlqbutton_click")
                            mVm.takeTaskReward(selectedTask?.id.toString())
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        mVm.gameTaskLiveData.observe(this) { resource ->
            binding?.refreshLayout?.isRefreshing = false
            binding?.resource = resource
            when (resource.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()

                    // The view model caches each answer under the tab it was asked for, so an answer
                    // for a tab left meanwhile doesn't show here.
                    gameTaskAdapter.setList(mVm.taskListMap[binding?.type])
                }

                Status.EMPTY -> {
                    // On EMPTY the list is shown only if this tab already has cached tasks.
                    // Otherwise the adapter and visibility stay as they were.
                    val taskList = mVm.taskListMap[binding?.type]
                    if (!taskList.isNullOrEmpty()) {
                        gameTaskAdapter.setList(mVm.taskListMap[binding?.type])
                        binding?.recyclerView?.visible()
                    }
                }

                else -> {}
            }
        }

        mVm.takeRewardLiveData.observe(this) {
            if (it != null) {
                // The item is marked 2 both in the saved reference and in the tab's cache, so
                // replaying that tab later keeps the claimed state.
                selectedTask?.status = 2
                mVm.taskListMap[selectedType]?.get(selectedPosition)?.status = 2
                // Throws if a reward arrives before any claim click in this dialog, since
                // selectedTask starts null. The row is replaced only while its tab shows.
                if (selectedType == binding?.type) gameTaskAdapter.setData(selectedPosition, selectedTask!!)
                // The null check above skips this reset value, so the same reward is handled once.
                mVm.takeRewardLiveData.value = null
                ToastUtils.show("恭喜您领了${it.red}元")

                // Only the shown tab's rows are checked. If another claimable row is left, the
                // listener gets false and the dialog stays open. If none is left, the dialog
                // closes and the listener gets true.
                val tasks = gameTaskAdapter.data
                    .filter { it.status == 1 }
                if (tasks.isNotEmpty()) takeSuccessListener(false) else {
                    dismiss()
                    takeSuccessListener(true)
                }
            }
        }
    }


    inner class ClickHandler {
        fun onFirstTabClick() = selectTab(1)

        fun onSecondTabClick() = selectTab(2)
    }

    private fun getData() {
        mVm.getGameTaskList(binding?.type.toString())
    }

    private fun selectTab(tab: Int) {
        // Reselecting the current tab does nothing.
        if (binding?.type == tab) return
        binding?.type = tab

        // The tab's pending flag was set in onShow, so the tab is fetched again instead of
        // replayed. Both flags are cleared here.
        if (tab == 1 && pendingTab1Load || tab == 2 && pendingTab2Load) {
            pendingTab1Load = false
            pendingTab2Load = false
            getData()
            return
        }

        val tasks = mVm.taskListMap[tab]
        if (!tasks.isNullOrEmpty()) {
            // A synthetic success reuses the observer path, which reads the list from taskListMap
            // under the new type.
            mVm.gameTaskLiveData.value = Resource.success(GameTaskBean.Result(tasks))
        } else {
            // The list stays hidden until a SUCCESS, or an EMPTY with cached tasks, shows it
            // again.
            binding?.recyclerView?.gone()
            getData()
        }
    }

    override fun onShow() {
        super.onShow()
        // Any row in the shown list with status 0 forces a refetch of the current tab.
        val tasks = gameTaskAdapter.data
            .filter { it.status == 0 }
        if (tasks.isNotEmpty()) needsReload = true

        if (needsReload) {
            needsReload = false
            getData()
        }

        // Example: with tab 1 shown, tab 2's cached list is checked. If any of its tasks has
        // status 0, pendingTab2Load is set, and tab 2 is fetched when it is next selected.
        val nonCurrentTabIndex = if (binding?.type == 1) 2 else 1

        if (mVm.taskListMap.isNotEmpty()) {
            val otherTabTasks = mVm.taskListMap[nonCurrentTabIndex]
                ?.filter { it.status == 0 }

            if (otherTabTasks != null && otherTabTasks.isNotEmpty()) {
                if (nonCurrentTabIndex == 1) pendingTab1Load = true
                else pendingTab2Load = true
            }
        }
    }
}
