/*
 * Collects the event key strings used for Umeng analytics as constants inside an annotation type.
 * Fields declared in an annotation body are implicitly public static final, so callers read them
 * directly, such as UmengKeys.go_live, without creating any instance. SOURCE retention means the
 * compiler drops the annotation itself, so nothing about it is kept in the compiled class. Most
 * field names match their values exactly, which keeps the code reference and the recorded key
 * identical. Where the two differ, the string value is what gets recorded, so renaming a field is
 * harmless but changing a value changes the reported event.
 */
package com.bellevik.live.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Umeng埋点key
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UmengKeys {
    String api_login = "api_login";
    String api_send_vcode = "api_send_vcode";
    String api_bind_phone = "api_bind_phone";
    String subscribe_click = "subscribe_click";
    String subscribe_result = "subscribe_result";
    String go_live = "go_live";
    String pay_click = "pay_click";
    String pay_api_result = "pay_api_result";
    String pay_result = "pay_result";
    String follow_click = "follow_click";
    String interesting = "interesting";
    String login_success = "login_success";
    String login_wechat_jump = "login_wechat_jump";
    String enter_live_page = "enter_live_page";
    String home_bottle = "home_bottle";
    String home_teacher_list = "home_teacher_list";
    String home_week_course = "home_week_course";
    String home_paid_course = "home_paid_course";
    /**
     * The field name is camelCase while the recorded value is snake_case "home_tab_select", in
     * line with the other keys.
     */
    String homeTabSelect = "home_tab_select";
    String link_mic_click = "link_mic_click";
    String home_xiaojiang_helper = "home_xiaojiang_helper";
    String pay_fail_reason = "pay_fail_reason";
    String course_times = "course_times";//每节上课记录
    String replay_course_times = "replay_course_times";//每节回看记录
    String pay_dialog_click = "pay_dialog_click";
    String home_famous = "home_famous";
    String user_study_card = "user_study_card";
    String user_my_work = "user_my_work";
    String user_my_file = "user_my_file";
    String user_invite_friend = "user_invite_friend";
    String user_all_teacher = "user_all_teacher";
    String user_study_list = "user_study_list";
    String user_study_history = "user_study_history";
    String invite_code = "invite_code";
    /**
     * Like homeTabSelect, the field name differs from its recorded snake_case value.
     */
    String cancelFollow = "cancel_follow";
    String anchor_start_live = "anchor_start_live";//开启推流事件
    String anchor_setting = "anchor_setting";//主播直播设置
    String anchor_finish_live = "anchor_finish_live";//结束直播
    String anchor_prepare_live = "anchor_prepare_live";//直播准备
    String click_teacher_center = "click_teacher_center";//点击直播的讲师
    String click_class_all_teacher = "click_class_all_teacher";//查看课程全部讲师
    String user_setting = "user_setting";//个人中心-设置
    String user_advice = "user_advice";//个人中心-意见反馈
}
