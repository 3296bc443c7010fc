/*
 * Base fragment that inflates a view binding, runs the subclass setup hooks and connects the
 * fragment to EventBus and a presenter. onCreateView registers with the default EventBus, builds
 * the binding through getViewBinding, then calls initView, initData and initListener in that
 * order, so each hook can rely on viewBinding being set. onDestroyView undoes this by
 * unregistering and detaching the presenter. Loading calls go to the host activity when it
 * implements BaseView, and error messages are shown as toasts.
 */
package com.bellevik.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bellevik.live.enums.ActionCode
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.IMEvent
import com.bellevik.live.model.events.LoginEvent
import com.bellevik.live.model.events.UserEvent
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.Log
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * application: All Fragment base class
 */
abstract class BaseFragmentV2<P : BasePresenter<*>, V : ViewBinding> : BaseViewFragment(), BaseView {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var viewBinding: V
        protected set

    var log: Log = Log(javaClass.simpleName)
        protected set

    private var rxPermissions: RxPermissions? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation and is balanced by the unregister in onDestroyView; the
        // @Subscribe methods below give EventBus subscriber methods to find on this class.
        EventBus.getDefault().register(this)
        viewBinding = getViewBinding(inflater)
        initView()
        initData()
        initListener()
        return viewBinding.root
    }


    protected abstract fun getViewBinding(inflater: LayoutInflater): V

    protected open fun initView() {
    }

    protected open fun initData() {
    }

    protected open fun initListener() {
    }

    protected abstract fun getPresenter(): P?

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // When getPresenter returns null, nothing is detached.
        getPresenter()?.detachView()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun showError(msg: String?) {
        msg?.apply {
            ToastUtil.showToast(this)
        }
    }

    override fun showSuccess(msg: String?) {
    }

    override fun onAction(code: Int, obj: Any?) {
        if (obj is BaseModel) {
            // Only this action code on a BaseModel produces a toast, using the message of its
            // state; other codes are ignored here.
            if (code == ActionCode.error_base_http_unknown) {
                obj.state?.apply {
                    ToastUtil.showToast(this.msg)
                }
            }
        }
    }

    /**
     * show loading dialog
     */
    protected open fun showLoadingDialog(message: String = "正在加载...") {
        // If the host activity is not a BaseView, no loading indicator is shown.
        if (activity is BaseView) {
            (activity as BaseView).showLoading()
        }
    }


    /**
     * close loading dialog
     */
    protected open fun closeLoadingDialog() {
        if (activity is BaseView) {
            (activity as BaseView).hideLoading()
        }
    }

    fun getRxPermission(): RxPermissions? {
        // Created once per fragment and cached; returns null while the fragment has no activity,
        // and a later call tries again.
        if (rxPermissions != null) return rxPermissions
        activity?.let {
            rxPermissions = RxPermissions(it)
            rxPermissions?.setLogging(true)
            return rxPermissions
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onClickEvent(event: ClickEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMEvent(event: IMEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
    }
}
