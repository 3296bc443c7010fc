/*
 * One event object for many kinds of UI signal: a Type from the enum plus untyped slots whose
 * meaning each type fixes. Receivers must cast data and flag themselves.
 */
package com.bellevik.live.model.events;

/**
 * App-wide EventBus event. Receivers switch on type; data (and flag, e.g. the user or lecturer id
 * of a follow change) carry the payload agreed for that type. source is the poster's optional tag.
 */
public class ClickEvent {
    public Type type;
    public Object source;
    public Object data;
    public Object flag;

    /**
     * Both shorter constructors delegate to the four-argument one and leave data, flag or both
     * null. A receiver of a type that expects a payload must therefore cope with null.
     */
    public ClickEvent(Type type, Object source) {
        this(type, source, null, null);
    }

    public ClickEvent(Type type, Object source, Object data) {
        this(type, source, data, null);
    }

    /**
     * All fields are public and not final, so any holder of the event can change them after it is
     * built.
     */
    public ClickEvent(Type type, Object source, Object data, Object flag) {
        this.type = type;
        this.source = source;
        this.data = data;
        this.flag = flag;
    }

    /**
     * Constants are listed alphabetically, so adding one in its sorted place shifts the ordinals
     * of those after it. Switches on the constants themselves are unaffected.
     */
    public enum Type {
        ANCHOR_LIVE_END,
        CHANGE_RELATION_SUCCESS,
        CHENGDU_SHARE_CALLBACK,
        COURSE_APPLY_SUCCESS,
        COURSE_OFF_SHELVES_SUCCESS,
        COURSE_UPDATE_SUCCESS,
        CREATE_COURSE_SUCCESS,
        DELETE_WORK,
        DS_WEB_DIALOG_CLOSE_BTN,
        DS_WEB_LIVE_CHOOSE_MUSIC_BTN,
        DS_WEB_LIVE_REWARD_BTN,
        DS_WEB_LIVE_SEND_STAR_BTN,
        DS_WEB_LIVE_SHARE_BTN,
        HOME_PAGE_BACK_GROUND_UPDATE,
        HOME_PAGE_FOLLOW_UPDATE,
        HOME_PAGE_INFO_UPDATE,
        LIVE_FOLLOW,
        LIVE_FOLLOW_SUCCESS,
        LIVE_MAXIMIZE_FORCE,
        LIVE_PIP_MAXIMIZE,
        LIVE_PUSHER_START,
        LIVE_RELOAD,
        /**
         * MainActivity rereads the unread count from SharePreferenceUtil on this type and ignores
         * data.
         */
        MSG_COUNT_UPDATE,
        PAID_COURSE_PAID_SUCCESS,
        PLAY_CURRENT_MUSIC,
        READ_MSG,
        REALNAME_VERIFY_SUCCESS,
        RECEIVE_PUSH_MSG,
        REFRESH_WORK_LIST,
        SEARCH_HISTORY_CONTAIN_TEXT,
        /**
         * MainActivity needs no payload here; it switches the bottom bar to the course table.
         */
        SELECT_COURSE_TABLE,
        /**
         * MainActivity expects data to be an Int tab index from 0 to 4. Other values or types are
         * ignored there.
         */
        SELECT_HOME_PAGE,
        SELF_START_LIVE_SUCCESS,
        SHARE_COURSE_CARD_SUCCESS,
        SHARE_GROUP,
        SHOW_WEBVIEW_RIGHT_BUTTON_STATUS,
        TAB_DEFAULT_SELECTED,
        TEACHER_AUTH,
        UPDATE_USER_INFO,
        WORKS_DELETE,
        WORKS_INFO_UPDATE,
        WORK_DETAIL_COMMENT_SUCCESS,
        WORK_DETAIL_PRAISE_SUCCESS
    }
}
