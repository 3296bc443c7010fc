/*
 * Hosts one of two fragments, chosen by a string tag in the launching intent. The companion
 * starters put that tag under FragmentTagKey, along with a second extra under default_intent_key:
 * an Int from value for MyFollowsFragment, or a String file path for FilePreviewFragment. initData
 * reads the tag and mounts the matching fragment into R.id.container. The activity is also its own
 * BaseView, backed by a plain BasePresenter.
 */
package com.bellevik.live.modules.activity

import android.app.Activity
import android.content.Intent

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityFragmentContainerBinding
import com.bellevik.live.modules.fragment.FilePreviewFragment
import com.bellevik.live.modules.fragment.MyFollowsFragment
import com.bellevik.live.utils.Utils

class FragmentContainerActivity : BaseActivity<BasePresenter<out BaseView>, ActivityFragmentContainerBinding>(), BaseView {
    /**
     * The presenter is built during field initialisation with this activity as its view, and
     * createPresenter returns this same instance.
     */
    private val basePresenter = BasePresenter(this)
    override fun createPresenter(): BasePresenter<out BaseView>? = basePresenter

    companion object {
        const val FragmentTagKey = "FragmentTag"
        fun startMyFollows(activity: Activity?, fromEnum: Int) {
            activity?.let {
                val intent = Intent(activity, FragmentContainerActivity::class.java)
                intent.putExtra(FragmentTagKey, FragmentTag.MY_FOLLOWS)
                intent.putExtra("default_intent_key", fromEnum)
                Utils.intenTo(activity, intent)
            }
        }
        /**
         * This starter is the same as startMyFollows, except that it launches for a result with
         * the caller's requestCode instead of going through Utils.intenTo.
         */
        fun startMyFollowsForResult(activity: Activity?, fromEnum: Int, requestCode: Int) {
            activity?.let {
                val intent = Intent(activity, FragmentContainerActivity::class.java)
                intent.putExtra(FragmentTagKey, FragmentTag.MY_FOLLOWS)
                intent.putExtra("default_intent_key", fromEnum)
                activity.startActivityForResult(intent, requestCode)
            }
        }
        fun startFilePreview(activity: Activity?,  filePath : String) {
            activity?.let {
                val intent = Intent(activity, FragmentContainerActivity::class.java)
                intent.putExtra(FragmentTagKey, FragmentTag.File_PREVIEW)
                intent.putExtra("default_intent_key", filePath)
                Utils.intenTo(activity, intent)
            }
        }
    }

    override fun getViewBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    override fun initData() {
        if (intent != null ) {
            // The tag comes back as a serialized String and is matched by equality against the
            // constants. A missing or unknown tag mounts nothing and sets no title.
            val fragmentTag = intent.getSerializableExtra(FragmentTagKey)
            when(fragmentTag){
                FragmentTag.MY_FOLLOWS -> {
                    // A from value that is absent reads as 0. Only from == 1 gets a title without
                    // a back button, while 0, 3 or any other value gets the back-enabled
                    // my_follows title.
                    val from: Int? = intent?.getIntExtra("default_intent_key", 0)
                    if (from == 1) {
                        initTitle("我的群组")
                    } else {
                        initTitleWithBack(getString(R.string.my_follows))
                    }
                    val fragment = MyFollowsFragment()
                    fragment.setFrom(from)
                    this.supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
                        .commitAllowingStateLoss()
                }
                FragmentTag.File_PREVIEW -> {
                    // A missing file path leaves the container empty.
                    val filePath = intent?.getStringExtra("default_intent_key")
                    filePath?.let {
                        this.supportFragmentManager.beginTransaction().replace(R.id.container, FilePreviewFragment.newInstance(it)).commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The constants inside supply the tag values, and the annotation itself is not applied
     * anywhere in this file.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FragmentTag {
        companion object {
            const val MY_FOLLOWS      = "_myFollow"
            const val File_PREVIEW      = "_file_preview"
        }
    }
}
