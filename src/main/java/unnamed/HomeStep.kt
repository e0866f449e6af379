package unnamed

import android.os.Bundle
import android.view.View
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo

/** The calls a host passes on to a page that is a view controller rather than a fragment. */
interface HomeLifecycle {
    fun onCreateContent(savedInstanceState: Bundle?)
    fun getContentView(): View?
    fun onResume()
    fun onPause()
    fun onDestroy()
}

/** What the home page's rows call back on the page. */
interface HomeStepCallback {
    fun getUserInfo(): NewHomeMainUserInfo?
    fun onError(errMsg: String)
    fun onGoldReceived(data: GoldBean, msg: String)
    fun onHeaderTaskClick(bean: MainHeaderTaskBean?)
    fun onTaskItemAction()
    fun onSignTask(task: HomeSignTask?)
}

/** What the home page asks of its host. */
interface HomeStepListener {
    fun onFloatingWidgetClick()
    fun onThousandsPassClick()
    fun requestRefresh()
    fun showGoldDialog(gold: Int, fromSign: Boolean)
    fun showSignDialog(signData: MainHeaderTaskBean.SignData?, manual: Boolean)
    fun showWithdrawInfo(info: HomeWithdrawMoneyInfo)
    fun showGoldText(gold: String)
    fun onHeaderAction()
    fun onHeaderTaskClick(bean: MainHeaderTaskBean?)
    fun onTaskItemAction()
}
