/*
 * Base fragment that drives a title bar in the host activity and reports lifecycle events to the
 * Sensors Data SDK. The first time a title method runs, it looks up the title views by id on the
 * activity and caches them in the three fields. The layout must therefore belong to the activity,
 * and the fragment must be attached. Every initTitle overload leads into the three-argument
 * version, which hides both buttons and clears their listeners before showing only the ones it is
 * given. The overridable click handlers receive the taps, and each tap is also passed to the
 * tracking helper.
 */
package com.bellevik.live.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.utils.log.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

abstract class BaseViewFragment : Fragment() {

    /**
     * Cached title views; a field stays null and is looked up again on the next call while the
     * activity or the view is missing.
     */
    private var ivTitleLeft: ImageView? = null

    private var tvTitleRight: TextView? = null

    private var tvTitleContent: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.e("ActivityManager " + javaClass.canonicalName)
    }

    protected fun initTitle(strContent: String?) {
        initTitle(0, strContent, "")
    }

    protected fun initTitle(resLeft: Int, strContent: String?) {
        initTitle(resLeft, strContent, "")
    }

    protected fun initTitleWithBack(strContent: String?) {
        initTitle(R.drawable.iv_back, strContent, "")
    }


    protected fun initTitle(strContent: String?, rightStringId: Int) {
        // Resolves a string resource, so the fragment must be attached to a context.
        val rightString = getString(rightStringId)
        initTitle(0, strContent, rightString)
    }

    /**
     * Unlike initTitle, this only sets up the right button and does not hide it when the text is
     * empty.
     */
    protected fun initRightBtn(rightText: String?) {
        if (null == tvTitleRight) {
            tvTitleRight = activity?.findViewById<View>(R.id.tv_title_right) as TextView?
        }
        tvTitleRight?.apply {
            if (!TextUtils.isEmpty(rightText)) {
                this.text = rightText
                this.visibility = View.VISIBLE
                setOnClickListener { view ->
                    onClickTitleRight(view)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }

    /**
     * 通过文字初始化
     */
    protected fun initTitle(resLeft: Int, strContent: String?, rightString: String) {
        if (null == ivTitleLeft) {
            ivTitleLeft = activity?.findViewById<View>(R.id.iv_title_left) as ImageView?
        }
        if (null == tvTitleRight) {
            tvTitleRight = activity?.findViewById<View>(R.id.tv_title_right) as TextView?
        }
        if (null == tvTitleContent) {
            tvTitleContent = activity?.findViewById<View>(R.id.tv_title_content) as TextView?
        }

        // Resetting first stops buttons and listeners from an earlier call lingering; for example,
        // a back arrow set by initTitleWithBack is hidden again if initTitle(text) follows.
        ivTitleLeft?.visibility = View.GONE
        tvTitleRight?.visibility = View.GONE
        ivTitleLeft?.setOnClickListener(null)
        tvTitleRight?.setOnClickListener(null)

        // A resLeft of 0 means no left button.
        if (resLeft != 0) {
            ivTitleLeft?.let {
                it.setImageResource(resLeft)
                it.visibility = View.VISIBLE
                it.setOnClickListener(MyOnClickListener { view ->
                    onClickTitleLeft(view)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
            }
        }

        if (!TextUtils.isEmpty(rightString)) {
            tvTitleRight?.let {
                it.text = rightString
                it.visibility = View.VISIBLE
                it.setOnClickListener(MyOnClickListener { view ->
                    onClickTitleRight(view)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
            }
        }
        // The centre text is always set, so a null strContent clears it.
        tvTitleContent?.text = strContent
    }

    protected open fun onClickTitleLeft(v: View) {
        // 如果有 backStack, onBack
        if (fragmentManager!!.backStackEntryCount > 0) {
            fragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    protected open fun onClickTitleRight(v: View) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
