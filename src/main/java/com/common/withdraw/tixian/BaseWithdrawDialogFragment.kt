/*
 * Base dialog fragment that runs a withdrawal flow for subclasses, which supply only the layout
 * and their own UI. On view creation it builds a ViewModel of the subclass's generic type,
 * registers on EventBus, prepares a permission launcher, and then observes the ViewModel's events.
 * Each event leads to one UI step: a pay-binding popup, a large-amount verify dialog, a
 * phone-state permission request or an interstitial ad requested with type 999. A ContinueEvent
 * with action 999 resumes the withdrawal according to the ViewModel's txType. Network-state
 * observation is registered lazily after a delay once the fragment resumes, and dismissal paths
 * notify an optional listener first.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.CustomDialog
import com.garrilix.common.event.ContinueEvent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoadCallback
import unnamed.AdLoadRequest
import unnamed.DismissListener

/**
 * 提现Dialog Fragment基类
 *
 * 统一处理提现逻辑，子类只需实现布局和具体的UI控制
 */
abstract class BaseWithdrawDialogFragment<VM: WithdrawBaseViewModel, DB: ViewDataBinding> : 
    DialogFragment() {

    // ViewModel实例
    lateinit var mViewModel: VM
    
    // 数据绑定实例
    lateinit var mDatabind: DB
    
    /**
     * Holds the delayed lazy-load registration posted from onVisible; its pending messages are
     * cleared in onDestroy.
     */
    private val handler = Handler()
    
    /**
     * 是否需要懒加载
     */
    private var isLazyLoad = true
    
    /**
     * 关闭时携带的数据
     */
    private var dismissWithResult: Any? = null

    fun getLifecycleActivity() = activity

    /**
     * Returns true when there is no host activity, the activity is finishing or destroyed, or the
     * fragment is not added or is detached; registerNetworkObserver uses it to skip registration.
     */
    open fun isActivityInvalid(): Boolean {
        val activity = getLifecycleActivity()
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || isDetached
    }

    /**
     * 权限请求结果回调
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    
    /**
     * 广告展示对象
     */
    private var mInterAd: BestInterFullRewardAdPresenter? = null

    
    /**
     * Dialog是否已销毁
     */
    private var isDialogDismissed = false
    
    
    /**
     * 创建ViewModel
     */
    private fun createViewModel() = ViewModelProvider(this).get(getVmClazz(this) as Class<VM>)
    
    /**
     * 创建观察者，注册ViewModel中的事件
     */
    open fun createObserver() {
        // mViewModel must already be assigned, which onViewCreated guarantees by creating it
        // before this call; every observer is bound to this fragment's lifecycle.
        Log.e("gaohua","base-createObserver")
        // 绑定支付方式
        mViewModel.payBindEvent().observe(this) {
            Log.e("gaohua","base-收到事件")
            // The emitted value is the type handed to PayBindDialog.
            showPayBindDialog(it)
        }
        
        // 验证结果
        mViewModel.verifyEvent().observe(this) {
            onVerifyResultEvent(it)
        }
        
        // 权限请求
        mViewModel.permissionEvent().observe(this) {
            onPermissionRequestEvent(it)
        }

        mViewModel.emptyEvent().observe(this){
            onEmptyEvent(it)
        }
        
        // 请求广告
        mViewModel.adRequestEvent().observe(this) {
            onAdRequestEvent(it)
        }
        
        // 成功弹窗
        mViewModel.successEvent().observe(this) {
            onSuccessDialogEvent(it)
        }
    }
    
    /**
     * The branch is chosen from currentWithdrawInfo: isBig true shows the verify dialog, whose
     * button then calls withdraw, while null info or isBig false withdraws at once.
     */
    private fun onVerifyResultEvent(success: Boolean) {
        // 检查是否满足大额提现条件
        val withdrawInfo = mViewModel.currentWithdrawInfo
        if (withdrawInfo != null && withdrawInfo.isBig) {
            showVerifyDialog(withdrawInfo.bigVerifyContent)
        } else {
            // 去提现
            mViewModel.withdraw()
        }
    }
    
    private fun onPermissionRequestEvent(request: Boolean) {
        // 请求权限
        requestPhonePermission()
    }
    
    private fun onAdRequestEvent(request: Boolean) {
        // onContinueEvent acts only on action 999, the same value passed here as the ad type.
        showInterstitialAd(requireActivity(), 999)
    }
    
    private fun onEmptyEvent(isBig: Boolean) {
    }
    
    /**
     * 成功dialog弹出事件
     */
    private fun onSuccessDialogEvent(info: WithdrawInfoBean) {
        Log.e("gaohua","successDialogType:${mViewModel.successDialogType()}")
        mViewModel.successDialogType()
    }
    
    /**
     * 显示支付绑定对话框
     */
    private fun showPayBindDialog(type: Int){
        // Without a host activity no popup is shown and nothing is bound.
        val activity = getLifecycleActivity() ?: return
        XPopup.Builder(activity)
            .asCustom(PayBindDialog(activity,type,{payType->
                if (payType==2){
                    mViewModel.bindZfb()
                }else{
                    mViewModel.bindWx()
                }
            }))
            .show()
        
    }
    
    /**
     * 显示验证内容对话框
     */
    fun showVerifyDialog(message: String){
        val verifyDialog = CustomDialog(getLifecycleActivity(), true)
        verifyDialog.setCanceledOnTouchOutside(true)
        
        val rootView = View.inflate(getLifecycleActivity(), R.layout.dialog_withdraw_verify, null)
        val tvMsg = rootView.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = rootView.findViewById<TextView>(R.id.verify_btn)
        val closeIv = rootView.findViewById<ImageView>(R.id.closeIv)
        // The message is rendered as HTML, so markup in bigVerifyContent is formatted rather than
        // shown literally.
        tvMsg.text = Html.fromHtml(message)
        // Confirming dismisses the dialog and then withdraws; the close icon only dismisses, so
        // the withdrawal stops there.
        verifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            mViewModel.withdraw()
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        
        verifyDialog.setView(rootView)
        // Guards against calling show on a dialog that is already visible.
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
    }
    
    /**
     * 请求手机状态权限
     */
    private fun requestPhonePermission() {
        getLifecycleActivity()?.let { activity ->
            val deniedPermissions = ArrayList<String>()
            // READ_PHONE_STATE is the only permission checked and requested.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_PHONE_STATE)
            }
            
            // Granted permission continues immediately; otherwise the launcher asks, and if
            // initView has not created the launcher yet, nothing happens.
            if (deniedPermissions.size == 0) {
                // 已有权限，直接继续
                mViewModel.onPermissionsGranted()
            } else {
                // 请求权限
                permissionLauncher?.launch(deniedPermissions.toTypedArray())
            }
        }
    }

    /**
     * 每个子类必须实现的布局ID
     */
    abstract fun layoutId(): Int
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置样式
        setStyle(STYLE_NO_TITLE, 0)
    }
    
    /**
     * DialogFragment creates its dialog before onCreateView, so setupWindow can reach the window
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 初始化Window
        setupWindow()
        // 初始化视图
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData used in the binding layout update with this fragment's lifecycle.
        mDatabind.setLifecycleOwner(this)
        return mDatabind.root
    }
    
    /**
     * Registers on EventBus only when not registered yet, because register throws on a repeated
     * registration. It then initialises the ViewModel with the host activity and creates the
     * permission launcher. The launcher must be registered before the fragment starts, which holds
     * because onViewCreated calls this. Overrides must call super, or mViewModel and
     * permissionLauncher stay unprepared.
     */
    open fun initView(savedInstanceState: Bundle?) {
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        
        // 初始化ViewModel
        mViewModel.initWithActivity(requireActivity())
        
        // 初始化权限结果回调
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            onPermissionResult(result)
        }
    }
    
    /**
     * 权限请求结果回调
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        // 权限请求结束后继续提现逻辑
        mViewModel.onPermissionsGranted()
    }
    
    /**
     * 初始化数据
     */
    open fun initData() {}
    
    /**
     * 网络状态变化
     */
    open fun onNetworkStateChanged(netState: NetState) {}
    
    /**
     * 注册网络状态观察者
     */
    private fun registerNetworkObserver() {
        if (isActivityInvalid()) {
            return
        }
        
        // Values delivered while isLazyLoad is still true are ignored; once the next step clears
        // it, each change reaches onNetworkStateChanged.
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this, { netState ->
            if (!isLazyLoad) onNetworkStateChanged(netState)
        })
        
        // Clearing the flag also stops onVisible from posting another registration on later
        // resumes.
        isLazyLoad = false
    }
    
    /**
     * 接收继续提现事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // A null event or any action other than 999 is ignored.
        val type = event?.action
        if (type != null && type == 999) {
            // 按提现类型继续提现
            when (mViewModel.txType()) {
                0-> {
                    // 现金提现
                    mViewModel.requestWithdraw(mViewModel.currentWithdrawInfo)
                }

                1->{
                    mViewModel.requestWithdrawVideo(mViewModel.currentWithdrawInfo)
                }
            }
        }
    }
    
    
    /**
     * 延迟执行懒加载
     */
    open fun lazyLoadTime(): Long {
        // Default delay of 300 ms before registering the network observer; subclasses may
        // override.
        return 300L
    }

    /**
     * 初始化Window
     */
    private fun setupWindow() {
        val window = dialog?.window
        if (getLifecycleActivity() != null && window != null) {
            // The dialog cannot be closed by touching outside or by back, so closing goes through
            // dismiss or dismissWithResult.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val lp = window.attributes
            lp.gravity = gravity
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            // Dims the content behind to 0.82 and stretches the window to full width, placed by
            // the gravity field (CENTER).
            window.setDimAmount(0.82f)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }
    
    /**
     * 懒加载逻辑，在Fragment显示时调用
     */
    private fun onVisible() {
        // During onResume the fragment lifecycle still reports STARTED, so the check passes there.
        // If the posted task finds the activity invalid, isLazyLoad stays true and a later resume
        // tries again.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !isLazyLoad) {
            return
        }
        handler.postDelayed({
            registerNetworkObserver()
        }, lazyLoadTime())
    }
    
    override fun onResume() {
        super.onResume()
        onVisible()
    }
    
    private var gravity = Gravity.CENTER
    
    /**
     * isLazyLoad is reset so that a recreated view registers again. The ViewModel is created
     * before initView and createObserver, because both use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLazyLoad = true
        // 创建ViewModel
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }
    
    /**
     * 显示广告
     */
    fun showInterstitialAd(activity: Activity, adType: Int) {
        // The presenter is fetched once from getInstance and reused for later ads.
        if (null == mInterAd) {
            mInterAd = BestInterFullRewardAdPresenter.getInstance(activity)
        }

        // 创建广告请求
        val request = AdLoadRequest(activity, 5000)
        request.setAdParams(adType, "", "")
        request.setListener(null)

        // 加载并显示广告
        mInterAd?.showAd(activity, request.build(), AdLoadCallback(request))
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in initView, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending lazy-load registration so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
    
    override fun show(manager: FragmentManager, tag: String?){
        try {
            // 显示前先移除自身
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭dialog的时候执行的代码块
     */
    open fun dismissWithResult(data:Any?=null) {
        // Stores the data and notifies the listener before dismissing. dismissAllowingStateLoss
        // lets this work even after the state has been saved.
        dismissWithResult = data
        notifyDismissListener()
        try {
            dismissAllowingStateLoss()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // The listener is notified before the dialog closes; dismissWithResult does not pass
        // through here, so each path notifies once.
        notifyDismissListener()
        super.dismiss()
    }


    private var dismissListener : DismissListener? = null
    
    /**
     * 是否已销毁
     */
    open fun isDismissed(): Boolean {
        return isDialogDismissed
    }

    override fun onDismiss(dialog: DialogInterface) {
        // isDialogDismissed is never changed in this class, so with the base isDismissed the
        // superclass handling always runs; subclasses can override isDismissed to skip it.
        if (!isDismissed()){
            super.onDismiss(dialog)
        }
    }

    fun setDismissListener(listener: DismissListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        dismissListener = listener
    }
    
    private fun notifyDismissListener(){
        dismissListener?.onDismiss()
    }

}
