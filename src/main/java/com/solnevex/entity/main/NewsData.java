/*
 * Content item that Gson can fill from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The two must always change
 * together, because a field added, removed or moved in only one of them shifts every read after
 * it. The three image lists and the list of video addresses travel as string lists.
 */
package com.solnevex.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
    缓存内容
 */
public class NewsData implements Parcelable {
    /*
        内容id
     */
    private int id;
    /*
        用户id
     */
    @SerializedName("uid")
    private int userId;
    /*
        标题
     */
    private String title;
    /*
        简介
     */
    @SerializedName("description")
    private String desc;
    /*
        小标题(副标题)
     */
    @SerializedName("sub_title")
    private String subheading;
    /*
        内容
     */
    private String content;
    /*
        图片列表
     */
    @SerializedName("img")
    private List<String> imgList;
    /*
        多张图片列表
     */
    @SerializedName("two_img")
    private List<String> multiImgList;
    /*
        裁剪图片列表
     */
    @SerializedName("zd_img")
    private List<String> autoFilterImgList;
    /*
        图片数量
     */
    @SerializedName("img_num")
    private int imgNumber;
    /*
        视频地址
     */
    private List<String> url;
    /*
        视频时长
     */
    @SerializedName("time")
    private String duration;

    public List<String> getAutoFilterImgList() {
        return autoFilterImgList;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getImgNumber() {
        return imgNumber;
    }

    public List<String> getMultiImgList() {
        return multiImgList;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public void setAutoFilterImgList(List<String> autoFilterImgList) {
        this.autoFilterImgList = autoFilterImgList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setImgNumber(int imgNumber) {
        this.imgNumber = imgNumber;
    }

    public void setMultiImgList(List<String> multiImgList) {
        this.multiImgList = multiImgList;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * This no-arg constructor sits alongside the Parcel constructor so the class can still be
     * created empty, which Gson does when such a constructor exists.
     */
    public NewsData() {

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is id, userId, title, desc, subheading, content, the three image lists,
        // imgNumber, url, then duration; the Parcel constructor must read in this same order.
        parcel.writeInt(id);
        parcel.writeInt(userId);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(subheading);
        parcel.writeString(content);
        // writeStringList writes a length of -1 for a null list. Read back through readStringList into a
        // new list, that gives an empty list, so null does not survive the round trip.
        parcel.writeStringList(imgList);
        parcel.writeStringList(multiImgList);
        parcel.writeStringList(autoFilterImgList);
        // imgNumber is written on its own and is never checked against the size of any image list.
        parcel.writeInt(imgNumber);
        parcel.writeStringList(url);
        parcel.writeString(duration);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<NewsData> CREATOR = new Parcelable.Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel parcel) {
            return new NewsData(parcel);
        }

        @Override
        public NewsData[] newArray(int size) {
            return new NewsData[size];
        }
    };

    public NewsData(Parcel parcel) {
        id = parcel.readInt();
        userId = parcel.readInt();
        title = parcel.readString();
        desc = parcel.readString();
        subheading = parcel.readString();
        content = parcel.readString();
        // These fields are always null at this point, because the object is new and they have no
        // initializers, so each check creates an empty ArrayList for readStringList to fill.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        // readStringList reads the count that writeStringList wrote and adds that many strings to
        // the list.
        parcel.readStringList(imgList);
        if (multiImgList == null) {
            multiImgList = new ArrayList<>();
        }
        parcel.readStringList(multiImgList);
        if (autoFilterImgList == null) {
            autoFilterImgList = new ArrayList<>();
        }
        parcel.readStringList(autoFilterImgList);
        // This read must sit between autoFilterImgList and url, matching where writeToParcel wrote
        // imgNumber.
        imgNumber = parcel.readInt();
        if (url == null) {
            url = new ArrayList<>();
        }
        parcel.readStringList(url);
        duration = parcel.readString();
    }
}
