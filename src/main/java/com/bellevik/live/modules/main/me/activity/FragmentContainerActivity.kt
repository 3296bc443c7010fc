/*
 * Hosts one fragment chosen by a tag carried in the launching Intent. startFilePreview is the
 * entry point: it puts the tag and a file path into the Intent. initData reads both back and
 * places a FilePreviewFragment for that path into the container view. Only the file-preview tag is
 * handled, so an absent or different tag leaves the container empty.
 */
package com.bellevik.live.modules.main.me.activity

import android.app.Activity
import android.content.Intent
import androidx.navigation.ui.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityFragmentContainerBinding
import com.bellevik.live.modules.main.common.fragment.FilePreviewFragment
import com.bellevik.live.utils.Utils

class FragmentContainerActivity : BaseActivity<BasePresenter<BaseView>, ActivityFragmentContainerBinding?>(), BaseView {

    override fun createPresenter(): BasePresenter<BaseView> {
        return basePresenter
    }

    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    private val basePresenter = BasePresenter<BaseView>(this)

    /**
     * Holds the tag constants that initData compares against. The tag is written as a String extra
     * and read back with getSerializableExtra, which works because String is Serializable.
     */
    annotation class FragmentTag {
        companion object {
            const val File_PREVIEW = "_file_preview"
        }
    }

    override fun initData() {
        if (intent != null && intent.getSerializableExtra(FragmentTagKey) == FragmentTag.File_PREVIEW) {
            val url = intent?.getStringExtra("default_intent_key")
            // A missing path extra gives null, and then no fragment is added.
            url?.let {
                // commitAllowingStateLoss lets the replacement run even after the activity's state
                // has been saved, though that change may then be lost on restore.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, FilePreviewFragment.newInstance(it)).commitAllowingStateLoss()
            }
        }
    }


    companion object {

        const val FragmentTagKey = "FragmentTag"

        /**
         * A null activity makes this a no-op. The path is stored under the same key that initData
         * reads.
         */
        fun startFilePreview(activity: Activity?, filePath: String) {
            activity?.let {
                val intent = Intent(it, FragmentContainerActivity::class.java)
                intent.putExtra(FragmentTagKey, FragmentTag.File_PREVIEW)
                intent.putExtra("default_intent_key", filePath)
                Utils.intenTo(it, intent)
            }
        }

    }

}
