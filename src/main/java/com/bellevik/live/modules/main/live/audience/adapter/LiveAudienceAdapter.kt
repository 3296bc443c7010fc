/*
 * Keeps a short, newest-first list of users who entered the room and shows their avatars in a
 * RecyclerView, at most MAX_SIZE of them (3 by default). addItem moves a repeat user to the front
 * and trims the tail, removeItem drops one user by id, and removeAll clears the list. Each change
 * that alters the list redraws it all with notifyDataSetChanged, and onBindViewHolder reads
 * mUserList by position.
 */
package com.bellevik.live.modules.main.live.audience.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils

import java.util.LinkedList

/**
 * 观众头像Adapter
 */
class LiveAudienceAdapter(private val MAX_SIZE: Int = 3) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A LinkedList makes inserts at index 0 cheap, and index 0 holds the latest arrival.
     */
    private val mUserList = LinkedList<IMBase>()

    /**
     * 移除所有
     */
    fun removeAll() {
        mUserList.clear()
        notifyDataSetChanged()
    }

    /**
     * 添加进入房间的用户
     * @param userInfo im消息实体
     * @return 是否添加成功
     */
    fun addItem(userInfo: IMBase): Boolean {
        // 去除重复的item
        for (item in mUserList) {
            // Users are matched by userID, so a returning user is moved rather than listed twice;
            // the break ends iteration right after the removal.
            if (item.userID == userInfo.userID) {
                mUserList.remove(item)
                break
            }
        }
        // 最新在第一位
        mUserList.add(0, userInfo)
        // With MAX_SIZE 3 and users A, B, C, adding D gives D, A, B, C, and removing index 3
        // leaves D, A, B.
        if (mUserList.size > MAX_SIZE) {
            mUserList.removeAt(MAX_SIZE)
        }

        // 刷新列表
        notifyDataSetChanged()
        return true
    }

    /**
     * 移除一个用户
     * @param userId 用户userId
     */
    fun removeItem(userId: String): Unit {
        var deleteIMBase: IMBase? = null
        for (item in mUserList) {
            // There is no break here, so if several entries shared the id, only the last one found
            // is removed.
            if (item.userID == userId) {
                deleteIMBase = item
            }
        }
        if (deleteIMBase != null) {
            // 移除列表
            mUserList.remove(deleteIMBase)
            // 刷新
            notifyDataSetChanged()
        }
    }

    private inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivAvatar: ImageView

        init {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_avatar, parent, false)
        return AvatarViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AvatarViewHolder
        GlideUtils.loadRoundImg(
            holder.ivAvatar.context, ImageUtil.getScaleUrl(
                mUserList[position].userAvatar, 40, 40
            ), R.drawable.ic_default_avatar, holder.ivAvatar
        )
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

}
