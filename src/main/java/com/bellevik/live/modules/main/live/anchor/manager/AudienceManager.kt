/*
 * Keeps the room's audience in arrival order with one entry per user ID and hands entries out one
 * at a time through a read cursor. enter and exit update the list and notify the listener. exit
 * shifts the cursor so that removals do not make poll skip an entry.
 */
package com.bellevik.live.modules.main.live.anchor.manager

import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import java.util.LinkedList

class AudienceManager {

    val audienceList: LinkedList<IMBase> = LinkedList()
    var pvCount : Long = 0
    /**
     * Position of the last entry returned by poll; -1 before the first call.
     */
    private var index: Int = -1
    private var mAudienceListener : AudienceListener? = null
    fun enter(model: IMBase) {
        if (getPosition(model) == null){
            audienceList.add(model)
        }
        // The listener hears every enter, even a duplicate that was not added again.
        mAudienceListener?.enterAudience(model)
    }

    fun exit(userID: String) {
        getPosition(userID)?.let {
            audienceList.removeAt(it)
            // Example: [A,B,C] with index 1 after B was polled; removing A gives [B,C] and index
            // 0, so the next poll returns C.
            if (it <= index) index--
            mAudienceListener?.exitAudience(userID)
        }
    }

    fun size() = audienceList.size

    fun poll(): IMBase? {
        return if (audienceList.size > index + 1) {
            audienceList[++index]
        } else {
            null
        }
    }


    private fun getPosition(info: IMBase): Int? {
        audienceList.forEachIndexed { position, audience ->
            if (audience.userID == info.userID) return position
        }
        return null
    }

    private fun getPosition(userID: String): Int? {
        audienceList.forEachIndexed { position, audience ->
            if (audience.userID == userID) return position
        }
        return null
    }

    fun setAudienceListener(mAudienceListener : AudienceListener){
        this.mAudienceListener = mAudienceListener
    }
    interface AudienceListener{
        fun enterAudience(model : IMBase)
        fun exitAudience(userID : String)
    }
}
