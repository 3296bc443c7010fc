/*
 * Shows the teacher centre screen: a profile header with avatar and name, and a row of follower
 * counters. The activity builds a TeacherCenterPresenter around itself. initData sets the
 * back-enabled title, makes the teacher_center view open CourseManageActivity, and calls getAnchor
 * on the presenter. getTeacherInfo is the TeacherCenterView method that fills the header and
 * counters from a TeacherCenterBean.
 */
package com.bellevik.live.ui.activity

import android.app.Activity
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityTeacherCenterBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.TeacherCenterBean
import com.bellevik.live.modules.presenter.teachercenter.TeacherCenterPresenter
import com.bellevik.live.modules.view.TeacherCenterView
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.Utils

class TeacherCenterActivity : BaseActivity<TeacherCenterPresenter, ActivityTeacherCenterBinding>(),
    TeacherCenterView {
    override fun getViewBinding() = ActivityTeacherCenterBinding.inflate(layoutInflater)

    override fun createPresenter(): TeacherCenterPresenter {
        return TeacherCenterPresenter(this)
    }

    override fun initData() {
        initTitleWithBack("讲师中心")
        viewBinding.teacherCenter.setOnClickListener(MyOnClickListener {
            CourseManageActivity.show(this)
        })
        mPresenter.getAnchor()
    }

    override fun isShowLine(): Boolean {
        return false
    }

    companion object {

        fun show(activity: Activity) {
            Utils.intenTo(activity, TeacherCenterActivity::class.java)

        }
    }

    /**
     * A null model, or a missing userInfo or dataCenter, skips that section and leaves its views
     * as the layout defines them; the two sections are filled independently.
     */
    override fun getTeacherInfo(model: TeacherCenterBean?) {
        //用户信息
        val user = model?.data?.userInfo
        user?.apply {
            // The avatar URL is requested scaled to 47 by 47 and shown as a circle, with
            // ic_default_avatar as the fallback drawable.
            GlideImageUtil.displayCircleImage(
                ImageUtil.getScaleUrl(avatar, 47, 47), findViewById(R.id.iv_center_avatar),
                R.drawable.ic_default_avatar, 100
            )
            findViewById<TextView>(R.id.tv_center_name).apply { text = name }
        }
        //数据中心
        val dataCenter = model?.data?.dataCenter
        dataCenter?.apply {
            // Each counter goes through a string template because TextView.setText given an Int
            // would treat it as a string resource id.
            findViewById<TextView>(R.id.tv_attention_num).apply { text = "$followCount" }
            findViewById<TextView>(R.id.tv_increase_num).apply { text = "$lastDayFollowCount" }
            findViewById<TextView>(R.id.tv_gold_num).apply { text = "$goldenFansCount" }
            findViewById<TextView>(R.id.tv_silver_num).apply { text = "$silverFansCount" }
            findViewById<TextView>(R.id.tv_iron_num).apply { text = "$ironFansCount" }
        }
    }
}
