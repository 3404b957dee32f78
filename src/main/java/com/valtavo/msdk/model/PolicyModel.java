/*
 * Carries one policy entry: a title, a URL and an int is_show value. It is Parcelable.
 * writeToParcel writes title, is_show and url in that order, and the protected Parcel constructor,
 * called from CREATOR, reads them back in the same order. String getters return their field
 * through the inherited retString.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyModel extends BaseModel implements Parcelable {

    private String title;
    /**
     * Stored as an int rather than a boolean; no code here limits it to particular values.
     */
    private int is_show;
    private String url;

    public PolicyModel() {

    }

    public int getIs_show() {
        return is_show;
    }

    public String getTitle() {
        return retString(title);
    }

    public String getUrl() {
        return retString(url);
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PolicyModel{" +
                "title='" + title + '\'' +
                ", is_show=" + is_show +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string, int, string order must match PolicyModel(Parcel in); changing one side alone
        // corrupts every field read after the change.
        dest.writeString(this.title);
        dest.writeInt(this.is_show);
        dest.writeString(this.url);
    }

    protected PolicyModel(Parcel in) {
        this.title = in.readString();
        this.is_show = in.readInt();
        this.url = in.readString();
    }

    public static final Creator<PolicyModel> CREATOR = new Creator<PolicyModel>() {
        @Override
        public PolicyModel createFromParcel(Parcel source) {
            return new PolicyModel(source);
        }

        @Override
        public PolicyModel[] newArray(int size) {
            return new PolicyModel[size];
        }
    };
}
