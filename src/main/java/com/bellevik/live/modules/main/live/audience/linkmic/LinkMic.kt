/*
 * Defines two private LinkedLists of AnchorInfo: a waiting queue and a link-mic queue, both
 * starting empty.
 */
package com.bellevik.live.modules.main.live.audience.linkmic

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

import java.util.LinkedList

class LinkMic {
        // 挂载队列
        private val waitQueue: LinkedList<AnchorInfo> = LinkedList<AnchorInfo>()

        // 连麦队列
        private val linkMicQueue: LinkedList<AnchorInfo> = LinkedList<AnchorInfo>()
    }
