/*
 * Maps one category entry from JSON through Gson, holding its id, name, a video flag and three URL
 * strings taken from url, near_url and video_url.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    /**
     * id and blank carry no annotation, so they match JSON keys of the same names; missing keys
     * leave them at 0.
     */
    private int id, blank;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Kept as an int, so any value in the JSON is stored without being narrowed to true or false.
     */
    @SerializedName("is_video")
    private int isVideo;
    /**
     * nearbyUrl and videoUrl differ from their keys, so the annotations keep parsing working if
     * these fields are renamed.
     */
    @SerializedName("near_url")
    private String nearbyUrl;
    @SerializedName("url")
    private String url;
    @SerializedName("video_url")
    private String videoUrl;

    public int getBlank() {
        return blank;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public String getNearbyUrl() {
        return nearbyUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBlank(int blank) {
        this.blank = blank;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setNearbyUrl(String nearbyUrl) {
        this.nearbyUrl = nearbyUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
