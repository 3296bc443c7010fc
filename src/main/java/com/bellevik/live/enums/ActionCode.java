/*
 * Integer result codes for list loading and requests: refresh directions 0 and 1, success 200 with
 * login outcomes 201–204, and negative failure codes.
 */
package com.bellevik.live.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionCode {
    // 下拉刷新
    int pull_refresh = 0;
    // 上拉加载更多
    int push_loadMore = 1;
    // 请求成功
    int success = 200;
    // 请求失败
    int failed = -1;

    // 请求发送验证码成功
    int success_send_v_code = 201;
    // 微信登录成功
    int success_wechat_login = 202;
    // 手机号登录成功
    int success_phone_number_login = 203;
    // 微信登录成功，但是未绑定手机号
    int need_bind_phone = 204;

    /**
     * Error codes start at -100 so they cannot clash with -1 for failure.
     */
    int error = -100;
    int error_base_http_unknown = -101;
}
