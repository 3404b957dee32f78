/*
 * Holds one game configuration record: a close time, a duration, a width and height, an image, an
 * interval, a URL to open and an orientation. Each field has a plain getter and setter. The string
 * getters return their field through the inherited retString, while the int getters return the raw
 * value, which is 0 when never set. The class is Serializable, so under default serialization its
 * field names and types form the stored shape.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

public class GameConfigModel extends BaseModel implements Serializable {

    /**
     * No code here links close_time to duration or interval, or checks the range of any of them.
     */
    private int close_time;
    private int duration;
    private int height;
    private String image;
    private int interval;
    private String open_url;
    private String orientation;
    private int width;

    public int getClose_time() {
        return close_time;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    /**
     * toString below reads the raw fields and does not go through retString.
     */
    public String getImage() {
        return retString(image);
    }

    public int getInterval() {
        return interval;
    }

    public String getOpen_url() {
        return retString(open_url);
    }

    public String getOrientation() {
        return retString(orientation);
    }

    public int getWidth() {
        return width;
    }

    public void setClose_time(int close_time) {
        this.close_time = close_time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Fields appear in a different order than they are declared; the text is for display only
        // and sets no state.
        return "GameConfigModel{" +
                "duration=" + duration +
                ", open_url='" + open_url + '\'' +
                ", image='" + image + '\'' +
                ", interval=" + interval +
                ", width=" + width +
                ", height=" + height +
                ", orientation='" + orientation + '\'' +
                ", close_time=" + close_time +
                '}';
    }
}
