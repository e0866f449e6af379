/*
 * Runs the account-cancellation screen: it loads a notice page into a WebView, lets the user flip
 * an agreement toggle, and starts cancellation through a tips dialog. Confirming that dialog calls
 * LogOutViewModel.clearUser; when logOutSuccess emits, a success dialog is shown whose callback
 * clears local data and closes every activity. Finishing the page load sets the view model's
 * pageLoaded flag, which the bound layout can read through vm.
 */
package com.common.setting.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.blankj.utilcode.util.CleanUtils
import com.common.setting.R
import com.common.setting.databinding.FragmentLogOutBinding
import com.common.setting.ui.viewmodel.LogOutViewModel
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.AppManager
import com.garrilix.jxcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.jxcd.ui.dialog.LogOutTipsDialog
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.AdConfig
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.UserManager
import unnamed.WebLoadingListener

class ToolLogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener {

    override fun layoutId(): Int {
        return R.layout.fragment_log_out
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        activity?.let {
            it.window.statusBarColor = Color.parseColor("#171720")
            StatusBarHelper.setDarkStatusBar(it)
        }
        mDatabind.includeTitle.titleBar.setTitle("注销提醒")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission of logOutSuccess shows a new success dialog, whatever value it carries.
        mViewModel.logOutSuccess.observe(viewLifecycleOwner) {
            activity?.let {
                LogOutSuccessDialog(it){
                    AdConfig.setNewConfig(false)
                    // Preferences are cleared first and the guide flag written afterwards, so
                    // KEY_SHOW_GUIDE set to true survives the wipe instead of being erased by
                    // clear().
                    SpHelper.clear()
                    SpHelper.putBoolean("KEY_SHOW_GUIDE",true)
                    UserManager.getInstance().logout()
                    CleanUtils.cleanInternalCache()
                    CleanUtils.cleanExternalCache()
                    // Closing all activities comes last, after the user session and caches are
                    // gone.
                    AppManager.getInstance().finishAllActivities()
                }.show()
            }
        }
    }

    override fun initData() {
        super.initData()
        // The page url is read from preferences under the key "注销"; a missing value loads an empty
        // string.
        mDatabind.webView.loadUrl(SpHelper.getString("注销", ""))
        mDatabind.webView.setWebLoadingListener(this)
    }

    inner class ProxyClick {
        fun onToggleClick() {
            // A null checked value counts as false, so the first tap sets it to true.
            mViewModel.checked.value = !(mViewModel.checked.value ?: false)
        }

        fun toClearUser() {
            activity?.let {
                LogOutTipsDialog(it) {
                    mViewModel.clearUser()
                }.show()
            }
        }
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
    }

    override fun onPageCommitVisible(webView: WebView?, url: String?) {
    }

    override fun onPageFinished(webView: WebView?, url: String?, title: String?) {
        // Only a finished load sets pageLoaded; load errors and HTTP errors are ignored and leave
        // the flag unchanged.
        mViewModel.pageLoaded.value = true
    }

    override fun onProgressChanged(webView: WebView?, i: Int) {
    }

    override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
    }

    override fun onReceivedHttpError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceResponse: WebResourceResponse?) {
    }
}
