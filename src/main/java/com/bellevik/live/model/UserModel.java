/*
 * Plain holder of the signed-in user's id, nickname, avatar and phone, each a private field behind
 * a getter and setter with no checks. Setters store the value as given, and every field is null
 * until set.
 */
package com.bellevik.live.model;

/** The signed-in user as kept by UserManager. */
public class UserModel {
    private String userId;
    private String nickname;
    private String avatar;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
