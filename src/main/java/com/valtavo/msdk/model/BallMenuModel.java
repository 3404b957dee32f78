/*
 * Holds one floating-menu entry (name, visibility flag, link, icon, selected icon and badge count)
 * and carries it across Android components as a Parcelable. The name, link and icon getters pass
 * through retString from BaseModel, but getSelected_icon returns the stored value as is, so it can
 * be null. writeToParcel and the Parcel constructor must keep the same mixed order of strings and
 * ints.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 存储配置的悬浮菜单的model类
 */
public class BallMenuModel extends BaseModel implements Parcelable {

    private String menu_name;
    /**
     * Starts at 0 when never set; this class attaches no rule to its values, and the same holds
     * for badge.
     */
    private int is_show;
    private String base_url;
    private String icon;
    private int badge;
    private String selected_icon;

    public BallMenuModel() {
    }

    public int getBadge() {
        return badge;
    }

    public String getBase_url() {
        return retString(base_url);
    }

    public String getIcon() {
        return retString(icon);
    }

    public int getIs_show() {
        return is_show;
    }

    public String getMenu_name() {
        return retString(menu_name);
    }

    public String getSelected_icon() {
        return selected_icon;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public void setSelected_icon(String selected_icon) {
        this.selected_icon = selected_icon;
    }

    @Override
    public String toString() {
        return "BallMenuModel{" +
                "menu_name='" + menu_name + '\'' +
                ", is_show=" + is_show +
                ", base_url='" + base_url + '\'' +
                ", icon='" + icon + '\'' +
                ", badge=" + badge +
                ", selected_icon='" + selected_icon + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, int, string, string, int, string; reading an int where a string was
        // written shifts every later field.
        dest.writeString(this.menu_name);
        dest.writeInt(this.is_show);
        dest.writeString(this.base_url);
        dest.writeString(this.icon);
        dest.writeInt(this.badge);
        dest.writeString(this.selected_icon);
    }

    /**
     * Called by CREATOR below; it reads fields in exactly the order writeToParcel wrote them.
     */
    protected BallMenuModel(Parcel in) {
        this.menu_name = in.readString();
        this.is_show = in.readInt();
        this.base_url = in.readString();
        this.icon = in.readString();
        this.badge = in.readInt();
        this.selected_icon = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public static
     * final.
     */
    public static final Creator<BallMenuModel> CREATOR = new Creator<BallMenuModel>() {
        @Override
        public BallMenuModel createFromParcel(Parcel source) {
            return new BallMenuModel(source);
        }

        @Override
        public BallMenuModel[] newArray(int size) {
            return new BallMenuModel[size];
        }
    };
}
