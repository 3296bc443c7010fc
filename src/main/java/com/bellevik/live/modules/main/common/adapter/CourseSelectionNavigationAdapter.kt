/*
 * Keeps a breadcrumb trail of chosen classification nodes, with a fixed unselectable placeholder
 * entry always at the end of the list. `add` inserts each new node just before the placeholder,
 * while `back` and item clicks cut the trail down again. Each cut first reports the affected entry
 * and its index through `mClickNavigationListener`. The placeholder's label is then refreshed from
 * `mHasCourseList`, and the list is redrawn in full.
 */
package com.bellevik.live.modules.main.common.adapter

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.math.max

class CourseSelectionNavigationAdapter(val context: Context) : BaseRecycleAdapter<CourseSelectionNavigationAdapter.NavigationModel>(context) {

    /**
     * Added once in `init` and never removed by this adapter, so the real crumbs always sit before
     * it.
     */
    private val defaultModel = NavigationModel("未选择", isCanSelect = false)

    init {
        dataList.add(defaultModel)
    }

    var mClickNavigationListener: ((NavigationModel, Int) -> Unit)? = null

    var mHasCourseList: (() -> Boolean)? = null

    /**
     * 添加选中的模型
     * @param model 分类节点
     */
    fun add(model: ClassifyNodeBean.ClassifyNodeModel): Boolean {
        if (checkExist(model)) return false
        // Inserting at size - 1 places the node before the placeholder, e.g. [A, placeholder]
        // inserts at 1; `max` turns an empty list's -1 into 0.
        dataList.add(max(dataList.size - 1, 0), NavigationModel(model.skuName, model))
        // Passes false so only the single refresh on the next line runs.
        changeDefaultNavigation(false)
        notifyDataSetChanged()
        return true
    }

    /**
     * 检查是否已存在导航列表中
     */
    private fun checkExist(model: ClassifyNodeBean.ClassifyNodeModel): Boolean {
        // Matches by hash code only; the placeholder's null `any` compares as 0.
        return dataList.any { (it.any?.hashCode() ?: 0) == model.hashCode() }
    }

    /**
     * 返回上一级
     * @return 是否返回成功
     */
    fun back(): Boolean {
        // Only the placeholder is left, so there is no crumb to remove.
        if (dataList.size <= 1) return false
        val index = dataList.size - 2
        val deleteNavigationModel = dataList.size
        // The listener gets the last real crumb and its index before it is removed.
        mClickNavigationListener?.invoke(dataList[index], index)
        dataList.removeAt(index)
        changeDefaultNavigation()
        notifyDataSetChanged()
        return true
    }

    /**
     * 获取最后一条数据
     * @return ClassifyNodeModel
     */
    fun getLastModel(): ClassifyNodeBean.ClassifyNodeModel? {
        var model: ClassifyNodeBean.ClassifyNodeModel? = null
        try {
            // The last real crumb sits at size - 2; with only the placeholder the index is -1,
            // which throws, and this returns null, as it does for a non-node value.
            model = dataList[dataList.size - 2].any as ClassifyNodeBean.ClassifyNodeModel
        } catch (e: Exception) {}
        return model
    }

    /**
     * 切换默认导航文字
     */
    fun changeDefaultNavigation(isNotify: Boolean = false) {
        // No callback counts as having no courses.
        val hasCourse = mHasCourseList?.invoke() ?: false
        if (hasCourse) {
            defaultModel.name = "选课程"
        } else {
            defaultModel.name = "未选择"
        }
        if (isNotify) notifyDataSetChanged()
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseRecycleAdapter.BaseViewHolder {
        val binding = ItemCourseSelectionNavigateBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return NavigationViewHolder(binding)
    }

    inner class NavigationViewHolder(val mBinding: ItemCourseSelectionNavigateBinding) : BaseRecycleAdapter.BaseViewHolder(mBinding.root) {

        var model: NavigationModel? = null

        init {
            mBinding.root.setOnClickListener {
                model?.run {
                    if (isCanSelect) {
                        //如果可点击、回调
                        mClickNavigationListener?.invoke(this, index)
                        //删除后面的导航列表
                        val deleteNavigationModel = dataList.size - 1
                        // Removes the clicked entry and everything after it but keeps the
                        // placeholder, e.g. [A, B, C, placeholder] clicked at 1 becomes [A,
                        // placeholder].
                        dataList.subList(index, deleteNavigationModel).clear()
                        changeDefaultNavigation()
                        notifyDataSetChanged()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            val model = data as NavigationModel
            this.model = model
            mBinding.tvName.text = model.name
            // Selectable crumbs show the arrow in dark text, and the placeholder shows grey text
            // without it.
            if (model.isCanSelect) {
                mBinding.ivRight.visible()
                mBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.black_2b2b2b))
            } else {
                mBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.black_999999))
                mBinding.ivRight.gone()
            }
        }
    }

    /**
     * `any` holds the node itself; the placeholder leaves it null.
     */
    data class NavigationModel(var name: String = "", var any: Any? = null, var isCanSelect: Boolean = true)
}
