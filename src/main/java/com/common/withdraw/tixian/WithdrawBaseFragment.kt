/*
 * A generic base fragment runs the withdrawal flow by watching LiveData signals from its
 * WithdrawBaseViewModel and answering each with a UI step: a bind dialog, a phone-state permission
 * check, a tip dialog or an ad dialog. initView attaches the view model to the activity, registers
 * this fragment on EventBus and creates the permission launcher that checkPhonePermission later
 * uses. Both branches of the phone check end in verifyPhone. The ad dialog's callback loads an
 * interstitial at position 999, and a ContinueEvent carrying request code 999 resumes the
 * withdrawal. onDestroy unregisters from EventBus and clears the view model.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdLoadRequestBuilder

open class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    BaseVmDbFragment<VM, DB>() {

    private var atmDialogFragment: AtmWithDrawADDialogFragment? = null  //提现ADdialog

    /**
     * Fetched lazily on the first interstitial request and reused for later ones.
     */
    private var presenter: BestInterFullRewardAdPresenter? = null

    /**
     * Stays null until initView runs; checkPhonePermission uses a safe call, so nothing launches
     * before then.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null


    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.attach(requireActivity())
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // AndroidX requires this registration before the fragment starts. The callback ignores the
        // grant result and verifies the phone whether or not permission was given.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                //请求权限回调
                mViewModel.verifyPhone()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mViewModel.clear()
    }

    /**
     * 显示提现提示弹窗
     */
    fun showWithdrawTipDialog(isFirst: Int) {
        getLifecycleActivity()?.let {
            XPopup.Builder(it).apply {
                ᗠ(false)
                Ⴟ(false)
            }.ࢥ(
                WithdrawTipDialog(
                    it, isFirst
                ) {
                }
            ).Ꮯ()
        }
    }

    /**
     * 显示插屏广告
     */
    fun showInterstitialAd(activity: Activity,adPosition:Int) {
        if (presenter==null) presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        val adRequest = AdLoadRequestBuilder(requireActivity(), 5000).apply {
            setAdParams(adPosition, "", "")
            setListener(null)
        }
        presenter?.loadAd(activity, adRequest.build(), AdLoadCallback(adRequest))
    }

    /***
     * 提现弹窗
     */
    private fun showWithdrawAd(userMgl: String, txType: Int) {
        // Returns early when ClickUtils rejects the call, so quick repeated signals open no second
        // dialog.
        if (!ClickUtils.isClickAllowed()) {
            return
        }
        // One dialog instance is created and reused across calls.
        if (atmDialogFragment==null){
            atmDialogFragment=AtmWithDrawADDialogFragment.newInstance()
        }
        // A null dialog or one not yet showing both pass this check, so an already visible dialog
        // is not shown twice.
        if (atmDialogFragment?.isShowing() != true) {
            // txType 2 sets the last argument to true, and any other value such as 1 sets it to
            // false.
            atmDialogFragment?.show(childFragmentManager,javaClass.simpleName,userMgl,txType == 2)
        }
        // The callback is set again on every call, so it always opens the ad at position 999.
        atmDialogFragment?.setCallback {
            showInterstitialAd(requireActivity(), 999) //调用广告弹窗
        }
    }
    override fun createObserver() {
        Log.e("xiaoming", "base-createObserver")
        mViewModel.payBindLiveData.observe(this){
            showPayBindDialog(it)   //绑定Dialog
        }
        mViewModel.phoneVerifyLiveData.observe(this){ //直接申请权限
            Log.e("xiaoming", "校验手机号..")
            checkPhonePermission()
        }
        mViewModel.withdrawTipLiveData.observe(this) {
            showWithdrawTipDialog(0)
        }
        mViewModel.withdrawAdLiveData.observe(this) {
            // The amount is passed to the dialog as text, for example money 0.3f becomes "0.3".
            showWithdrawAd(mViewModel.withdrawInfo?.money.toString(),mViewModel.withdrawInfo?.txType!!)
        }
        mViewModel.withdrawInfoLiveData.observe(this) {
        }
    }

    fun showPayBindDialog(bindMode: Int) {  //绑定
        getLifecycleActivity()?.let {
            XPopup.Builder(it).ࢥ(
                PayBindDialog(it, bindMode, {
                    // Inside this lambda, this is the Int value the dialog passes back, not the
                    // fragment.
                    if (this == 2) {//2代表微信
                        mViewModel.bindWx()
                    } else {
                        mViewModel.bindZfb()
                    }
                })
            ).Ꮯ()
        }
    }

    /**检查电话权限并校验电话*/
    private fun checkPhonePermission() {
        getLifecycleActivity()?.let {
            val array = ArrayList<String>()
            // Only READ_PHONE_STATE is checked, so an empty list means it is already granted.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("xiaoming", "授权..")
                array.add(Manifest.permission.READ_PHONE_STATE)
            }
            if (array.size==0){
                Log.e("xiaoming", "校验..")
                mViewModel.verifyPhone()
            }else {
                permissionLauncher?.launch(array.toTypedArray())
            }
        }
    }

    /**
     * Runs on the main thread, so the view model is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent?) {
        // A null event or any other request code is ignored.
        if (continueEvent?.requestCode == 999) {
            mViewModel.continueWithdraw(mViewModel.withdrawInfo)
        }
    }

    override fun dismissLoading() {
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun showLoading(message: String) {
    }

    override fun initData() {
    }

    override fun lazyLoadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
