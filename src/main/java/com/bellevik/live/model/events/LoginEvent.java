/*
 * Carries one public boolean flag given at construction and nothing else.
 */
package com.bellevik.live.model.events;

/**
 * 内部通信（登录登出）
 */
public class LoginEvent {

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin;

}
