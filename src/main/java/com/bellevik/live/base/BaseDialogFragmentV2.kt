/*
 * Abstract base for view-binding dialog fragments that serve as a presenter-backed BaseView.
 * onCreateView registers with EventBus, builds the binding through getViewBinding and creates the
 * presenter, then calls initView, initData and initListener in that order. onDestroyView
 * unregisters and detaches the presenter. The dialog theme comes from getDialogStyle in
 * onCreateDialog, and the window size and gravity come from getGravity in onStart. Loading
 * indicators go to the host activity when it is a BaseView, and show and dismiss catch exceptions.
 */
package com.bellevik.live.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.bellevik.live.R
import com.bellevik.live.enums.ActionCode
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.IMEvent
import com.bellevik.live.model.events.LoginEvent
import com.bellevik.live.model.events.UserEvent
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.Log
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseDialogFragmentV2<P : BasePresenter<*>, V : ViewBinding> : DialogFragment(),
    BaseView {
    private var rxPermissions: RxPermissions? = null
    var log = Log(javaClass.simpleName)
        protected set
    lateinit var viewBinding: V
        protected set

    /**
     * Lets callers check first, because reading a lateinit viewBinding before onCreateView has run
     * throws.
     */
    val isBindingInitialized: Boolean
        get() = ::viewBinding.isInitialized

    protected abstract fun getViewBinding(inflater: LayoutInflater): V

    var presenter: P? = null
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this)
        viewBinding = getViewBinding(inflater)
        // The presenter is set before initView, initData and initListener so they can use it; if
        // initPresenter is not overridden, it stays null.
        presenter = initPresenter()
        initView()
        initData()
        initListener()
        return viewBinding.root
    }

    protected open fun initPresenter(): P? {
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super builds the dialog, so the theme applies to it.
        setStyle(STYLE_NORMAL, getDialogStyle())
        return super.onCreateDialog(savedInstanceState)
    }

    var isCanceled: Boolean = true
        /**
         * The JvmName keeps this setter from clashing with the setCanceled(Boolean) method on the
         * JVM. If no dialog exists yet, only the field changes.
         */
        @JvmName("changeCanceled") set(value) {
            field = value
            setCanceled(value)
        }

    /**
     * @param isCancel 设置是否为可取消
     */
    fun setCanceled(isCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(isCancel)
        dialog?.setCancelable(isCancel)
        // Returns true, consuming the event, only for a Back key-down when not cancelable. With
        // isCancel=false, Back is swallowed; with isCancel=true, it passes through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN && !isCancel
        }
    }

    override fun onStart() {
        // The attributes are applied before super.onStart shows the dialog.
        loadAttributes()
        super.onStart()
    }

    protected open fun loadAttributes() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val lp = window.attributes
                if (lp != null) {
                    // -1, the default from getGravity, wraps content both ways. TOP, BOTTOM and
                    // CENTER give full width, content height and that gravity. Any other value,
                    // including combined flags such as TOP or START, fills the screen.
                    when (getGravity()) {
                        -1 -> {//包裹内容
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER -> {
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            lp.gravity = getGravity()
                        }
                        else -> {
                            //应当覆盖这个方法
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                    // Assigning the attributes back to the window is what makes it apply the
                    // changed values.
                    this.dialog?.window?.attributes = lp
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            //在add事务前先增加一个remove事务
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        try {
            // Exceptions from super.dismiss, for example after state is saved, are swallowed so
            // callers do not receive them.
            super.dismiss()
        } catch (e: Exception) {
            //这里捕获一下异常
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        presenter?.detachView()
    }

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun initListener() {}

    protected open fun getDialogStyle(): Int = R.style.HSDialogStyle

    protected open fun getGravity(): Int = -1

    /** True where the caller hands in the content or callbacks, which a copy the system restores lacks: that copy closes. */
    protected open fun dismissOnRestore(): Boolean = false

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
        // A toast appears only for the unknown-HTTP-error action on a BaseModel whose state is
        // non-null; all other actions are ignored here.
        if (model is BaseModel && action == ActionCode.error_base_http_unknown) {
            model.state?.let { ToastUtil.showToast(it.msg) }
        }
    }

    protected open fun showLoadingDialog(message: String = "正在加载...") {
        if (activity is BaseView) {
            (activity as BaseView).showLoading()
        }
    }

    protected open fun closeLoadingDialog() {
        if (activity is BaseView) {
            (activity as BaseView).hideLoading()
        }
    }

    open fun getRxPermission(): RxPermissions? {
        // Created lazily and cached. Returns null while there is no activity and tries again on
        // the next call.
        if (rxPermissions != null) return rxPermissions
        activity?.let {
            rxPermissions = RxPermissions(it)
            rxPermissions!!.setLogging(true)
        }
        return rxPermissions
    }

    val isShowing: Boolean
        get() = dialog?.isShowing ?: false

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        // When restored from saved state and the subclass opts in, the dialog closes right after
        // its view is built; initView, initData and initListener have already run by then.
        if (savedInstanceState != null && dismissOnRestore()) dismiss()
    }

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
