/*
 * Row model for a merchant album list that mixes header rows and image rows, told apart by
 * itemType.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
    商家相册
 */
public class MerchantAlbumItem implements MultiItemEntity {
    /**
     * These are the values for itemType: 0 marks a header row that carries the category name, and
     * 1 marks an image row that also carries imgUrl.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_ITEM = 1;

    /*
        条目类型
     */
    private int itemType;
    /*
        类名
     */
    private String header;
    /*
        图片地址
     */
    private String imgUrl;

    /**
     * Header-row constructor; imgUrl stays null until setImgUrl is called.
     */
    public MerchantAlbumItem(int itemType, String header) {
        this.itemType = itemType;
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Image-row constructor; header is set as well, so an image row still knows its category.
     */
    public MerchantAlbumItem(int itemType, String header, String imgUrl) {
        this.itemType = itemType;
        this.header = header;
        this.imgUrl = imgUrl;
    }
}
