/*
 * Holds one item of the recommendation feed, filled by Gson from JSON. Each @SerializedName maps a
 * server key to a field, and unannotated fields use their own names as keys. getItemType feeds the
 * multi-type list adapter, which picks the row layout from the ITEM_TYPE_* codes. getStatus and
 * setStatus keep a per-item expand or collapse state for the expandable text widget. Two transient
 * image sizes hold local layout measurements that Gson neither reads nor writes.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

public class RecommendData implements MultiItemEntity, ExpandableStatusFix {

    /**
     * Layout codes compared against itemType by the adapter. Only the six values declared here
     * have a named constant.
     */
    public static final int ITEM_TYPE_VIDEO = 1;// 视频类型
    public static final int ITEM_TYPE_ARTICLE = 2;// 文章类型
    public static final int ITEM_TYPE_MICRO_CONSULTATION = 3;//微热点资讯
    public static final int ITEM_TYPE_IMG_COLLECTION = 4;//图集
    public static final int ITEM_TYPE_SMALL_VIDEO = 7;// 小视频
    public static final int ITEM_TYPE_THIRD_IMG_ARTICLE = 8;//小三图类型

    /**
     * The duration arrives under the key "time" and is kept as a String, so it is shown as
     * received rather than computed.
     */
    @SerializedName("time")
    private String duration;// 时长
    @SerializedName("headimgurl")
    private String headPortrait;// 头像
    /**
     * No annotation, so Gson fills this from the key "id".
     */
    private int id;//	资讯id
    @SerializedName("img")
    private List<String> imgList;
    /**
     * No annotation, so Gson reads it only from a key named "itemType". Otherwise it keeps 0 until
     * the constructor or setter assigns one of the ITEM_TYPE_* codes.
     */
    private int itemType;
    @SerializedName("two_img")
    private List<String> multiImgList;
    @SerializedName("num_pv")
    private int readingQuantity;// 阅读量
    /**
     * Kept as the int the server sends instead of a boolean. The same applies to isPraise and
     * smVideo.
     */
    @SerializedName("is_relation")
    private int isFollow;// 是否已关注该作者
    @SerializedName("content_type")
    private int contentType;
    @SerializedName("img_num")
    private int imgNumber;// 文章图片个数
    /**
     * Coordinates are Strings, so any numeric use needs parsing by the caller.
     */
    private String longitude;// 经度
    private String latitude;// 纬度
    @SerializedName("min_video")
    private int smVideo;    //是否为小视频
    @SerializedName("zd_img")
    private List<String> autoFilterImgList;//图文左右布局时的图片
    @SerializedName("num_recommend")
    private int recommendNumber;//推荐数
    @SerializedName("num_click")
    private int praiseNumber;//点赞数
    @SerializedName("num_comment")
    private int commentNumber;
    @SerializedName("num_transmit")
    private int forwardNumber;
    @SerializedName("is_click")
    private int isPraise;//是否赞过
    /**
     * UI state kept only on the client. It has no server key, and callers reach it through
     * getStatus and setStatus.
     */
    private StatusType expandableStatus;//是否展开文本,本地需要
    private String desc;// 简介
    @SerializedName("sub_title")
    private String subheading;// 副标题
    private String tag;// 标签
    private String title;// 标题
    /**
     * A list of links under the key "url". Its contents are not interpreted here.
     */
    private List<String> url;
    private String address;// 地址
    private String date;// 日期
    private String nickname;// 昵称
    /**
     * Read from "uid". VideoInfo reads its user id from "user_id" instead, so the two do not share
     * a key.
     */
    @SerializedName("uid")
    private int userId;
    @SerializedName("user_type")
    private int userType;// 用户类型


    /**
     * Transient, so Gson skips both sizes. They start at 0 and hold only what a caller stores via
     * the setters.
     */
    private transient int microInfoSingleIvWidth;
    private transient int microInfoSingleIvHeight;

    public RecommendData() {

    }

    /**
     * Builds an item with a layout code but no server data, for rows added on the client.
     */
    public RecommendData(int itemType) {
        this.itemType = itemType;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getAutoFilterImgList() {
        return autoFilterImgList;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public int getForwardNumber() {
        return forwardNumber;
    }

    public String getHeadPortrait() {
        return headPortrait;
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

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * The multi-type adapter calls this to choose the view for this item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getMicroInfoSingleIvHeight() {
        return microInfoSingleIvHeight;
    }

    public int getMicroInfoSingleIvWidth() {
        return microInfoSingleIvWidth;
    }

    public List<String> getMultiImgList() {
        return multiImgList;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public int getReadingQuantity() {
        return readingQuantity;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public int getSmVideo() {
        return smVideo;
    }

    /**
     * Exposes the stored expand state to the expandable text library. It is null until setStatus
     * is called.
     */
    @Override
    public StatusType getStatus() {
        return expandableStatus;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getTag() {
        return tag;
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

    public int getUserType() {
        return userType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoFilterImgList(List<String> autoFilterImgList) {
        this.autoFilterImgList = autoFilterImgList;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setForwardNumber(int forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMicroInfoSingleIvHeight(int microInfoSingleIvHeight) {
        this.microInfoSingleIvHeight = microInfoSingleIvHeight;
    }

    public void setMicroInfoSingleIvWidth(int microInfoSingleIvWidth) {
        this.microInfoSingleIvWidth = microInfoSingleIvWidth;
    }

    public void setMultiImgList(List<String> multiImgList) {
        this.multiImgList = multiImgList;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public void setReadingQuantity(int readingQuantity) {
        this.readingQuantity = readingQuantity;
    }

    public void setRecommendNumber(int recommendNumber) {
        this.recommendNumber = recommendNumber;
    }

    public void setSmVideo(int smVideo) {
        this.smVideo = smVideo;
    }

    /**
     * The expandable text view calls this to remember whether this item's text is expanded when
     * the row is reused.
     */
    @Override
    public void setStatus(StatusType status) {
        this.expandableStatus = status;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
