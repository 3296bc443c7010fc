/*
 * Collects free-text feedback. The send button reads the opinion field and trims it. Blank input
 * gets a toast. Otherwise the trimmed text goes to the presenter built in createPresenter, with
 * this activity passed as the context.
 */
package com.bellevik.live.modules.main.me.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityFeedBackBinding
import com.bellevik.live.modules.main.common.mvp.contract.FeedbackView
import com.bellevik.live.modules.main.common.mvp.presenter.FeedBackPresenter
import com.bellevik.live.utils.ToastUtil

/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity<FeedBackPresenter, ActivityFeedBackBinding>(), FeedbackView {

    override fun createPresenter(): FeedBackPresenter {
        return FeedBackPresenter(this)
    }

    override fun getViewBinding(): ActivityFeedBackBinding {
        return ActivityFeedBackBinding.inflate(layoutInflater)
    }

    override fun isShowLine(): Boolean {
        return true
    }

    override fun initData() {
        initTitleWithBack("意见反馈")

        findViewById<TextView>(R.id.tv_post).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_opinion).text.toString()
            // Trimming first means input made only of spaces or newlines counts as empty and is
            // rejected; for example "   " becomes "".
            val feedback = content.trim()
            if (TextUtils.isEmpty(feedback)){
                ToastUtil.showToast("请输入留言内容")
            }else{
                // mPresenter is nullable in the base class, so the safe call skips the submission
                // without any message when no presenter exists.
                mPresenter?.postLiveOpinion(
                    this,
                    feedback
                )
            }
        }
    }
}
