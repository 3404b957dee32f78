/*
 * Holds a configuration of links, agreement and policy text, feature switches, broadcast and
 * notice lists, and nested ball, quit and game settings as one Serializable object of plain fields
 * with getters and setters. Most string getters pass through retString from BaseModel, but
 * getPolicy and getPolicy_url return the stored value directly and may give null. List and
 * nested-object getters return the held references, so changes made through them show up in this
 * object. Booleans start false and status_interval starts at 0 when never set.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 存取配置数据的model类
 */
public class ConfigModel extends BaseModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding, removing or retyping any field changes it, and copies serialized before that change
     * then fail to load with InvalidClassException.
     */
    private String agreement_url;
    private String agreement;
    private String policy_url;
    private String policy;
    private String third_pay_url;
    private String pay_url;
    private String help_url;
    private String password_url;
    private String suggest_url;
    private String identity_url;
    private String force_identity_url;
    private String community_url;
    private boolean show_help;
    private boolean show_suggest;
    private boolean use_randname;
    private String randname_prefix;
    /**
     * Kept as given, not copied; when this config is serialized, every element must be
     * Serializable or writing fails with NotSerializableException.
     */
    private List<BroadcastModel> broadcast;
    /**
     * Same rule as broadcast: the notice elements are written together with this object and must
     * be Serializable.
     */
    private List<NoticeModel> notice;
    private String anonymous_login;
    /**
     * Serialized along with this object; DynamicBallModel implements Serializable, and the values
     * nested inside it must be Serializable as well.
     */
    private DynamicBallModel ball_config;
    /**
     * QuitModel here and GameConfigModel below are also written by Java serialization, so a
     * non-Serializable instance in either field makes serializing the whole config fail.
     */
    private QuitModel quit_config;
    private String official_channel;
    private boolean show_logo;
    /**
     * Reads 0 if never set; nothing in this class checks its sign or range.
     */
    private int status_interval;
    private String heartbeat_url;
    /**
     * Starts false like the other booleans; the getter follows the is-plus-field-name pattern,
     * which yields isIs_enterprise here.
     */
    private boolean is_enterprise;
    private boolean ysdk_report;
    private boolean hio_report;
    private String service_url;
    private boolean switch_ysdk;
    private boolean switch_third;
    private boolean open_red_packet;
    private String red_url;
    private GameConfigModel game_outer_config;

    public String getAgreement() {
        return retString(agreement);
    }

    public String getAgreement_url() {
        return retString(agreement_url);
    }

    public String getAnonymous_login() {
        return retString(anonymous_login);
    }

    /**
     * Returns the nested ball settings as held, or null when never set.
     */
    public DynamicBallModel getBall_config() {
        return ball_config;
    }

    public List<BroadcastModel> getBroadcast() {
        // Returns the stored list itself, possibly null; adding to it or removing from it changes
        // this config.
        return broadcast;
    }

    public String getCommunity_url() {
        return retString(community_url);
    }

    public String getForce_identity_url() {
        return retString(force_identity_url);
    }

    public GameConfigModel getGame_outer_config() {
        // Returns the nested game settings by reference, or null when never set.
        return game_outer_config;
    }

    public String getHeartbeat_url() {
        return retString(heartbeat_url);
    }

    public String getHelp_url() {
        return retString(help_url);
    }

    public String getIdentity_url() {
        return retString(identity_url);
    }

    public List<NoticeModel> getNotice() {
        return notice;
    }

    public String getOfficial_channel() {
        return retString(official_channel);
    }

    public String getPassword_url() {
        return retString(password_url);
    }

    public String getPay_url() {
        return retString(pay_url);
    }

    public String getPolicy() {
        // Returns the raw field without retString, so a missing policy comes back as null rather
        // than whatever retString would give.
        return policy;
    }

    public String getPolicy_url() {
        // Also returns the raw field; check for null before using it.
        return policy_url;
    }

    public QuitModel getQuit_config() {
        return quit_config;
    }

    public String getRandname_prefix() {
        return retString(randname_prefix);
    }

    public String getRed_url() {
        return retString(red_url);
    }

    public String getService_url() {
        return retString(service_url);
    }

    public int getStatus_interval() {
        return status_interval;
    }

    public String getSuggest_url() {
        return retString(suggest_url);
    }

    public String getThird_pay_url() {
        return retString(third_pay_url);
    }

    public boolean isHio_report() {
        return hio_report;
    }

    public boolean isIs_enterprise() {
        return is_enterprise;
    }

    public boolean isOpen_red_packet() {
        return open_red_packet;
    }

    public boolean isShow_help() {
        return show_help;
    }

    public boolean isShow_logo() {
        return show_logo;
    }

    public boolean isShow_suggest() {
        return show_suggest;
    }

    public boolean isSwitch_third() {
        return switch_third;
    }

    public boolean isSwitch_ysdk() {
        return switch_ysdk;
    }

    public boolean isUse_randname() {
        return use_randname;
    }

    public boolean isYsdk_report() {
        return ysdk_report;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setAnonymous_login(String anonymous_login) {
        this.anonymous_login = anonymous_login;
    }

    public void setBall_config(DynamicBallModel ball_config) {
        this.ball_config = ball_config;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list are seen here.
     */
    public void setBroadcast(List<BroadcastModel> broadcast) {
        this.broadcast = broadcast;
    }

    public void setCommunity_url(String community_url) {
        this.community_url = community_url;
    }

    public void setForce_identity_url(String force_identity_url) {
        this.force_identity_url = force_identity_url;
    }

    public void setGame_outer_config(GameConfigModel game_outer_config) {
        this.game_outer_config = game_outer_config;
    }

    public void setHeartbeat_url(String heartbeat_url) {
        this.heartbeat_url = heartbeat_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setHio_report(boolean hio_report) {
        this.hio_report = hio_report;
    }

    public void setIdentity_url(String identity_url) {
        this.identity_url = identity_url;
    }

    public void setIs_enterprise(boolean is_enterprise) {
        this.is_enterprise = is_enterprise;
    }

    public void setNotice(List<NoticeModel> notice) {
        this.notice = notice;
    }

    public void setOfficial_channel(String official_channel) {
        this.official_channel = official_channel;
    }

    public void setOpen_red_packet(boolean open_red_packet) {
        this.open_red_packet = open_red_packet;
    }

    public void setPassword_url(String password_url) {
        this.password_url = password_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    public void setQuit_config(QuitModel quit_config) {
        this.quit_config = quit_config;
    }

    public void setRandname_prefix(String randname_prefix) {
        this.randname_prefix = randname_prefix;
    }

    public void setRed_url(String red_url) {
        this.red_url = red_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public void setShow_help(boolean show_help) {
        this.show_help = show_help;
    }

    public void setShow_logo(boolean show_logo) {
        this.show_logo = show_logo;
    }

    public void setShow_suggest(boolean show_suggest) {
        this.show_suggest = show_suggest;
    }

    public void setStatus_interval(int status_interval) {
        this.status_interval = status_interval;
    }

    public void setSuggest_url(String suggest_url) {
        this.suggest_url = suggest_url;
    }

    public void setSwitch_third(boolean switch_third) {
        this.switch_third = switch_third;
    }

    public void setSwitch_ysdk(boolean switch_ysdk) {
        this.switch_ysdk = switch_ysdk;
    }

    public void setThird_pay_url(String third_pay_url) {
        this.third_pay_url = third_pay_url;
    }

    public void setUse_randname(boolean use_randname) {
        this.use_randname = use_randname;
    }

    public void setYsdk_report(boolean ysdk_report) {
        this.ysdk_report = ysdk_report;
    }

    @Override
    public String toString() {
        // Joins every field's raw value without the getter fallbacks, so unset strings show as
        // null; lists and nested models print through their own toString.
        return "ConfigModel{" +
                "agreement_url='" + agreement_url + '\'' +
                ", agreement='" + agreement + '\'' +
                ", policy_url='" + policy_url + '\'' +
                ", policy='" + policy + '\'' +
                ", third_pay_url='" + third_pay_url + '\'' +
                ", pay_url='" + pay_url + '\'' +
                ", help_url='" + help_url + '\'' +
                ", password_url='" + password_url + '\'' +
                ", suggest_url='" + suggest_url + '\'' +
                ", identity_url='" + identity_url + '\'' +
                ", force_identity_url='" + force_identity_url + '\'' +
                ", community_url='" + community_url + '\'' +
                ", show_help=" + show_help +
                ", show_suggest=" + show_suggest +
                ", use_randname=" + use_randname +
                ", randname_prefix='" + randname_prefix + '\'' +
                ", broadcast=" + broadcast +
                ", notice=" + notice +
                ", anonymous_login='" + anonymous_login + '\'' +
                ", official_channel='" + official_channel + '\'' +
                ", show_logo=" + show_logo +
                ", status_interval=" + status_interval +
                ", heartbeat_url='" + heartbeat_url + '\'' +
                ", is_enterprise=" + is_enterprise +
                ", ysdk_report=" + ysdk_report +
                ", hio_report=" + hio_report +
                ", service_url='" + service_url + '\'' +
                ", switch_ysdk=" + switch_ysdk +
                ", switch_third=" + switch_third +
                ", open_red_packet=" + open_red_packet +
                ", red_url='" + red_url + '\'' +
                ", ball_config=" + ball_config +
                ", quit_config=" + quit_config +
                ", game_outer_config=" + game_outer_config +
                '}';
    }
}
