/*
 * Holds the dynamic floating-ball settings: an open flag, a URL, a web view scale and an Image
 * pair of unfold and fold DynamicMenuModel entries, all as Serializable data. Only getOpen_Url
 * passes through retString; isOpen starts false, webview_scale 0.0f and images null.
 */
package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * @Description: 动态悬浮球数据
 */
public class DynamicBallModel extends BaseModel implements Serializable {

    /**
     * Because the field is named isOpen, its accessors are isOpen() and setOpen().
     */
    private boolean isOpen;
    private String open_Url;
    private float webview_scale;
    private Image images;

    public Image getImages() {
        return images;
    }

    public String getOpen_Url() {
        return retString(open_Url);
    }

    public float getWebview_scale() {
        return webview_scale;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setImages(Image images) {
        this.images = images;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOpen_Url(String open_Url) {
        this.open_Url = open_Url;
    }

    public void setWebview_scale(float webview_scale) {
        this.webview_scale = webview_scale;
    }

    @Override
    public String toString() {
        return "DynamicBallModel{" +
                "isOpen=" + isOpen +
                ", open_Url='" + open_Url + '\'' +
                ", webview_scale=" + webview_scale +
                ", images=" + images +
                '}';
    }

    /**
     * Image is an inner, non-static class: it can only be created from an existing
     * DynamicBallModel (outer.new Image()), and serializing an Image also writes the enclosing
     * DynamicBallModel through its hidden outer reference.
     */
    public class Image implements Serializable {

        /**
         * unfold and fold must each be null or hold a Serializable object for serialization to
         * succeed.
         */
        private DynamicMenuModel unfold;
        private DynamicMenuModel fold;

        public DynamicMenuModel getFold() {
            return fold;
        }

        public DynamicMenuModel getUnfold() {
            return unfold;
        }

        public void setFold(DynamicMenuModel fold) {
            this.fold = fold;
        }

        public void setUnfold(DynamicMenuModel unfold) {
            this.unfold = unfold;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "unfold=" + unfold +
                    ", fold=" + fold +
                    '}';
        }


    }
}
