package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an image-text item: its pictures, its text, and its position among count pages.
 */
public class ImageTextData {

    @SerializedName("img")
    private List<String> imgList;
    private int current, count;
    private String content;

    public List<String> getImgList() {
        return imgList;
    }

    public int getCurrent() {
        return current;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }
}
