/*
 * Abstract base for layout-inflated fragments that act as a BaseView with an optional presenter.
 * The view inflated from getContentView is cached in lastView and returned again whenever the view
 * is recreated. As a result, the parent's onViewCreated and initData run only for the first view,
 * while createPresenter and initListener run on every onViewCreated. EventBus registration and
 * presenter detach follow onCreateView and onDestroyView, and loading indicators go to the host
 * activity when it is a BaseView.
 */
package com.bellevik.live.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

abstract class BaseFragment<P : BasePresenter<*>?> : BaseViewFragment(), BaseView {
    var presenter: P? = null
        protected set
    private var rxPermissions: RxPermissions? = null
    private var lastView: View? = null
    protected var log = Log(javaClass.simpleName)

    private var isFragmentViewInit = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        // The view survives onDestroyView, so returning from the back stack reuses the same view
        // and its state instead of inflating again.
        if (lastView == null) {
            lastView = inflater.inflate(getContentView(), container, false)
        }
        return lastView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new presenter is created on each view creation, after the previous one was detached in
        // onDestroyView.
        presenter = createPresenter()
        // The flag keeps the first-time setup from running again on the cached view.
        if (!isFragmentViewInit) {
            super.onViewCreated(view, savedInstanceState)
            initData()
            isFragmentViewInit = true
        }
        // Runs every time so listeners are set again on the reused view.
        initListener()
    }

    protected abstract fun createPresenter(): P?

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register in onCreateView, which runs again for each recreated view.
        EventBus.getDefault().unregister(this)
        presenter?.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    protected abstract fun initData()

    protected open fun initListener() {}

    protected open fun getContentView(): Int = 0

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        closeLoadingDialog()
    }

    override fun showError(msg: String?) {
        msg?.let { ToastUtil.showToast(it) }
    }

    override fun showSuccess(msg: String) {}

    override fun onAction(action: Int, model: Any?) {
        if (model is BaseModel && action == ActionCode.error_base_http_unknown) {
            model.state?.let { ToastUtil.showToast(it.msg) }
        }
    }

    protected open fun showLoadingDialog(message: String = "正在加载...") {
        if (activity is BaseView) {
            (activity as BaseView).showLoading()
        }
    }

    open fun getRxPermission(): RxPermissions? {
        // Created lazily and cached. Stays null while there is no activity and is retried on the
        // next call.
        if (rxPermissions != null) return rxPermissions
        activity?.let {
            rxPermissions = RxPermissions(it)
            rxPermissions!!.setLogging(true)
        }
        return rxPermissions
    }

    protected open fun closeLoadingDialog() {
        if (activity is BaseView) {
            (activity as BaseView).hideLoading()
        }
    }

    /**
     * These empty subscribers let EventBus accept register for subclasses that handle no events,
     * with delivery on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onIMEvent(event: IMEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onLoginEvent(event: LoginEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onClickEvent(event: ClickEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUserEvent(event: UserEvent) {
    }
}
