/*
 * Feed entry that serves three roles at once: Gson fills its data fields from JSON, getItemType
 * from MultiItemEntity reports itemType so a multi-type list can pick the row kind, and
 * ExpandableStatusFix keeps the text's expand or collapse state through getStatus and setStatus.
 * It also implements Parcelable, writing a fixed subset of fields in writeToParcel and reading
 * them back in the same order in the Parcel constructor, reached through CREATOR. Transient fields
 * hold list-screen state such as checkbox visibility, selection and a single-image size; Gson
 * skips them and they are not parcelled, so they start at false or 0 on every new instance.
 */
package com.solnevex.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.google.gson.annotations.SerializedName;

import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

/**
 * @function 动态内容
 */

public class NewsInfo implements MultiItemEntity, ExpandableStatusFix, Parcelable {
    /*  条目类型
     */
    public static final int ITEM_TYPE_VIDEO = 1;
    public static final int ITEM_TYPE_SINGLE_IMG_ARTICLE = 2;
    public static final int ITEM_TYPE_MICRO_CONSULTATION = 3;
    public static final int ITEM_TYPE_IMG_COLLECTION = 4;
    public static final int ITEM_TYPE_SMALL_VIDEO = 6;
    public static final int ITEM_TYPE_THIRD_IMG_ARTICLE = 7;

    /*
        内容状态
     */
    public static final int STATUS_PUBLISH = 1;//已发布
    /**
     * STATUS values cover 0 through 6 and are the values for contentStatus, which Gson reads from
     * the JSON key "status".
     */
    public static final int STATUS_TO_BE_REVIEWED = 0;//待审核
    public static final int STATUS_REVIEW_FAILURE = 2;//审核失败
    public static final int STATUS_DRAFT = 3;//草稿
    public static final int STATUS_WITHDRAW = 4;//已撤回
    public static final int STATUS_RECYCLE_BIN = 5;//回收站
    public static final int STATUS_OUTGOING = 6;//发件箱

    /*
        条目类型
     */
    private int itemType;
    /*
        微咨讯id
     */
    @SerializedName("cid")
    private int id;
    /*
        用户id
     */
    @SerializedName("user_id")
    private int userId;
    /*
        用户类型
     */
    @SerializedName("user_type")
    private int userType;
    /*
        个人简介
     */
    @SerializedName("desc")
    private String personalProfile;
    /*
        头像图片地址
     */
    @SerializedName("headimgurl")
    private String headPortrait;
    /*
        昵称
     */
    private String nickname;
    /**
     * 时间
     */
    private String time;
    /**
     * 日期
     */
    private String date;
    /**
     * 阅读量
     */
    @SerializedName("num_pv")
    private int readingQuantity;
    /**
     * 点赞数量
     */
    @SerializedName("num_click")
    private int praiseNumber;
    /**
     * 转发数量
     */
    @SerializedName("num_transmit")
    private int forwardNumber;
    /**
     * 评论数量
     */
    @SerializedName("num_comment")
    private int commentNumber;
    /**
     * 推荐数量
     */
    @SerializedName("num_recommend")
    private int recommendNumber;
    /**
     * 标签
     */
    private String tag;
    /*
        状态，0为审核中，1为审核成功，2为审核失败
     */
    @SerializedName("status")
    private int contentStatus;
    /*
        微咨讯内容
     */
    @SerializedName("data")
    private NewsType newsType;
    /**
     * 是否点赞
     */
    @SerializedName("is_click")
    private int isPraise;
    /**
     * 是否关注
     */
    @SerializedName("is_relation")
    private int isFollow;
    /**
     * 地址信息
     */
    private String address;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;

    /**
     * 此参数仅用于全选功能，并非数据库内字段
     */
    /*
        是否显示复选框
     */
    private transient boolean showCheckBox;
    /*
        复选框是否被选中
     */
    private transient boolean checkBoxChecked;
    /*
        文本展开状态
     */
    private StatusType expandableStatus;
    //微资讯单图宽高
    private transient int microInfoSingleIvWidth;
    /**
     * Both size fields are transient and default to 0, so 0 means no size has been set yet.
     */
    private transient int microInfoSingleIvHeight;

    public String getAddress() {
        return address;
    }

    /**
     * Counts are read from "num_pv", "num_click", "num_transmit", "num_comment" and
     * "num_recommend"; they are plain ints with no range check.
     */
    public int getCommentNumber() {
        return commentNumber;
    }

    /**
     * contentStatus is not among the parcelled fields, so an instance rebuilt from a Parcel holds
     * 0 here until it is set again.
     */
    public int getContentStatus() {
        return contentStatus;
    }

    public String getDate() {
        return date;
    }

    public int getForwardNumber() {
        return forwardNumber;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    /**
     * id is read from the JSON key "cid".
     */
    public int getId() {
        return id;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The like and follow states are ints read from "is_click" and "is_relation", not booleans.
     */
    public int getIsPraise() {
        return isPraise;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Coordinates and address are stored as the strings received; parse them before any numeric
     * use.
     */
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

    /**
     * Nested content object from the JSON key "data"; it is null when that key is absent, and it
     * travels through the parcel as a Parcelable of its own.
     */
    public NewsType getNewsType() {
        return newsType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalProfile() {
        return personalProfile;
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

    /**
     * Expansion state for ExpandableStatusFix. It is null until setStatus is called. Unlike the checkbox
     * fields it is not transient, so Gson includes it, but it is not parcelled.
     */
    @Override
    public StatusType getStatus() {
        return expandableStatus;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Checkbox visibility and selection are transient: Gson neither reads nor writes them and
     * writeToParcel leaves them out, so a rebuilt instance has both set to false.
     */
    public boolean isCheckBoxChecked() {
        return checkBoxChecked;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckBoxChecked(boolean checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setContentStatus(int contentStatus) {
        this.contentStatus = contentStatus;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setNewsType(NewsType newsType) {
        this.newsType = newsType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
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

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    /**
     * This accepts null, which returns getStatus to its initial unset state.
     */
    @Override
    public void setStatus(StatusType statusType) {
        this.expandableStatus = statusType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Empty constructor; Gson uses it when creating instances, so field defaults apply to any key
     * missing from the JSON.
     */
    public NewsInfo() {

    }

    /**
     * Sets only itemType; every data field stays at its default.
     */
    public NewsInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is itemType, id, userId, userType, the three profile strings, time, date,
        // the five counts, tag, isPraise, isFollow, newsType, address, longitude, then latitude.
        // The Parcel constructor reads in this exact order, so any change must be made in both
        // places at the same position.
        parcel.writeInt(itemType);
        parcel.writeInt(id);
        parcel.writeInt(userId);
        parcel.writeInt(userType);
        parcel.writeString(personalProfile);
        parcel.writeString(headPortrait);
        parcel.writeString(nickname);
        parcel.writeString(time);
        parcel.writeString(date);
        parcel.writeInt(readingQuantity);
        parcel.writeInt(praiseNumber);
        parcel.writeInt(forwardNumber);
        parcel.writeInt(commentNumber);
        parcel.writeInt(recommendNumber);
        parcel.writeString(tag);
        parcel.writeInt(isPraise);
        parcel.writeInt(isFollow);
        // writeParcelable writes newsType's class name before its contents so readParcelable can
        // find its CREATOR; a null newsType is written as a null marker and reads back as null.
        // Flags of 0 request no special write options.
        parcel.writeParcelable(newsType, 0);
        parcel.writeString(address);
        parcel.writeString(longitude);
        parcel.writeString(latitude);

    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<NewsInfo> CREATOR = new Parcelable.Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel parcel) {
            return new NewsInfo(parcel);
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };

    /**
     * Reads fields back in writeToParcel's order; fields that are never written, such as
     * contentStatus and the transient fields, keep their defaults.
     */
    public NewsInfo(Parcel parcel) {
        itemType = parcel.readInt();
        id = parcel.readInt();
        userId = parcel.readInt();
        userType = parcel.readInt();
        personalProfile = parcel.readString();
        headPortrait = parcel.readString();
        nickname = parcel.readString();
        time = parcel.readString();
        date = parcel.readString();
        readingQuantity = parcel.readInt();
        praiseNumber = parcel.readInt();
        forwardNumber = parcel.readInt();
        commentNumber = parcel.readInt();
        recommendNumber = parcel.readInt();
        tag = parcel.readString();
        isPraise = parcel.readInt();
        isFollow = parcel.readInt();
        // The class loader from NewsType lets readParcelable load the app class named in the
        // parcel.
        newsType = parcel.readParcelable(NewsType.class.getClassLoader());
        address = parcel.readString();
        longitude = parcel.readString();
        latitude = parcel.readString();
    }
}
