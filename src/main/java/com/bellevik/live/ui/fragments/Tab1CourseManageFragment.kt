/*
 * Shows a teacher's course list in two sections, each with a sticky header row, and refreshes it
 * from a presenter. initData sets up the sticky RecyclerView and asks CourseManagePresenter for
 * data; the result comes back through onAction with code 200, where buildData flattens it into
 * dataList before the adapter is told to redraw. Each row's viewType picks its holder, its
 * backgroundType picks a drawable, and its status picks the click target. Course update and
 * off-shelves events trigger a fresh request.
 */
package com.bellevik.live.ui.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.github.stickRecycleView.StickHelper
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CourseManageListBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.presenter.teachercenter.CourseManagePresenter
import com.bellevik.live.ui.activity.CourseWaitStartLiveActivity
import com.bellevik.live.ui.activity.CreateCourseActivity
import com.bellevik.live.utils.Utils
import kotlinx.android.synthetic.main.fragment_tab1_course_manage.*

class Tab1CourseManageFragment : BaseFragment<CourseManagePresenter>() {

    // The single flat list shared by buildData and MyAdapter: header rows and course rows in
    // display order, rebuilt in place on each response.
    private var dataList:ArrayList<CourseManageListBean.Item> = ArrayList()

    override fun createPresenter(): CourseManagePresenter {
        return CourseManagePresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_tab1_course_manage
    }

    // The adapter is attached before the request is sent, so the list shows empty until the first
    // response arrives.
    override fun initData() {
        recycler_view.setStick(true)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = MyAdapter()
        // Pull-to-refresh is turned off; refreshes come only from requestApi.
        swipe_tab1.isEnabled= false
        requestApi()
    }

    private fun requestApi(){
        getPresenter()?.requestCourseManage()
    }

    // Only request code 200 carrying a CourseManageListBean changes the list; any other code or
    // result type is left to the superclass.
    override fun onAction(requestCode: Int, result: Any?) {
        super.onAction(requestCode, result)
        when(requestCode){
            200->{
                if(result is CourseManageListBean){
                    buildData(result)
                    recycler_view.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun buildData(bean: CourseManageListBean) {
        // With no data the method returns before clearing, so the rows from the last response stay
        // on screen.
        val data = bean.data?:return
        dataList.clear()
        val waitLiving = data.waitLiving
        val noSell = data.noSell

        // The header is built here with viewType 0, so the adapter treats it as a title row and
        // isFloatType keeps it sticky.
        if(!waitLiving.isNullOrEmpty()){
            val headerItem = CourseManageListBean.Item()
            headerItem.title="待开播："+waitLiving.size+"节课"
            headerItem.viewType=0
            headerItem.backgroundType=-1
            dataList.add(headerItem)

            // Rows in a section get a position code: 0 first, 1 middle, 2 last, 3 when alone. For
            // three items the codes are 0, 1, 2, and dataList gains 4 entries with the header.
            if(waitLiving.size==1){
                waitLiving[0].backgroundType=3
            }else{
                waitLiving.forEachIndexed { index, item ->
                    when(index){
                        0->{
                            item.backgroundType=0
                        }
                        waitLiving.size-1->{
                            item.backgroundType=2
                        }
                        else->{
                            item.backgroundType=1
                        }
                    }
                }
            }

            dataList.addAll(waitLiving)
        }

        // The second section is handled like the first, except that its items are also marked with
        // status -1.
        if(!noSell.isNullOrEmpty()){
            val headerItem2 = CourseManageListBean.Item()
            headerItem2.title="已下架："+noSell.size+"节课"
            headerItem2.viewType=0
            dataList.add(headerItem2)

            if(noSell.size==1){
                noSell[0].backgroundType=3
                // A status of -1 later shows the right button, hides the arrow, and makes a tap
                // open CreateCourseActivity.
                noSell[0].status=-1
            }else{
                noSell.forEachIndexed { index, item ->
                    item.status=-1
                    when(index){
                        0->{
                            item.backgroundType=0
                        }
                        noSell.size-1->{
                            item.backgroundType=2
                        }
                        else->{
                            item.backgroundType=1
                        }
                    }
                }
            }

            dataList.addAll(noSell)
        }
    }

    // Also implements StickHelper, whose isFloatType tells the sticky RecyclerView which positions
    // are headers.
    inner class MyAdapter :Adapter<ViewHolder>(),StickHelper{

        override fun getItemViewType(position: Int): Int {
            return dataList[position].viewType
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Only viewType 1 inflates a course row; every other value, including the headers' 0,
         * inflates a title row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder: ViewHolder
            when (viewType) {
                1 -> {
                    holder = ItemViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_course_manage_list, null)
                    )
                }
                else -> {
                    holder = TitleViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.title_course_manage_list, null)
                    )
                }
            }
            return holder
        }

        /**
         * The viewType check and the holder type check must agree; if they do not, the row is left
         * unbound.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemBean = dataList[position]
            if(getItemViewType(position)==1){
                if (holder is ItemViewHolder){
                    holder.titleView.text=itemBean.title
                    holder.timeView.text=itemBean.timeStr
                    // showRightBtn is captured when the row is bound, so the click listener
                    // reflects the status at bind time.
                    val showRightBtn = itemBean.status==-1
                    holder.arrow.visibility=if(showRightBtn) View.GONE else View.VISIBLE
                    holder.btnRight.visibility=if(showRightBtn) View.VISIBLE else View.GONE
                    // The listener is wrapped in MyOnClickListener. Tapping an off-shelf row opens
                    // CreateCourseActivity with the course code and status 2; any other row opens
                    // CourseWaitStartLiveActivity with only the code.
                    holder.rootView.setOnClickListener(MyOnClickListener(View.OnClickListener {
                        if(showRightBtn){
                            val intent = Intent(activity, CreateCourseActivity::class.java)
                            intent.putExtra("code",itemBean.code)
                            intent.putExtra("status",2)
                            Utils.intenTo(activity,intent)
                        }else{
                            val intent = Intent(activity, CourseWaitStartLiveActivity::class.java)
                            intent.putExtra("code",itemBean.code)
                            Utils.intenTo(activity,intent)
                        }
                    }))
                    // First rows and lone rows both use the fully rounded background. Any other
                    // backgroundType value sets no background, so a recycled view keeps its
                    // previous one.
                    when(itemBean.backgroundType){
                        0,3->{
                            holder.rootView.setBackgroundResource(R.drawable.bg_list_white_all)
                        }
                        1->{
                            holder.rootView.setBackgroundResource(R.drawable.bg_list_white_mid)
                        }
                        2->{
                            holder.rootView.setBackgroundResource(R.drawable.bg_list_white_last)
                        }
                    }
                }
            }else{
                if(holder is TitleViewHolder){
                    holder.titleView.text = itemBean.title
                }
            }
        }

        // Title rows stick to the top; course rows do not
        override fun isFloatType(position: Int): Boolean {
            // Positions beyond the end of the list are treated as non-sticky, so the helper can
            // query past the last row without an index error.
            if(position>(dataList.size - 1)){
                return false
            }
            return dataList[position].viewType!=1
        }

    }

    inner class TitleViewHolder(itemView: View):ViewHolder(itemView){
        val titleView: TextView = itemView.findViewById(R.id.list_title)
    }

    // Holds the course row's views, including the root view, which gets both the click listener
    // and the background.
    inner class ItemViewHolder(itemView: View):ViewHolder(itemView){
        val rootView = itemView
        val titleView: TextView = itemView.findViewById(R.id.title)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val arrow: View = itemView.findViewById(R.id.right_arrow)
        val btnRight: View = itemView.findViewById(R.id.btn_right)
    }

    // A successful course update or off-shelves event reloads the whole list before the superclass
    // handles the event.
    override fun onClickEvent(event: ClickEvent) {
        when(event.type){
            ClickEvent.Type.COURSE_UPDATE_SUCCESS,ClickEvent.Type.COURSE_OFF_SHELVES_SUCCESS->{
                requestApi()
            }
        }
        super.onClickEvent(event)
    }

}
