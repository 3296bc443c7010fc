/*
 * Shows one fragment chosen by the worksType intent extra. Only WORKS_SQUARE_LIST is handled, and
 * it shows the works square. Any other value, including the default 0, leaves the container empty.
 */
package com.bellevik.live.modules.main.ugc.wroks.activity

import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.navigation.ui.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityWorksBinding
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksSquareFragment

/**
 * 作品广场
 */
class WorksActivity : BaseActivity<BasePresenter<BaseView>, ActivityWorksBinding>() {
    override fun getViewBinding(): ActivityWorksBinding {
        return ActivityWorksBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun initData() {
        // An intent without the extra gives 0, which matches no WorksType, so no fragment is
        // shown.
        val worksType = intent.getIntExtra(WORKS_TYPE, 0)
        if (worksType == WorksType.WORKS_SQUARE_LIST) {
            showFragment(WorksSquareFragment.newInstance())
        }
    }

    /**
     * Unlike WorksFrom, this annotation is kept at RUNTIME.
     */
    @IntDef(WorksType.WORKS_SQUARE_LIST)
    @Retention(value = AnnotationRetention.RUNTIME)
    annotation class WorksType {
        companion object {
            const val WORKS_SQUARE_LIST = 1
        }
    }

    private fun showFragment(fgm: Fragment?) {
        if (fgm == null) {
            return
        }
        // commitNow runs the replace at once instead of scheduling it, so the fragment is in place
        // when initData returns.
        supportFragmentManager.beginTransaction().replace(R.id.container, fgm).commitNow()
    }

    companion object {
        const val WORKS_TYPE = "worksType"
    }
}
