/*
 * Account bean filled from login and register replies through fastjson, and kept in the
 * saved-account list. Its string getters return "" for missing values through retString, while the
 * setters store exactly what they are given, null included. Two boolean accessors carry explicit
 * JSONField names because their method names do not follow bean rules. The other two booleans use
 * the isIs_/setIs_ pattern.
 */
package com.valtavo.msdk.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 登录账号信息: the "userentity" of the login and register replies, also kept in the saved-account list.
 */
public class UserModel extends BaseModel {

    private String openid;
    /**
     * Reached only through getAccessToken and setAccessToken; the field name keeps the underscore
     * form.
     */
    private String access_token;
    private String sign;
    private String times;
    private String phone;
    private String username;
    private String password;
    private boolean is_newuser;
    private boolean is_report;
    private boolean is_next_retain;
    private boolean is_login_report;

    public UserModel() {
    }

    public String getOpenid() {
        return retString(openid);
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccessToken() {
        return retString(access_token);
    }

    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

    public String getSign() {
        return retString(sign);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimes() {
        return retString(times);
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPhone() {
        return retString(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return retString(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return retString(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The method name has no is/get prefix, so the annotation binds it to the JSON key is_newuser;
     * removing it changes how the value is serialized.
     */
    @JSONField(name = "is_newuser")
    public boolean is_newuser() {
        return is_newuser;
    }

    @JSONField(name = "is_newuser")
    public void setIs_newuser(boolean is_newuser) {
        this.is_newuser = is_newuser;
    }

    /**
     * Same as is_newuser: the annotation ties this accessor and its setter to the key is_report.
     */
    @JSONField(name = "is_report")
    public boolean is_report() {
        return is_report;
    }

    @JSONField(name = "is_report")
    public void setIs_report(boolean is_report) {
        this.is_report = is_report;
    }

    /**
     * The isIs_/setIs_ prefix yields the bean property name is_next_retain without an annotation.
     */
    public boolean isIs_next_retain() {
        return is_next_retain;
    }

    public void setIs_next_retain(boolean is_next_retain) {
        this.is_next_retain = is_next_retain;
    }

    public boolean isIs_login_report() {
        return is_login_report;
    }

    public void setIs_login_report(boolean is_login_report) {
        this.is_login_report = is_login_report;
    }

    /**
     * Leaves out access_token, sign, phone and password. It prints the raw fields, so a missing
     * value shows as null here even though its getter returns "".
     */
    @Override
    public String toString() {
        return "UserModel{openid='" + openid + "', username='" + username + "', times='" + times
                + "', is_newuser=" + is_newuser + ", is_report=" + is_report
                + ", is_next_retain=" + is_next_retain + ", is_login_report=" + is_login_report + '}';
    }
}
