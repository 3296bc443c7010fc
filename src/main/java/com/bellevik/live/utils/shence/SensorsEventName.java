/*
 * String constants that name tracking events, from mic-linking requests and live start or end to
 * home-page, schedule, share, message, profile and lottery clicks. A source-retained @StringDef
 * lets lint restrict annotated String parameters, fields and returns to the listed values. The
 * compiler discards the annotation, so it costs nothing at run time and only the constants remain.
 * Constants declared in an annotation type are implicitly public static final compile-time
 * constants, so javac inlines their values into callers, and changing a value needs those callers
 * recompiled.
 */
package com.bellevik.live.utils.shence;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        // Constant names and values often differ, so match a reported event by its value, not its
        // name. For example, LIVE_START is "AnchorLiveStart", ANCHOR_SONG_END is "SongEnd" and
        // HOME_SCHEDULE_CHOOSECOURSE is "click_schedule_chooseCourse_btn". Values also mix styles,
        // such as "LinkMicAddAnchor", "appShare", "wechatloginclick" and snake case with inner
        // capitals. Renaming a constant changes only the source, but editing its string changes
        // what every caller passes.
        SensorsEventName.LINK_MIC_ADD_ANCHOR,
        SensorsEventName.LINK_MIC_DELETE_ANCHOR,
        SensorsEventName.CONNECT_MICROPHONE,
        SensorsEventName.STOP_CONNECT_MICROPHONE,
        SensorsEventName.OTHER_STOP_CONNECT_MICROPHONE,
        SensorsEventName.USER_REQUEST_MICROPHONE,
        SensorsEventName.USER_CONNECT_MICROPHONE,
        SensorsEventName.USER_STOP_CONNECT_MICROPHONE,
        SensorsEventName.ANCHOR_REQUEST_MICROPHONE,
        SensorsEventName.ANCHOR_CONNECT_MICROPHONE,
        SensorsEventName.ANCHOR_STOP_CONNECT_MICROPHONE,
        SensorsEventName.ANCHOR_REFUSE_CONNECT_MICROPHONE,
        SensorsEventName.LIVE_START,
        SensorsEventName.LIVE_END,
        SensorsEventName.PLAY_VIDEO_FAILED,
        SensorsEventName.ANCHOR_LINK_MIC,
        SensorsEventName.LOGIN_PAGE,
        SensorsEventName.INSTALLED_APP_LIST,
        SensorsEventName.APP_SHARE,
        SensorsEventName.WATCH_LECTURE,
        SensorsEventName.ANCHOR_SONG_END,
        SensorsEventName.PUSH_MESSAGE_CLICK,
        SensorsEventName.GUIDE_PAGE,
        SensorsEventName.INVITE_LOGIN_SUCCESS,
        SensorsEventName.INVITE_ENTER_APP,
        SensorsEventName.WECHAT_LOGIN_CLICK,
        SensorsEventName.ANCHOR_IM_GROUP,
        SensorsEventName.ANCHOR_EXCEPTION,
        SensorsEventName.HOME_SCHEDULE_CHOOSECOURSE,
        SensorsEventName.HOME_TODAY_COURSE_ALL,
        SensorsEventName.CLICK_HOMEPAGE_START_LIVE_BTN,
        SensorsEventName.CLICK_HOMEPAGE_START_TEACHER_BTN,
        SensorsEventName.CLICK_HOMEPAGE_RANKING_BTN,
        SensorsEventName.CLICK_HOMEPAGE_APPLY_BTN,
        SensorsEventName.CLICK_HOMEPAGE_ALLCOURSE_BTN,
        SensorsEventName.CLICK_HOMEPAGE_NEW_LESSON_OF_WEEK_BTN,
        SensorsEventName.HOME_FINE_COURSE_ALL,
        SensorsEventName.HOME_RECOMMEND_COURSE_ALL,
        SensorsEventName.CLICK_HOMEPAGE_MYCLASS_BTN,
        SensorsEventName.CLICK_HOMEPAGE_RECOMMEND_TEACHER_CARD,
        SensorsEventName.CLICK_HOMEPAGE_START_TEACHER_BTN,
        SensorsEventName.CLICK_HOMEPAGE_COURSESUBSCRIBEPAGE_CARD,
        SensorsEventName.CLICK_HOMEPAGE_MYTIMETABLE_BTN,
        SensorsEventName.CLICK_LIVE_CARD,
        SensorsEventName.CLICK_REPLAY_CARD,
        SensorsEventName.CLICK_WEEKNEWLESSON_COURSE_CARD,
        SensorsEventName.CLICK_LIVE_INVITENOW_CLOSE_BTN,
        SensorsEventName.CLICK_LIVE_SHARE_WECHATFRIENDS,
        SensorsEventName.CLICK_LIVE_SHARE_WECHATMOMENTS,
        SensorsEventName.CLICK_LIVE_SHARE_QQ,
        SensorsEventName.CLICK_LIVE_SHARE_SINA,
        SensorsEventName.CLICK_LIVE_SHARE_GROUP,
        SensorsEventName.CLICK_LIVE_SHARE_CANCEL_BTN,
        SensorsEventName.CLICK_LIVE_INVITENOW_BTN,
        SensorsEventName.CLICK_LIVE_EARNGOLD_BTN,
        SensorsEventName.CLICK_SCHEDULE_EARNGOLD_BTN,
        SensorsEventName.HOME_EARNGOLD_RECEIVEREDENVELOPE,
        SensorsEventName.HOME_EARNGOLD_BREAKREDENVELOPE,
        SensorsEventName.HOME_SCHEDULE_RECOMMEND,
        SensorsEventName.CLICK_LIVE_YUANBAO_BTN,
        SensorsEventName.CLICK_SCHEDULE_HOME_BTN,
        SensorsEventName.CLICK_SCHEDULE_CLASSES_BTN,
        SensorsEventName.CLICK_SCHEDULE_VIDEO_BTN,
        SensorsEventName.CLICK_SCHEDULE_NEWS_BTN,
        SensorsEventName.CLICK_SCHEDULE_MINE_BTN,
        SensorsEventName.CLICK_SCHEDULE_SEARCH_BTN,
        SensorsEventName.HOME_PAGE,
        SensorsEventName.CLICK_CANCEL_CALL,
        SensorsEventName.CLICK_CONFIRM_CALL,
        SensorsEventName.CLICK_ONE_KEY_CALL,
        SensorsEventName.CLICK_NEWS_BUILDINGGROUP_BTN,
        SensorsEventName.CLICK_NEWS_GROUPCARD_BTN,
        SensorsEventName.CLICK_NEWS_COURSE_MSG_BTN,
        SensorsEventName.CLICK_SYSTEM_BAR_STUDY_HISTORY,
        SensorsEventName.CLICK_SYSTEM_BAR_TODAY_COURSE,
        SensorsEventName.CLICK_SYSTEM_BAR_MY_CLASSES,
        SensorsEventName.CLICK_SYSTEM_BAR_SETTING,
        SensorsEventName.CLICK_SYSTEM_BAR_SPLASH,
        SensorsEventName.CLICK_NOT_ALLOW_START_LIVE,
        SensorsEventName.CLICK_NOT_REAL_NAME,
        SensorsEventName.CLICK_CAN_NOT_CONDITIONS,
        SensorsEventName.CLICK_MYPAGE_LEARNINGCARD_BTN,
        SensorsEventName.CLICK_MYPAGE_STARTLIVE_BTN,
        SensorsEventName.CLICK_START_LIVE_SUCCESS,
        SensorsEventName.CLICK_DRIFTBOTTLE_SHARE_BTN,
        SensorsEventName.CLICK_HOMEWORK_SHARE_BTN,
        SensorsEventName.CLICK_TEACHER_SHARE_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_BTN,
        SensorsEventName.CLICK_MYPAGE_SHARE_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_SINA_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_WECHATFRIENDS_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_WECHATMOMENTS_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_QQ_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_CANCEL_BTN,
        SensorsEventName.CLICK_REPLAY_SHARE_GROUP_BTN,
        SensorsEventName.CLICK_REPLAY_INVITENOW_CLOSE_BTN,
        SensorsEventName.CLICK_REPLAY_EARNGOLD_BTN,
        SensorsEventName.CLICK_REPLAY_YUANBAO_BTN,
        SensorsEventName.CLICK_REPLAY_INVITENOW_BTN,
        SensorsEventName.CLICK_TEACHER_SHARE_SINA_BTN,
        SensorsEventName.CLICK_TEACHER_SHARE_WECHATFRIENDS_BTN,
        SensorsEventName.CLICK_TEACHER_SHARE_WECHATMOMENTS_BTN,
        SensorsEventName.CLICK_TEACHER_SHARE_QQ_BTN,
        SensorsEventName.CLICK_GROUP_SHARE_SINA_BTN,
        SensorsEventName.CLICK_GROUP_SHARE_WECHATFRIENDS_BTN,
        SensorsEventName.CLICK_GROUP_SHARE_WECHATMOMENTS_BTN,
        SensorsEventName.CLICK_GROUP_SHARE_QQ_BTN,
        SensorsEventName.CLICK_GROUP_SHARE_GROUPSMG_BTN,
        SensorsEventName.CLICK_MYPAGE_LEARNINGRANK_BTN,
        SensorsEventName.CLICK_MYPAGE_HOMEWORK_BTN,
        SensorsEventName.CLICK_MYPAGE_HISTORY_COURSE_BTN,
        SensorsEventName.CLICK_MYPAGE_MYCLASS_BTN,
        SensorsEventName.CLICK_MYPAGE_MYTIMETABLE_BTN,
        SensorsEventName.CLICK_MYPAGE_LECTURERCENTER_BTN,
        SensorsEventName.CLICK_MYPAGE_BUILDINGGROUP_BTN,
        SensorsEventName.CLICK_MYPAGE_MYINFO_BTN,
        SensorsEventName.CLICK_MYPAGE_UGC_BTN,
        SensorsEventName.CLICK_MYPAGE_FEEDBACK_BTN,
        SensorsEventName.CLICK_MYPAGE_SETUP_BTN,
        SensorsEventName.CLICK_INVITEFRIEND_BTN,
        SensorsEventName.CLICK_INVITEFRIEND_SHARE_WECHATFRIENDS_BTN,
        SensorsEventName.CLICK_INVITEFRIEND_SHARE_WECHATMOMENTS_BTN,
        SensorsEventName.CLICK_REWARD,
        SensorsEventName.CLICK_MYTIMETABLEPAGE_SHARE_BTN,
        SensorsEventName.CLICK_MYTIMETABLEPAGE_ENTER_ROOM_BTN,
        SensorsEventName.CLICK_NEWS_COURSE_MSG_CLEARALL_BTN,
        SensorsEventName.APP_SHARE,
        SensorsEventName.CLICK_START_TEACHER_CARD,
        SensorsEventName.HOME_COURSE_CARD,
        SensorsEventName.APP_SHARE,
        SensorsEventName.ANCHOR_DRAW_LOTTERY_ENTER,
        SensorsEventName.USER_DRAW_LOTTERY_ENTER,
        SensorsEventName.USER_DRAW_LOTTERY_ACTION,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SensorsEventName {
    /**
     * 连麦添加主播
     */
    String LINK_MIC_ADD_ANCHOR = "LinkMicAddAnchor";
    /**
     * 连麦移除主播
     */
    String LINK_MIC_DELETE_ANCHOR = "LinkMicDeleteAnchor";
    /**
     * 加入连麦
     */
    String CONNECT_MICROPHONE = "ConnectMicrophone";
    /**
     * 停止连麦
     */
    String STOP_CONNECT_MICROPHONE = "StopConnectMicrophone";
    /**
     * 其他主播停止连麦
     */
    String OTHER_STOP_CONNECT_MICROPHONE = "OtherStopConnectMicrophone";
    /**
     * 用户请求连麦
     */
    String USER_REQUEST_MICROPHONE = "UserRequestMicrophone";
    /**
     * 用户加入连麦
     */
    String USER_CONNECT_MICROPHONE = "UserConnectMicrophone";
    /**
     * 用户停止连麦
     */
    String USER_STOP_CONNECT_MICROPHONE = "UserStopConnectMicrophone";
    /**
     * 主播请求连麦
     */
    String ANCHOR_REQUEST_MICROPHONE = "AnchorRequestMicrophone";
    /**
     * 主播加入连麦
     */
    String ANCHOR_CONNECT_MICROPHONE = "AnchorConnectMicrophone";
    /**
     * 主播停止连麦
     */
    String ANCHOR_STOP_CONNECT_MICROPHONE = "AnchorStopConnectMicrophone";
    /**
     * 主播拒绝申请连麦
     */
    String ANCHOR_REFUSE_CONNECT_MICROPHONE = "AnchorRefuseConnectMicrophone";
    /**
     * 开播
     */
    String LIVE_START = "AnchorLiveStart";
    /**
     * 结束
     */
    String LIVE_END = "AnchorLiveEnd";
    /**
     * 房间播放失败
     */
    String PLAY_VIDEO_FAILED = "PlayVideoFailed";
    /**
     * 连麦
     */
    String ANCHOR_LINK_MIC = "AnchorLinkMic";
    /**
     * 歌曲播放结束
     */
    String ANCHOR_SONG_END = "SongEnd";
    /**
     * 登录页面
     */
    String LOGIN_PAGE = "LoginPage";
    /**
     * 已安装应用列表
     */
    String INSTALLED_APP_LIST = "InstalledApps";

    /**
     * 当用户通过 App 中的某个按钮或功能发起分享请求时触发
     */
    String APP_SHARE = "appShare";

    /**
     * 用户点击视频课资源列表中的某个课程
     */
    String WATCH_LECTURE = "WatchLecture";

    /**
     * 用户点击 Push 消息的时候
     */
    String PUSH_MESSAGE_CLICK = "PushMessageClick";
    /**
     * 引导页
     */
    String GUIDE_PAGE = "GuidePage";
    /**
     * 用户点击二维码并成功登录时触发
     */
    String INVITE_LOGIN_SUCCESS = "inviteLoginSuccess";
    /**
     * 用户点击二维码进入到 App 时触发
     */
    String INVITE_ENTER_APP = "inviteEnterAPP";
    /**
     * 进入微信登录授权页面
     */
    String WECHAT_LOGIN_CLICK = "wechatloginclick";

    /**
     * 进入IM群组
     */
    String ANCHOR_IM_GROUP = "AnchorIMGroup";
    /**
     * 连接房间异常
     */
    String ANCHOR_EXCEPTION = "AnchorException";

    /**
     * 首页进入课表页面
     */
    String HOME_SCHEDULE_CHOOSECOURSE = "click_schedule_chooseCourse_btn";
    /**
     * 首页点击今日课程\"全部\"
     */
    String HOME_TODAY_COURSE_ALL = "click_homePage_all_btn";

    /**
     * 在app首页点击\"去直播\"
     */
    String CLICK_HOMEPAGE_START_LIVE_BTN = "click_homepage_start_live_btn";
    /**
     * 在app首页点击\"开课\"
     */
    String CLICK_HOMEPAGE_START_TEACHER_BTN = "click_homePage_start_teacher_btn";
    /**
     * 在app首页点击\"排名\"
     */
    String CLICK_HOMEPAGE_RANKING_BTN = "click_homePage_ranking_btn";
    /**
     * 在app首页点击申请按钮
     */
    String CLICK_HOMEPAGE_APPLY_BTN = "click_homePage_apply_btn";
    /**
     * 在app首页左侧点击\"全部\"
     */
    String CLICK_HOMEPAGE_ALLCOURSE_BTN = "click_homePage_allCourse_btn";
    /**
     * 在app首页点击\"周新课\"
     */
    String CLICK_HOMEPAGE_NEW_LESSON_OF_WEEK_BTN = "click_homePage_new_lesson_of_week_btn";
    /**
     * 课程列表页面点击精品课程“全部”
     */
    String HOME_FINE_COURSE_ALL = "click_homePage_allfine_btn";
    /**
     * 点击为你推荐“全部”
     */
    String HOME_RECOMMEND_COURSE_ALL = "click_homePage_allrecommend_btn";
    /**
     * 在app首页点击\"我的课程\"
     */
    String CLICK_HOMEPAGE_MYCLASS_BTN = "click_homePage_myclass_btn";
    /**
     * 在app首页点击推荐老师卡片
     */
    String CLICK_HOMEPAGE_RECOMMEND_TEACHER_CARD = "click_homePage_recommend_teacher_card";
    /**
     * 在本日课程列表点击\"开课\"
     */
    String CLICK_START_TEACHER_CARD = "click_start_teacher_card";
    /**
     * 点击课程卡片进入课程预约页面
     */
    String CLICK_HOMEPAGE_COURSESUBSCRIBEPAGE_CARD = "click_homePage_courseSubscribePage_card";
    /**
     * 在app首页点击\"我的课表\"
     */
    String CLICK_HOMEPAGE_MYTIMETABLE_BTN = "click_homePage_mytimetable_btn";
    /**
     * 点击课程卡片进入直播间
     */
    String CLICK_LIVE_CARD = "click_live_card";
    /**
     * 点击课程卡片进入回放
     */
    String CLICK_REPLAY_CARD = "click_replay_card";
    /**
     * 在app首页点击\"周新课\"-\"课程卡片\"
     */
    String CLICK_WEEKNEWLESSON_COURSE_CARD = "click_weekNewLesson_course_card";

    /**
     * 在直播间点击分享按钮
     */
    String CLICK_LIVE_SHARE_BTN = "CLICK_LIVE_SHARE_BTN";
    /**
     * 课程直播间关闭邀请好友弹窗
     */
    String CLICK_LIVE_INVITENOW_CLOSE_BTN = "click_live_Invitenow_close_btn";
    /**
     * 在直播间点击微信好友
     */
    String CLICK_LIVE_SHARE_WECHATFRIENDS = "click_live_share_Wechatfriends_btn";
    /**
     * 在直播间点击朋友圈
     */
    String CLICK_LIVE_SHARE_WECHATMOMENTS = "click_live_share_WechatMoments_btn";
    /**
     * 在直播间点击QQ
     */
    String CLICK_LIVE_SHARE_QQ = "click_live_share_qq_btn";
    /**
     * 在直播间点击新浪微博
     */
    String CLICK_LIVE_SHARE_SINA = "click_live_share_sina_btn";
    /**
     * 在直播间点击群
     */
    String CLICK_LIVE_SHARE_GROUP = "click_live_share_group_btn";
    /**
     * 点击取消分享
     */
    String CLICK_LIVE_SHARE_CANCEL_BTN = "click_live_share_cancel_btn";
    /**
     * 在课程直播间弹出红包内点击\"邀请好友\"
     */
    String CLICK_LIVE_INVITENOW_BTN = "click_live_Invitenow_btn";
    /**
     * 在课程直播间点击\"赚金币\"
     */
    String CLICK_LIVE_EARNGOLD_BTN = "click_live_Earngold_btn";
    /**
     * 在课表页点击\"赚金币\"
     */
    String CLICK_SCHEDULE_EARNGOLD_BTN = "click_schedule_Earngold_btn";
    /**
     * 首页点击领取红包
     */
    String HOME_EARNGOLD_RECEIVEREDENVELOPE = "click_homePage_Earngold_btn_Receiveredenvelope_btn";
    /**
     * 首页点击砸开红包
     */
    String HOME_EARNGOLD_BREAKREDENVELOPE = "click_homePage_Earngold_Breakredenvelope_btn";
    /**
     * 点击推荐按钮
     */
    String HOME_SCHEDULE_RECOMMEND = "click_schedule_recommend_btn";
    /**
     * 点击圆形的元宝图标，打开“元宝明细”
     */
    String CLICK_LIVE_YUANBAO_BTN = "click_live_yuanbao_btn";
    /**
     * 点击主页
     */
    String CLICK_SCHEDULE_HOME_BTN = "click_schedule_home_btn";
    /**
     * 点击课表
     */
    String CLICK_SCHEDULE_CLASSES_BTN = "click_schedule_classes_btn";
    /**
     * 点击视频
     */
    String CLICK_SCHEDULE_VIDEO_BTN = "click_schedule_video_btn";
    /**
     * 点击消息
     */
    String CLICK_SCHEDULE_NEWS_BTN = "click_schedule_news_btn";
    /**
     * 点击我的
     */
    String CLICK_SCHEDULE_MINE_BTN = "click_schedule_mine_btn";
    /**
     * 点击搜索
     */
    String CLICK_SCHEDULE_SEARCH_BTN = "click_schedule_search_btn";
    /**
     * 打开app首页
     */
    String HOME_PAGE = "homePage";
    /**
     * 来电提醒弹窗-取消
     */
    String CLICK_CANCEL_CALL = "cancelCall";
    /**
     * 来电提醒弹窗-确定
     */
    String CLICK_CONFIRM_CALL = "confirmCall";
    /**
     * 来电提醒-一键开启
     */
    String CLICK_ONE_KEY_CALL = "oneKeyCall";
    /**
     * 打开消息页面，点击上面的建群卡片
     */
    String CLICK_NEWS_BUILDINGGROUP_BTN = "click_news_buildinggroup_btn";
    /**
     * 消息页面点击群卡片
     */
    String CLICK_NEWS_GROUPCARD_BTN = "click_news_groupcard_btn";
    /**
     * 打开消息页面，点击课程消息提示栏
     */
    String CLICK_NEWS_COURSE_MSG_BTN = "click_news_course_msg_btn";
    /**
     * 系统栏点击\"历史课程\"
     */
    String CLICK_SYSTEM_BAR_STUDY_HISTORY = "click_system_bar_study_history";
    /**
     * 系统栏点击\"本日课程\"
     */
    String CLICK_SYSTEM_BAR_TODAY_COURSE = "click_system_bar_today_course";
    /**
     * 系统栏点击\"我的课程\"
     */
    String CLICK_SYSTEM_BAR_MY_CLASSES = "click_system_bar_my_classes";
    /**
     * 系统栏点击\"设置\"
     */
    String CLICK_SYSTEM_BAR_SETTING = "click_system_bar_setting";
    /**
     * 点击闪屏页面
     */
    String CLICK_SYSTEM_BAR_SPLASH = "click_system_bar_splash";

    /**
     * 用户没有授权足够条件去开课
     */
    String CLICK_NOT_ALLOW_START_LIVE = "click_not_allow_start_live";
    /**
     * 用户没有实名制去开课
     */
    String CLICK_NOT_REAL_NAME = "click_not_real_name";
    /**
     * 用户没有达到条件去开课
     */
    String CLICK_CAN_NOT_CONDITIONS = "click_can_not_conditions";

    /**
     * 从“我的”转至学习卡的页面
     */
    String CLICK_MYPAGE_LEARNINGCARD_BTN = "click_myPage_learningCard_btn";
    /**
     * 开播成功
     */
    String CLICK_START_LIVE_SUCCESS = "click_start_live_success";
    /**
     * 从“我的”点击开始直播
     */
    String CLICK_MYPAGE_STARTLIVE_BTN = "click_myPage_startlive_btn";
    /**
     * 在“漂流瓶测试卷”点击分享按钮
     */
    String CLICK_DRIFTBOTTLE_SHARE_BTN = "click_driftBottle_share_btn";
    /**
     * 在“回看作业页面”点击分享按钮
     */
    String CLICK_HOMEWORK_SHARE_BTN = "click_homework_share_btn";
    /**
     * 在“老师主页面”点击分享按钮
     */
    String CLICK_TEACHER_SHARE_BTN = "click_teacher_share_btn";
    /**
     * 在“即将开课、回看”页面点击分享按钮
     */
    String CLICK_REPLAY_SHARE_BTN = "click_replay_share_btn";
    /**
     * "邀请好友"页面点击分享按钮
     */
    String CLICK_MYPAGE_SHARE_BTN = "click_myPage_share_btn";
    /**
     * 在分享页面点击新浪微博
     */
    String CLICK_REPLAY_SHARE_SINA_BTN = "click_replay_share_sina_btn";
    /**
     * 在分享页面点击微信好友
     */
    String CLICK_REPLAY_SHARE_WECHATFRIENDS_BTN = "click_replay_share_Wechatfriends_btn";
    /**
     * 在分享页面点击WechatMoment
     */
    String CLICK_REPLAY_SHARE_WECHATMOMENTS_BTN = "click_replay_share_WechatMoments_btn";
    /**
     * 在分享页面点击QQ
     */
    String CLICK_REPLAY_SHARE_QQ_BTN = "click_replay_share_qq_btn";
    /**
     * 在分享页面点击取消
     */
    String CLICK_REPLAY_SHARE_CANCEL_BTN = "click_replay_share_cancel_btn";
    /**
     * 在分享页面点击同城群，跳转聊天页面
     */
    String CLICK_REPLAY_SHARE_GROUP_BTN = "click_replay_share_group_btn";
    /**
     * 课程回看关闭邀请好友弹窗
     */
    String CLICK_REPLAY_INVITENOW_CLOSE_BTN = "click_replay_Invitenow_close_btn";
    /**
     * 课程回看点击\"赚金币\"
     */
    String CLICK_REPLAY_EARNGOLD_BTN = "click_replay_Earngold_btn";
    /**
     * 点击圆形的元宝图标，打开“元宝明细”
     */
    String CLICK_REPLAY_YUANBAO_BTN = "click_replay_yuanbao_btn";
    /**
     * 课程回看弹出红包内的\"邀请好友\"
     */
    String CLICK_REPLAY_INVITENOW_BTN = "click_replay_Invitenow_btn";
    /**
     * "在分享页面点击新浪微博"
     */
    String CLICK_TEACHER_SHARE_SINA_BTN = "click_teacher_share_sina_btn";
    /**
     * "在分享页面点击微信好友"
     */
    String CLICK_TEACHER_SHARE_WECHATFRIENDS_BTN = "click_teacher_share_Wechatfriends_btn";
    /**
     * "在分享页面点击WechatMoment"
     */
    String CLICK_TEACHER_SHARE_WECHATMOMENTS_BTN = "click_teacher_share_WechatMoments_btn";
    /**
     * "在分享页面点击QQ"
     */
    String CLICK_TEACHER_SHARE_QQ_BTN = "click_teacher_share_qq_btn";
    /**
     * 在分享页面点击新浪微博
     */
    String CLICK_GROUP_SHARE_SINA_BTN = "click_group_share_sina_btn";
    /**
     * 在分享页面点击微信好友
     */
    String CLICK_GROUP_SHARE_WECHATFRIENDS_BTN = "click_group_share_Wechatfriends_btn";
    /**
     * 在分享页面点WechatMoment
     */
    String CLICK_GROUP_SHARE_WECHATMOMENTS_BTN = "click_group_share_WechatMoments_btn";
    /**
     * 在分享页面点击QQ
     */
    String CLICK_GROUP_SHARE_QQ_BTN = "click_group_share_qq_btn";
    /**
     * 在分享页面点击群，跳转聊天页面
     */
    String CLICK_GROUP_SHARE_GROUPSMG_BTN = "click_group_share_groupsmg_btn";
    /**
     * 在"我的"选择点击学习排行
     */
    String CLICK_MYPAGE_LEARNINGRANK_BTN = "click_myPage_learningRank_btn";
    /**
     * 在"我的"选择点击作业
     */
    String CLICK_MYPAGE_HOMEWORK_BTN = "click_myPage_homework_btn";
    /**
     * 在"我的"选择点击历史课程
     */
    String CLICK_MYPAGE_HISTORY_COURSE_BTN = "click_myPage_history_course_btn";
    /**
     * 在"我的"选择点击我的课程
     */
    String CLICK_MYPAGE_MYCLASS_BTN = "click_myPage_myclass_btn";
    /**
     * 在"我的"选择点击课表
     */
    String CLICK_MYPAGE_MYTIMETABLE_BTN = "click_myPage_mytimetable_btn";
    /**
     * 在"我的"选择点击老师中心
     */
    String CLICK_MYPAGE_LECTURERCENTER_BTN = "click_myPage_lecturercenter_btn";
    /**
     * 在"我的"选择点击建群按钮
     */
    String CLICK_MYPAGE_BUILDINGGROUP_BTN = "click_myPage_buildinggroup_btn";
    /**
     * 在"我的"选择点击个人信息按钮
     */
    String CLICK_MYPAGE_MYINFO_BTN = "click_myPage_myInfo_btn";
    /**
     * 在"我的"选择点击查看UGC视频
     */
    String CLICK_MYPAGE_UGC_BTN = "click_myPage_ugc_btn";
    /**
     * 在"我的"选择点击意见反馈
     */
    String CLICK_MYPAGE_FEEDBACK_BTN = "click_myPage_feedback_btn";
    /**
     * 在"我的"选择点击设置按钮
     */
    String CLICK_MYPAGE_SETUP_BTN = "click_myPage_setup_btn";
    /**
     * 在"邀请好友"按钮
     */
    String CLICK_INVITEFRIEND_BTN = "click_inviteFriend_btn";
    /**
     * '在"邀请好友"按钮页面，点击微信好友'
     */
    String CLICK_INVITEFRIEND_SHARE_WECHATFRIENDS_BTN = "click_inviteFriend_share_Wechatfriends_btn";
    /**
     * '在"邀请好友"按钮页面，点击WechatMoments'
     */
    String CLICK_INVITEFRIEND_SHARE_WECHATMOMENTS_BTN = "click_inviteFriend_share_WechatMoments_btn";
    /**
     * '点击打赏'
     */
    String CLICK_REWARD = "ClickRewardBtn";
    /**
     * '我的课表-右侧课表页面点击分享'
     */
    String CLICK_MYTIMETABLEPAGE_SHARE_BTN = "click_mytimetablePage_share_btn";
    /**
     * '我的课表-右侧课表页面点击“进入直播间”'
     */
    String CLICK_MYTIMETABLEPAGE_ENTER_ROOM_BTN = "click_mytimetablePage_enter_room_btn";
    /**
     * 系统消息类型-点击全部清空课程通知
     */
    String CLICK_NEWS_COURSE_MSG_CLEARALL_BTN = "click_news_course_msg_clearall_btn";

    /**
     * 用户在首页点击选课卡片
     */
    String HOME_COURSE_CARD = "click_homePage_chooseCourse_card";

    /**
     * 主播发起抽奖
     */
    String ANCHOR_DRAW_LOTTERY_ENTER = "anchor_draw_lottery_enter";
    /**
     * 用户进入抽奖
     */
    String USER_DRAW_LOTTERY_ENTER = "user_draw_lottery_enter";
    /**
     * 用户参与抽奖
     */
    String USER_DRAW_LOTTERY_ACTION = "user_draw_lottery_action";


}
