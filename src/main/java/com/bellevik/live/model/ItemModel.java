/*
 * Defines one generic list row, pairing an integer view type with an untyped payload and an
 * optional group extra, plus the catalogue of view-type codes that rows use. A list builder wraps
 * each piece of data in an ItemModel tagged with one of the Type constants, and a consumer
 * switches on type to decide how to cast data and which layout to use. Type only groups int
 * constants and has no methods.
 */
package com.bellevik.live.model;

public class ItemModel {
    /**
     * Both constructors overwrite this default, so every constructed row carries the code passed
     * in.
     */
    public int type = 0;
    /**
     * Untyped payload; its real class is fixed only by the matching type code, so a reader must
     * cast according to type.
     */
    public Object data;

    /**
     * Extra per-row object tied to a group; it stays null when the two-argument constructor is
     * used.
     */
    public Object groupExt;

    public ItemModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Use this form when the row also needs group context; otherwise the shorter constructor
     * leaves groupExt null.
     */
    public ItemModel(int type, Object data, Object groupExt) {
        this.type = type;
        this.data = data;
        this.groupExt = groupExt;
    }

    /**
     * Codes are grouped in numeric ranges by screen (100s, 1000s, 2000s up to 7300s), and every
     * value in the list is distinct, so a switch over them never has two labels with the same
     * value.
     */
    public @interface Type {

        int ITEM_COMMON_SUBJECT = 100;
        int ITEM_COMMON_FORUM_HEAD = 101;
        int ITEM_COMMON_FORUM_TEXT = 102;
        int ITEM_COMMON_FORUM_IMAGE = 103;
        int ITEM_COMMON_FORUM_VIDEO = 104;
        int ITEM_COMMON_FORUM_VOICE = 105;
        int ITEM_COMMON_FORUM_FOOT = 106;
        int ITEM_COMMON_FORUM_IMAGE_1 = 107;
        int ITEM_COMMON_FORUM_IMAGE_2 = 108;
        int ITEM_COMMON_FORUM_IMAGE_4 = 109;
        int ITEM_COMMON_FORUM_IMAGE_6 = 110;
        int ITEM_COMMON_FORUM_IMAGE_9 = 111;
        /**
         * Sits apart from the 100-range forum codes, next to the empty placeholder code 999.
         */
        int ITEM_COMMON_LINE = 998;
        int ITEM_DEFAULT_EMPTY = 999;
        int ITEM_COURSE_TABLE_GROUP = 1000;
        int ITEM_COURSE_TABLE_CELL = 1001;
        int ITEM_COURSE_TABLE_CELL_EMPTY = 1002;
        //直播间前脸消息展示
        int ITEM_LIVE_FULL_SCREEN_MSG = 1004;
        //直播间最小化消息展示
        int ITEM_LIVE_SMALL_SCREEN_MSG = 1005;
        //消息列表
        int ITEM_MESSAGE_CELL = 1006;
        int ITEM_MESSAGE_POST_CELL = 1007;
        //通用item
        int ITEM_HOME_BANNER = 1010;
        int ITEM_HOME_NAVIGATION = 1011;
        int ITEM_HOME_COURSE_TITLE = 1012;
        int ITEM_HOME_COURSE_STYLE_ONE = 1013;
        int ITEM_HOME_COURSE_STYLE_TWO = 1014;
        int ITEM_HOME_COURSE_TODAY_ALL = 1015;
        int ITEM_HOME_SEARCH = 1016;
        //用户主页
        int ITEM_USER_HP_TITLE = 1030;
        int ITEM_USER_HP_TEACHER_THANK = 1031;
        int ITEM_USER_HP_TEACHER_COURSE_SWITCH = 1032;
        int ITEM_USER_HP_MEDAL = 1033;
        int ITEM_USER_HP_LATELY_WATCH = 1034;
        int ITEM_USER_HP_PLACEHOLDER = 1035;
        int ITEM_USER_HP_WORKS = 1036;
        /**
         * The 2000 range belongs to the work-details screen, separate from the 1030 user-homepage
         * codes above.
         */
        int ITEM_WORK_DETAILS_POST_LINE = 2000;
        int ITEM_WORK_DETAILS_POST_TEACHER_REVIEWS = 2001;
        int ITEM_WORK_DETAILS_POST_TAB = 2002;
        int ITEM_WORK_DETAILS_POST_PRAISE = 2003;
        int ITEM_WORK_DETAILS_POST_COMMENT = 2004;
        int ITEM_WORK_DETAILS_POST_PLACEHOLDER = 2005;
        //个人学习相关
        int ITEM_LEARNING_FIELD_VOICE = 3000;
        int ITEM_LEARNING_FIELD_VIDEO = 3001;
        int ITEM_LEARNING_FIELD_IMAGE = 3002;
        //选课页时间列表
        int ITEM_COURSE_TIME_TOP = 4000;
        int ITEM_COURSE_TIME_CELL = 4001;
        int ITEM_COURSE_TIME_BOTTOM = 4002;
        //选课模块科目列表
        int ITEM_SUBJECT_ROOT = 5000;
        int ITEM_SUBJECT_HAVE_SUB = 5001;
        //选课模块接龙列表
        int ITEM_COURSE_SELECTION_ROOT = 6000;
        int ITEM_COURSE_SELECTION_CHILD = 6001;
        //新版学习卡头布
        int ITEM_ME_HEAD = 7000;
        int ITEM_STUDY_CONTENT = 7001;
        int ITEM_STUDY_TITLE = 7002;
        int ITEM_ME_LINE = 7003;
        int ITEM_ME_BG = 7004;
        //讲师与教室
        int ITEM_TEACHER_CENTER = 7005;
        int ITEM_ANCHOR_CENTER = 7007;

        /* 付费直播开始 */
        // 课程列表 banner Item
        int ITEM_PAID_COURSE_BANNER = 7100;
        // 课程列表 标题 Item
        int ITEM_PAID_COURSE_TITLE = 7101;
        // 课程列表 课程 Item
        int ITEM_PAID_COURSE_SUBJECT = 7102;
        //搜索老师
        int ITEM_SEARCH_TEACHER = 7200;
        //查看全部老师
        int ITEM_SEARCH_ALL_BUTTON = 7201;
        //搜索无更多老师或无老师
        int ITEM_SEARCH_NO_MORE_DATA = 7202;
        /* 付费直播结束 */

        //分享内容类型
        int ITEM_SHARE_FRIENDS = 7300; // 好友
        int ITEM_SHARE_CIRCLE = 7301; // 朋友圈
        int ITEM_SHARE_QQ_FRIEND = 7302; // QQ好友
        int ITEM_SHARE_SINA_WEIBO = 7303;// 新浪微博

        // 打赏抽真金
        int ITEM_LOTTERY_SELECT_GOLD = 7304;
        // 打赏抽定制
        int ITEM_LOTTERY_SELECT_CUSTOM = 7305;

        // 听众
        int ITEM_PUSHER_MUSIC_AUDIENCE = 7306;
        // 播放全部
        int ITEM_PUSHER_MUSIC_PLAY_ALL = 7307;
        // 歌曲列表
        int ITEM_PUSHER_MUSIC_CELL = 7308;
    }


}
