/*
 * Carries one marquee message: its content and link, a date range and a daily time window held as
 * strings, a cycle count, an interval, x and y offsets, an update stamp and an open flag. It is
 * Parcelable so it can pass between Android components. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. String getters pass their values through the inherited retString, while the ints and the
 * flag are returned raw.
 */
package com.valtavo.msdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MarqueeModel extends BaseModel implements Parcelable {

    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;
    private int circle_times;
    private int interval;
    private int distance_y;
    private int distance_x;
    private String content;
    private String link;
    private String updated_at;
    private boolean is_open;

    /**
     * Leaves every int at 0, is_open false and every string null until the setters run.
     */
    public MarqueeModel() {

    }

    public int getCircle_times() {
        return circle_times;
    }

    public String getContent() {
        return retString(content);
    }

    public int getDistance_x() {
        return distance_x;
    }

    public int getDistance_y() {
        return distance_y;
    }

    public String getEnd_date() {
        return retString(end_date);
    }

    public String getEnd_time() {
        return retString(end_time);
    }

    public int getInterval() {
        return interval;
    }

    public String getLink() {
        return retString(link);
    }

    public String getStart_date() {
        return retString(start_date);
    }

    public String getStart_time() {
        return retString(start_time);
    }

    public String getUpdated_at() {
        return retString(updated_at);
    }

    /**
     * Getter name is built from the field name is_open with an is prefix added, so it reads
     * isIs_open.
     */
    public boolean isIs_open() {
        return is_open;
    }

    public void setCircle_times(int circle_times) {
        this.circle_times = circle_times;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistance_x(int distance_x) {
        this.distance_x = distance_x;
    }

    public void setDistance_y(int distance_y) {
        this.distance_y = distance_y;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public String toString() {
        return "MarqueeModel{" +
                "start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", circle_times=" + circle_times +
                ", interval=" + interval +
                ", distance_y=" + distance_y +
                ", distance_x=" + distance_x +
                ", content='" + content + '\'' +
                ", link='" + link + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", is_open=" + is_open +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or any other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four date/time strings, then four ints, then content, link, updated_at and
        // is_open. Any change here must be made the same way in MarqueeModel(Parcel in).
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeInt(this.circle_times);
        dest.writeInt(this.interval);
        dest.writeInt(this.distance_y);
        dest.writeInt(this.distance_x);
        dest.writeString(this.content);
        dest.writeString(this.link);
        dest.writeString(this.updated_at);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.is_open ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets ten fields only, so updated_at stays null and is_open stays false; an object built here
     * and then parceled carries those defaults.
     */
    public MarqueeModel(String start_date, String end_date, String start_time, String end_time, int circle_times, int interval, int distance_y, int distance_x, String content, String link) {
        this.start_date = start_date;
        this.end_date = end_date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.circle_times = circle_times;
        this.interval = interval;
        this.distance_y = distance_y;
        this.distance_x = distance_x;
        this.content = content;
        this.link = link;
    }

    /**
     * Must read exactly the types and order that writeToParcel writes. A mismatch shifts every
     * later read; for example, swapping the reads of circle_times and interval would silently
     * exchange their values.
     */
    protected MarqueeModel(Parcel in) {
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.circle_times = in.readInt();
        this.interval = in.readInt();
        this.distance_y = in.readInt();
        this.distance_x = in.readInt();
        this.content = in.readString();
        this.link = in.readString();
        this.updated_at = in.readString();
        // Any non-zero byte counts as true, not only the 1 that writeToParcel writes.
        this.is_open = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<MarqueeModel> CREATOR = new Parcelable.Creator<MarqueeModel>() {
        @Override
        public MarqueeModel createFromParcel(Parcel source) {
            return new MarqueeModel(source);
        }

        @Override
        public MarqueeModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            return new MarqueeModel[size];
        }
    };
}
