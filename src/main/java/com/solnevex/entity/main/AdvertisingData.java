package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

/**
 * The splash advert: a video or an image, the link it opens (in the browser when blank is true)
 * and how many seconds it shows.
 */
public class AdvertisingData {

    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("img_url")
    private String imgUrl;
    private String url;
    private boolean blank;
    private int duration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean getBlank() {
        return blank;
    }

    public int getDuration() {
        return duration;
    }
}
