/*
 * Holds one announcement's title, content, image, link, size, type and close setting as strings,
 * and carries it between Android components as a Parcelable. getWidth and getHeight fall back to
 * "200" when the stored value is null or empty, while the other string getters pass through
 * retString from BaseModel. The fields themselves keep the raw values, so toString and parceling
 * carry nulls as they are. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AnnouncementModel extends BaseModel implements Parcelable {

    /**
     * Every field keeps the raw text exactly as set or unparceled; defaults are applied only by
     * the getters.
     */
    private String title;
    private String content;
    private String image;
    private String url;
    private String width;
    private String height;
    private String type;
    private String can_close;

    public String getCan_close() {
        return retString(can_close);
    }

    public String getContent() {
        return retString(content);
    }

    public String getHeight() {
        // TextUtils.isEmpty treats both null and "" as empty, so an unset height reads as "200";
        // any other text, even "0", comes back unparsed and unchanged.
        return TextUtils.isEmpty(height) ? "200" : height;
    }

    public String getImage() {
        return retString(image);
    }

    public String getTitle() {
        return retString(title);
    }

    public String getType() {
        return retString(type);
    }

    public String getUrl() {
        return retString(url);
    }

    public String getWidth() {
        // Same fallback as getHeight: null or "" gives "200".
        return TextUtils.isEmpty(width) ? "200" : width;
    }

    public void setCan_close(String can_close) {
        this.can_close = can_close;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values show as null here even where a getter would
        // return a default.
        return "AnnouncementModel{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", type='" + type + '\'' +
                ", can_close='" + can_close + '\'' +
                '}';
    }

    /**
     * Stores every argument as given; a null width or height still reads as "200" through its
     * getter.
     */
    public AnnouncementModel(String title, String content, String image, String url,
                             String width, String height, String type, String can_close) {
        this.title = title;
        this.content = content;
        this.image = image;
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
        this.can_close = can_close;
    }

    public AnnouncementModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight strings in a fixed order that the Parcel constructor reads back by
        // position; a new field must go in at the same place in both.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.type);
        dest.writeString(this.can_close);
    }

    protected AnnouncementModel(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        this.url = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.type = in.readString();
        this.can_close = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<AnnouncementModel> CREATOR = new Creator<AnnouncementModel>() {
        @Override
        public AnnouncementModel createFromParcel(Parcel source) {
            return new AnnouncementModel(source);
        }

        @Override
        public AnnouncementModel[] newArray(int size) {
            return new AnnouncementModel[size];
        }
    };
}
