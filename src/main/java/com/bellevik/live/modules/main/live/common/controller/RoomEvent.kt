/*
 * Integer event codes are grouped in the companion of a runtime-retained annotation and passed as
 * the first argument to dispatchEvent and dispatchEventError. The codes are declared as var, so
 * they can be reassigned at runtime. They are not contiguous, and no constant here uses 7 or 8.
 */
package com.bellevik.live.modules.main.live.common.controller

@Retention(AnnotationRetention.RUNTIME)
annotation class RoomEvent {
    companion object {
        var LOGIN = 1
        var ROOM_INFO = 2
        var ENTER_ROOM = 3
        var SEND_MSG = 4
        var RECEIVE_MSG = 5
        var REQUEST_LINK_MIC = 6
        var CANCEL_LINK_MIC = 9
        var KICKOUT_JOIN_ANCHOR = 10
        var INVITE_JOIN_ANCHOR = 19
        var CANCEL_INVITE_JOIN_ANCHOR = 20

        var EXIT_ROOM = 11
        var GET_AUDIENCE_LIST = 12
        var ROOM_PUSHER = 13

        var RECEIVE_LINK_MIC_REQUEST = 14
        var RECEIVE_LINK_MIC_CANCEL = 15
        var ANCHOR_ENTER = 16
        var ANCHOR_EXIT = 17
        var RECEIVE_ROOM_PK_REQUEST = 18
        var RECEIVE_ROOM_PK_QUIT = 22

        var AUDIENCE_LYRIC = 21
    }
}
