/*
 * Shows a full-screen popup with a balance text and one action button whose role depends on
 * whether a calendar reminder already exists, and reports the outcome through a single callback.
 * onCreate registers with EventBus and picks the button's handler; onRemindClick starts the
 * calendar add, and its result arrives as a CalendarRemindEvent that relabels the button and swaps
 * its handler again. onDismiss unregisters before reporting, so later events are not delivered to
 * a dismissed dialog. Results are 1 from the button once the reminder exists, 0 from close and 2
 * from any other dismissal.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.walk.R
import com.garrilix.walk.utils.CalendarUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.ToastUtils

@SuppressLint("ViewConstructor")
class MyTomorrowSignBalanceDialog protected constructor(activity: Activity) :
    BaseFullPopupView(activity) {

    private lateinit var activity: Activity
    private var contentText: String? = null
    private var adId: String? = null
    private var dismissCallback: (Int) -> Unit = { }
    private var showBottomAd: Boolean = false

    override fun getImplLayoutId(): Int = R.layout.dialog_my_tomorrow_sign_balance

    /**
     * Delivered on the main thread because it edits views; events that arrive while the popup is
     * not showing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (event == null) return
        if (isShow) {
            if (event.isSuccess) {
                ToastUtils.show(activity, "已成功添加至日历")
                findViewById<TextView>(R.id.openTv).let {
                    it.text = "明日再来"
                    // After a successful add, the button closes the dialog with result 1, like
                    // onLaterClick.
                    findViewById<View>(R.id.openIv).setOnClickListener(this::onLaterAfterAddClick)
                }
            } else {
                ToastUtils.show(activity, "添加失败！")
                findViewById<TextView>(R.id.openTv).let {
                    it.text = "提醒我"
                    // After a failure, the button retries through onAddCalendarClick, which,
                    // unlike onRemindClick, has no ClickUtils check.
                    findViewById<View>(R.id.openIv).setOnClickListener(this::onAddCalendarClick)
                }
            }
        }
    }

    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDismiss()
        val callback = dismissCallback
        // Replacing the callback before calling it means the 2 is reported only once, even if
        // onDismiss runs again.
        dismissCallback = { _: Int ->  }
        callback.invoke(2)
    }

    override fun onCreate() {
        super.onCreate()
        // The check avoids a double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.closeIv).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.contentMoneyTv).text = contentText
        if (showBottomAd && AdConfig.instance.isDialog_bottom_ad_switch) {
            loadAdBanner(rootView)
        }
        findViewById<TextView>(R.id.openTv).let {
            // checkReminder decides the starting state: with no reminder the button asks for one,
            // and with an existing one it just closes with result 1.
            val reminded = CalendarUtils.checkReminder(activity)
            if (!reminded){
                it.text = "提醒我"
                findViewById<View>(R.id.openIv).setOnClickListener(this::onRemindClick)
            }else{
                it.text = "明日再来"
                findViewById<View>(R.id.openIv).setOnClickListener(this::onLaterClick)
            }
        }
    }

    private fun onLaterClick(view: View) {
        dismissInternal(1)
    }

    private fun onRemindClick(view: View) {
        if (!ClickUtils.isValidClick()) return
        // Does not close the dialog; the outcome comes back later as a CalendarRemindEvent.
        CalendarUtils().startAddCalendar(39321, activity, true)
    }

    private fun onAddCalendarClick(view: View) {
        CalendarUtils().startAddCalendar(39321, activity, true)
    }

    private fun dismissInternal(result: Int) {
        // Swap in a no-op first so the dismiss path does not report a second result
        val callback = dismissCallback
        // onDismiss then invokes this no-op, so the caller gets only result: 0 for close, 1 for
        // continue.
        dismissCallback = {}
        dismiss()
        callback.invoke(result)
    }

    private fun onLaterAfterAddClick(view: View) {
        dismissInternal(1)
    }

    private fun loadAdBanner(view: View) {
        // A layout without the container gets no ad.
        val adContainerFly = view.findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        // VIP users keep the empty space but get no ad.
        if (AppConfig.instance.isVipUser()) {
            adContainerFly.visibility = View.INVISIBLE
            return
        }
        if (context is Activity) {
            val adPresenter2 = AdPresenter2.getInstance(context as Activity)
            adPresenter2.configure(true, adId.orEmpty(), "")
            adPresenter2.show(context as Activity, adContainerFly)
        }

    }

    private fun onCloseClick(view: View) {
        dismissInternal(0)
    }

    override fun getPopupWidth(): Int = 0

    override fun getPopupHeight(): Int = 0

    companion object {
        /** Shows tomorrow's sign balance; dismissCallback gets 1 for continue, 0 for close, 2 otherwise. */
        fun show(activity: Activity, contentText: String?, dismissCallback: (Int) -> Unit) {
            val dialog = MyTomorrowSignBalanceDialog(activity)
            dialog.activity = activity
            dialog.contentText = contentText
            dialog.dismissCallback = dismissCallback
            XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog).show()
        }
    }
}
