/*
 * Feeds a search results list from ItemModel entries and picks a holder by each item's type:
 * subject cards, lecturer rows, a "view all" button and a no-more-data footer. Any other type gets
 * an empty plain View. Lecturer rows show the highlighted HTML name and titles, a follower count
 * and sku labels, and open the lecturer's home page when tapped. The "view all" button posts a
 * ClickEvent on the default EventBus and leaves the response to subscribers of
 * TAB_DEFAULT_SELECTED. Two helpers scan dataList so callers can count items of one type and check
 * whether the footer is already present.
 */
package com.bellevik.live.modules.main.home.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCommonSubjectBinding
import com.bellevik.live.databinding.ItemNoMoreBinding
import com.bellevik.live.databinding.ItemSearchAllBinding
import com.bellevik.live.databinding.ItemSearchContentAllBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.SearchBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.CommonViewHolder
import com.bellevik.live.utils.glide.GlideUtils

import org.greenrobot.eventbus.EventBus

class HSSearchAdapter(val context: Context, val childFragmentManager: FragmentManager) : BaseRecycleAdapter<ItemModel>(context) {
    /**
     * 找到dataList列表中对应的课程/讲师item数量
     */
    fun getCourseOrLectureTypeSize(type: Int): Int? {
        var subjectType = 0
        for (i in dataList.indices) {
            if (dataList[i].type == type) {
                subjectType += 1
            }
        }
        return subjectType
    }

    /**
     * True if dataList holds at least one ITEM_SEARCH_NO_MORE_DATA entry. The scan continues after
     * a match, which does not change the result, and an empty list gives false.
     */
    fun isLoadMoreExist(): Boolean? {
        var loadMore = false
        for (i in dataList.indices) {
            if (dataList[i].type == ItemModel.Type.ITEM_SEARCH_NO_MORE_DATA) {
                loadMore = true
            }
        }
        return loadMore
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            ItemModel.Type.ITEM_COMMON_SUBJECT -> {
                val inflater = LayoutInflater.from(viewGroup.context)
                val binding = ItemCommonSubjectBinding.inflate(inflater, viewGroup, false)
                return CommonViewHolder.SubjectViewHolder(binding, "search", childFragmentManager)
            }
            ItemModel.Type.ITEM_SEARCH_TEACHER -> {
                val inflater = LayoutInflater.from(viewGroup.context)
                val binding = ItemSearchAllBinding.inflate(inflater, viewGroup, false)
                return TeacherViewHolder(binding)
            }
            ItemModel.Type.ITEM_SEARCH_ALL_BUTTON -> {
                val inflater = LayoutInflater.from(viewGroup.context)
                val binding = ItemSearchContentAllBinding.inflate(inflater, viewGroup, false)
                return SearchAllViewHolder(binding)
            }
            ItemModel.Type.ITEM_SEARCH_NO_MORE_DATA -> {
                val inflater = LayoutInflater.from(viewGroup.context)
                val binding = ItemNoMoreBinding.inflate(inflater, viewGroup, false)
                return NoMoreDataViewHolder(binding)
            }
            else -> return BaseViewHolder(View(viewGroup.context))
        }
    }

    inner class TeacherViewHolder(val mBinding: ItemSearchAllBinding) : BaseViewHolder(mBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Unchecked cast: data bound to this holder must be a HitsBeanX, otherwise a
            // ClassCastException is thrown.
            data as SearchBean.LecturerResBean.HitsBeanX
            // A new list is built on each bind, so labels from a previously bound lecturer do not
            // carry over into this row.
            var skuList = ArrayList<String>()
            GlideUtils.loadRoundImg(context, data.avatar, R.drawable.ic_default_avatar, mBinding.ivSearchAvatar)
            // highlight and titles carry HTML markup, so they are parsed with Html.fromHtml
            // instead of being shown as raw text.
            mBinding.tvSearchName.text = Html.fromHtml(data.highlight)
            mBinding.tvFansNum.text = "粉丝：" + data.fansCount + "人"//粉丝数
            mBinding.tvSearchSubjectName.text = Html.fromHtml(data.titles)
            // Null and empty sku lists both take this branch, and setLables is still called with
            // the empty list, so the row is reset on every bind.
            if (data.skuList == null || data.skuList.isNullOrEmpty()) {
                mBinding.skuListLayout.setLables(skuList,false, true)
            } else {
                data.skuList?.let { sku ->
                    for (i in sku.indices) {
                        val item = sku[i]
                        skuList.add(item.name)
                    }
                    mBinding.skuListLayout.setLables(skuList, false, true)
                }
            }
            mBinding.root.setOnClickListener(
                MyOnClickListener {
                    RouterManager.toUserHomePageActivity(data.code)
                }
            )
        }
    }

    inner class SearchAllViewHolder(val mBinding: ItemSearchContentAllBinding) : BaseViewHolder(mBinding.root) {
        /**
         * The listener is set once at creation because the button needs no per-item data; setData
         * only defers to the base class.
         */
        init {
            mBinding.root.setOnClickListener(
                MyOnClickListener{ _ ->
                    EventBus.getDefault().post(ClickEvent(ClickEvent.Type.TAB_DEFAULT_SELECTED, null, 1))
                }
            )
        }
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
        }
    }

    inner class NoMoreDataViewHolder(val mBinding: ItemNoMoreBinding) : BaseViewHolder(mBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
        }
    }

}
