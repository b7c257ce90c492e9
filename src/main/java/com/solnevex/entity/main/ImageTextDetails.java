/*
 * Parses an image-and-text detail response: the user object becomes userInfo and the data array
 * becomes imgTextData, so one Gson call yields both the author header and the item list.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageTextDetails {

    @SerializedName("user")
    private ImageTextUserInfo userInfo;
    @SerializedName("data")
    private List<ImageTextData> imgTextData;

    public List<ImageTextData> getImgTextData() {
        return imgTextData;
    }

    public ImageTextUserInfo getUserInfo() {
        return userInfo;
    }

    public void setImgTextData(List<ImageTextData> imgTextData) {
        this.imgTextData = imgTextData;
    }

    public void setUserInfo(ImageTextUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
