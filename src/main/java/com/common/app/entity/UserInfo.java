package com.common.app.entity;

/**
 * The logged-in user as the server returns it on login and registration. UserManager keeps it
 * in memory and stores it as JSON under "user_info".
 */
public class UserInfo {

    private int userId;// 用户id
    private int type;// 账号类型
    private int authStatus;// 认证状态
    private String phoneNumber;// 手机号
    private String token;
    private String nickname;// 昵称
    private String headPortrait;// 头像
    private String email;// 邮箱
    private String personalProfile;// 个人简介

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }
}
