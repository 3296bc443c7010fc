/*
 * Hosts the search box and swaps the area below it between the history fragment and a results
 * fragment. A search can start from the search button, from the keyboard's search action or from a
 * tapped history label that arrives as a ClickEvent. Each path saves the term, replaces the area
 * with SearchTypeFragment for that term and hides the keyboard. Emptying the text switches back to
 * SearchDefaultFragment through afterTextChanged.
 */
package com.bellevik.live.modules.main.home.fragment.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_search_root.*

class SearchRootFragment : BaseFragment<BasePresenter<BaseView>>(), TextWatcher {

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.fragment_search_root
    }

    override fun initData() {
        initSearch()
        et_search.addTextChangedListener(this)
        showSoftInputFromWindow(et_search)
        // The history view is placed first so the area is filled before anything is typed.
        switchFragment(false, null, SearchDefaultFragment.newInstance())

        tv_search_btn.setOnClickListener {
            // Blank input only shows a toast: nothing is saved and the fragment is not switched.
            if (TextUtils.isEmpty(et_search.text.toString())) {
                ToastUtil.showToast("请输入搜索内容")
                return@setOnClickListener
            }
            SharePreferenceUtil.saveSearchHistory(et_search.text.toString())
            switchFragment(true, it, SearchTypeFragment.newInstance(et_search.text.toString()))
        }
    }

    private fun initSearch() {
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.text.toString())) {
                        ToastUtil.showToast("请输入搜索内容")
                        return false
                    }
                    // The listener returns false on every path, so the action is never reported as
                    // consumed.
                    SharePreferenceUtil.saveSearchHistory(v!!.text.toString())
                    switchFragment(true, v, SearchTypeFragment.newInstance(et_search.text.toString()))
                }
                return false
            }
        })
    }

    // Replaces whatever sits in nav_search_fragment, using the activity's fragment manager.
    // commitAllowingStateLoss lets the commit go through even after the activity has saved its
    // state, though such a change may then not be restored. The keyboard is hidden only when
    // switching to results, using v as the view to hide it from.
    private fun switchFragment(hide: Boolean, v: View?, fragment: Fragment?) {
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.nav_search_fragment,
                fragment!!)?.commitAllowingStateLoss()
        if (hide){
            SoftKeyboardUtil.HideKeyboard(v)
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        if (event.type == ClickEvent.Type.SEARCH_HISTORY_CONTAIN_TEXT) {
            // The payload must be a String. Setting the text fires afterTextChanged, but with a
            // non-empty term, so the history view does not come back.
            et_search.setText(event.data as String)
            et_search.setSelection((event.data as String).length)
            SharePreferenceUtil.saveSearchHistory(event.data as String)
            switchFragment(true, view, SearchTypeFragment.newInstance((event.data as String)))
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Only the change to empty text matters here. Each time it happens a new
        // SearchDefaultFragment is created, and it reloads history in its onResume.
        if (s.toString().isEmpty()) {
            switchFragment(false, null, SearchDefaultFragment.newInstance())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private fun showSoftInputFromWindow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // The soft input mode is set on the hosting activity's window, so it applies to that whole
        // window and not just to this fragment.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    companion object {
        fun newInstance(): SearchRootFragment {
            val fragment = SearchRootFragment()
            return fragment
        }
    }
}
