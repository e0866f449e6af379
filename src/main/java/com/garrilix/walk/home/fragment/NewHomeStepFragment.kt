/*
 * Hosts the home step page and acts as its listener. NewHomeStepView is built with the fragment's
 * HomePresenter and this fragment, and resume, show, pause and destroy are passed on to the page.
 * Taps on the page come back here and become presenter calls (rewards, sign, withdraw info) or a
 * tab switch. Results come back as dialogs and toasts. Signing spans two dialogs: showSignDialog
 * keeps the sign data and its open button signs through the presenter. showGoldDialog then marks
 * the flow finished and shows tomorrow's balance from the kept data. Step withdraw results arrive
 * through ModelListener and refresh the page.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.constant.ModelRequestType
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.jxjb.ui.dialog.MyTodaySignBalanceDialog
import com.garrilix.jxjb.ui.dialog.MyTomorrowSignBalanceDialog
import com.garrilix.walk.R
import com.garrilix.walk.home.model.StepWithdrawResultModel
import com.garrilix.walk.home.presenter.HomePresenter
import com.garrilix.walk.home.view.NewHomeStepView
import org.greenrobot.eventbus.EventBus
import unnamed.HomeStepListener
import unnamed.ModelListener
import unnamed.SpHelper

/** The 首页 tab: hosts the home step page, passes it the lifecycle and answers what it asks. */
class NewHomeStepFragment : Fragment(), HomeStepListener, ModelListener<Any> {
    private val presenter = HomePresenter()
    private var homeView: NewHomeStepView? = null
    /** The sign data last shown: tomorrow's balance comes from it once today's is signed. */
    private var signData: MainHeaderTaskBean.SignData? = null

    companion object {
        /** Set when the sign flow has shown its own reward, so the page skips the balance animation once. */
        private var finishHomeFlow = false

        @JvmStatic
        fun isHomeFlowFinished() = finishHomeFlow

        @JvmStatic
        fun setHomeFlowFinished(finished: Boolean) {
            finishHomeFlow = finished
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val page = NewHomeStepView(requireActivity(), presenter, this)
        // Linked before onCreateContent, so the presenter can reach the page as soon as its
        // content is being built.
        presenter.view = page
        homeView = page
        page.onCreateContent(savedInstanceState)
        return page.getContentView()
    }

    override fun onResume() {
        super.onResume()
        homeView?.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // A hidden tab that is shown again gets no onResume call, so being shown is treated as a
        // resume here.
        if (!hidden) homeView?.onResume()
    }

    override fun onPause() {
        homeView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        homeView?.onDestroy()
        // Cleared so that presenter answers after the view is gone are dropped.
        presenter.view = null
        super.onDestroyView()
    }

    override fun onFloatingWidgetClick() = presenter.receiveFlowReward("pfhb")

    override fun onThousandsPassClick() {
        // The switch event names 首页 as the tab being left and a tab with id 22 as the one to open.
        val to = TabBean().apply { id = 22; name = "赢千元" }
        EventBus.getDefault().post(TabSwitchEvent(TabBean().apply { name = "首页" }, to))
    }

    override fun requestRefresh() {
        homeView?.refreshAll()
    }

    /** After a sign the sign flow is finished, and tomorrow's balance is shown. */
    override fun showGoldDialog(gold: Int, fromSign: Boolean) {
        ToastHelper.showToast(getString(R.string.home_gold_received, gold))
        // Copied to a local so the null check allows a smart cast. If no today dialog was shown
        // this visit, the field is null and tomorrow's dialog is skipped even after a sign.
        val data = signData
        if (fromSign && data != null) {
            setHomeFlowFinished(true)
            MyTomorrowSignBalanceDialog.show(requireActivity(), getString(R.string.home_sign_money, data.tomorrow_money)) {}
        }
    }

    /** Today's sign balance, while today is not signed and the page shows (once a visit unless tapped); its open button signs. */
    override fun showSignDialog(signData: MainHeaderTaskBean.SignData?, manual: Boolean) {
        // For example, a second automatic call after a dialog was shown returns at the last test,
        // because this.signData is already set; a manual tap passes that test and shows the dialog
        // again. The field is never cleared here, so this lasts for the fragment instance.
        if (signData == null || signData.today_finish == true || !isResumed || isHidden || (!manual && this.signData != null)) return
        this.signData = signData
        MyTodaySignBalanceDialog.show(requireActivity(), getString(R.string.home_sign_money, signData.today_money), "") {
            // Only result 1 from the dialog signs; any other result does nothing here.
            if (it == 1) presenter.sign()
        }
    }

    /**
     * A new StepWithdrawResultModel is made for each call and reports to this fragment, so its
     * outcome arrives in onSuccess or onFail below.
     */
    override fun showWithdrawInfo(info: HomeWithdrawMoneyInfo) = StepWithdrawResultModel(this).requestStepWithdrawInfo(info)

    override fun showGoldText(gold: String) = ToastHelper.showToast("+$gold")

    /**
     * The step count saved under KEY_XXL_STEP goes to the presenter, whose answer reaches the page
     * through onWithdrawMoneyInfo.
     */
    override fun onHeaderAction() = presenter.requestWithdrawInfo(SpHelper.getInt("KEY_XXL_STEP"))

    override fun onHeaderTaskClick(bean: MainHeaderTaskBean?) = presenter.receiveFlowReward(bean?.type)

    override fun onTaskItemAction() = requestRefresh()

    /**
     * Only the step withdraw result, matched by enum ordinal, is acted on; other request types are
     * ignored.
     */
    override fun onSuccess(data: Any?, requestType: Int) {
        if (requestType == ModelRequestType.STEP_WITHDRAW_RESULT.ordinal) {
            ToastHelper.showToast(getString(R.string.home_withdraw_done))
            requestRefresh()
        }
    }

    /**
     * Any failure toasts its message, whatever the request type.
     */
    override fun onFail(msg: String?, requestType: Int) = ToastHelper.showToast(msg)
}
