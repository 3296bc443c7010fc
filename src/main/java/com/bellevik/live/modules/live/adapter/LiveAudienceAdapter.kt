/*
 * Shows up to three audience avatars, newest first, from a LinkedList of IMBase users. addItem
 * moves a returning user to the front and trims the list to the limit. removeItem drops a user by
 * id, and removeAll empties the list. Each row loads a scaled 40 by 40 avatar into an
 * AvatarViewHolder, with a default image as placeholder.
 */
package com.bellevik.live.modules.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.modules.live.model.msg.IMBase
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil

import java.util.LinkedList

/**
 * 观众列表
 */
class LiveAudienceAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mUserList = LinkedList<IMBase>()

    companion object {
        private const val MAX_SIZE = 3
    }

    /**
     * 清空列表
     */
    fun removeAll() {
        mUserList.clear()
        notifyDataSetChanged()
    }



    /**
     * 新增用户
     */
    fun addItem(userInfo: IMBase): Boolean {
        // Removes an earlier entry for the same user so that no user appears twice. The break
        // right after removal stops iteration, which would otherwise fail on the modified list.
        for (item in mUserList) {
            if (item.userID == userInfo.userID) {
                val index = mUserList.indexOf(item)
                mUserList.remove(item)
                notifyItemRemoved(index)
                break
            }
        }

        mUserList.add(0, userInfo)
        notifyItemInserted(0)
        // Example: [A,B,C] plus D gives [D,A,B,C], and removeAt(3) drops C, leaving [D,A,B].
        // Adding B to [A,B,C] removes B first and gives [B,A,C] with no trim.
        if (mUserList.size > MAX_SIZE) {
            mUserList.removeAt(MAX_SIZE)
            notifyItemRemoved(MAX_SIZE)
        }

        // Always returns true.
        return true
    }

    /**
     * 移除用户
     */
    fun removeItem(userId: String) {
        var delMember: IMBase? = null
        // Keeps the last matching member and removes it after the loop, so the list is never
        // changed while it is being iterated.
        for (member in mUserList) {
            if (member.userID == userId) {
                delMember = member
            }
        }
        if (delMember != null) {
            mUserList.remove(delMember)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = AvatarViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_avatar, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list holds at most three items, so indexed access on the LinkedList stays cheap.
        val item = mUserList[position]
        GlideImageUtil.displayImage(
            ImageUtil.getScaleUrl(item.userAvatar, 40, 40),
            R.drawable.ic_default_avatar,
            (holder as AvatarViewHolder).ivAvatar
        )
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

    private class AvatarViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    }

}
