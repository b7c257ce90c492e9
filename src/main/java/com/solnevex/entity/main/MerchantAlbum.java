/*
 * One category of a merchant album as Gson reads it from JSON: a name, a count, and image
 * addresses that the JSON key "data" fills into imgList.
 */
package com.solnevex.entity.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
    商家相册相册分类
 */
public class MerchantAlbum {
    /*
        数量
     */
    private int count;
    /*
        相册内图片
     */
    @SerializedName("data")
    private List<String> imgList;
    /*
        相册名
     */
    private String name;

    /**
     * count is read on its own and is not derived from imgList, so the two values can differ.
     */
    public int getCount() {
        return count;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
