/*
 * Keeps a breadcrumb list of chosen category nodes, with a fixed placeholder entry that stays
 * last, and draws each entry as a row. add inserts a node just before the placeholder. back and a
 * tap on a row pass the affected entry to mClickNavigationListener and then remove entries. Every
 * change re-reads mHasCourseList to relabel the placeholder, then refreshes the whole list.
 */
package com.bellevik.live.modules.main.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCourseSelectionNavigateBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.visible

class CourseSelectionNavigationAdapter(
    val context: Context
) : BaseRecycleAdapter<CourseSelectionNavigationAdapter.NavigationModel>(context) {

    //外部设置 点击导航监听
    var mClickNavigationListener: ((NavigationModel, Int) -> Unit)? = null

    //外部设置 判断是否有课程列表 不同时 默认导航name不同
    var mHasCourseList: (() -> Boolean)? = null

    /**
     * 初始导航列表具有默认导航
     */
    private val defaultModel = NavigationModel("未选择", isCanSelect = false)

    /**
     * The placeholder is added first so it stays at the end; add always inserts at size - 1, in
     * front of it.
     */
    init {
        dataList.add(defaultModel)
    }

    /**
     * 导航列表 添加已选中的模型
     * 存在重复的不添加
     */
    fun add(model: ClassifyNodeBean.ClassifyNodeModel): Boolean {

        if (checkExist(model)) {
            return false
        }

        // Example: [A, placeholder] has size 2, so index is 1 and the list becomes [A, B,
        // placeholder]. The guard keeps index at 0 if the list is empty.
        var index = dataList.size - 1
        if (index < 0) index = 0

        val navigationModel = NavigationModel(model.skuName, model)

        dataList.add(index, navigationModel)

        changeDefaultNavigation()
        notifyDataSetChanged()
        return true
    }

    /**
     * 判断历史记录中是否存在该节点
     */
    private fun checkExist(model: ClassifyNodeBean.ClassifyNodeModel): Boolean {
        for (navigation in dataList) {
            // Entries match only by hash code, not by equality. The placeholder's any is null, and
            // Kotlin's hashCode on null gives 0.
            if (navigation.any.hashCode() == model.hashCode()) {
                return true
            }
        }
        return false
    }


    /**
     * 返回
     * 层级移动到上一级列表
     */
    fun back(): Boolean {
        if (dataList.size <= 1) {
            return false
        }

        // The second-to-last entry is the newest chosen node. The listener gets it before it is
        // removed: for [A, B, placeholder] it reports B at index 1 and leaves [A, placeholder].
        val index = dataList.size - 2

        mClickNavigationListener?.invoke(dataList[index], index)

        dataList.removeAt(index)

        changeDefaultNavigation()
        notifyDataSetChanged()
        return true
    }

    /**
     * 当前导航列表中 获取当前可选择category
     */
    fun getLastModel(): ClassifyNodeBean.ClassifyNodeModel? {
        var model: ClassifyNodeBean.ClassifyNodeModel? = null
        try {
            // With only the placeholder left, size - 2 is -1 and the lookup throws. A non-node
            // value in any fails the cast. Both are caught, and null is returned.
            val any = dataList[dataList.size - 2].any
            model = any as ClassifyNodeBean.ClassifyNodeModel
        } catch (e: Exception) {
        }
        return model
    }

    /**
     * 修改默认导航name
     */
    fun changeDefaultNavigation(isNotify: Boolean = false) {


        // A missing callback counts as having no course list.
        val hasCourseList = mHasCourseList?.invoke() ?: false

        if (hasCourseList) {
            defaultModel.name = "选课程"
        } else {
            defaultModel.name = "未选择"
        }
        if (isNotify) {
            notifyDataSetChanged()
        }
    }

    override fun getViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val binding = ItemCourseSelectionNavigateBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return NavigationViewHolder(binding)
    }

    /**
     * 导航模型
     */
    data class NavigationModel(
        var name: String = "",
        var any: Any? = null,
        var isCanSelect: Boolean = true, //是否可以点击选择 （默认都可以 ）
    )

    inner class NavigationViewHolder(val mBinding: ItemCourseSelectionNavigateBinding) :
        BaseViewHolder(mBinding.root) {
        var model: NavigationModel? = null
        /**
         * Selectable rows show the arrow and dark text. The placeholder shows grey text and no
         * arrow.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            model = data as NavigationModel
            model?.run {
                mBinding.tvName.text = name
                if (isCanSelect) {
                    mBinding.ivRight.visible()
                    mBinding.tvName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black_2b2b2b
                        )
                    )
                } else {
                    mBinding.tvName.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black_999999
                        )
                    )
                    mBinding.ivRight.gone()
                }
            }
        }

        init {
            mBinding.root.setOnClickListener {
                model?.run {
                    //以上是可以点击的导航
                    if (isCanSelect) {
                        mClickNavigationListener?.invoke(this, index)

                        //移除选中的记录
                        val list = dataList.subList(index, dataList.size - 1)
                        list.clear()

                        changeDefaultNavigation()
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }


}
