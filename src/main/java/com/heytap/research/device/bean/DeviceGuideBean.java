/*
 * Holds one guide entry: a title, body text, and an image given either as a URL string or as a
 * drawable resource id, with no rule set between the two.
 */
package com.heytap.research.device.bean;

import androidx.annotation.DrawableRes;

public class DeviceGuideBean {
    private String title;
    private String content;
    private String imageUrl;

    /**
     * Stays 0 until set, and 0 is not a valid resource id.
     */
    @DrawableRes
    private int drawableRes;

    public String getContent() {
        return content;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
