/*
 * Row model for a detail screen that stacks different row kinds in one list: the post itself, its
 * shop, a divider and comments. itemType picks the row kind. Each typed constructor sets itemType
 * together with the single payload that kind uses, and leaves the other payload fields null.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @function The details of micro counseling
 */

public class MicroInfoDetails implements MultiItemEntity {
    /**
     * A divider row has no dedicated constructor; it is built with the int constructor and carries
     * no payload.
     */
    public static final int ITEM_MICRO_INFO = 0;
    public static final int ITEM_SHOP_INFO = 1;
    public static final int ITEM_DIVIDING_LINE = 2;
    public static final int ITEM_COMMENT = 3;
    private int itemType;
    private MicroInfo microInfo;
    private ShopInfo shopInfo;
    private MainPageDetailsComment microInfoComment;

    public MicroInfoDetails(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MicroInfo getMicroInfo() {
        return microInfo;
    }

    public MainPageDetailsComment getMicroInfoComment() {
        return microInfoComment;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMicroInfo(MicroInfo microInfo) {
        this.microInfo = microInfo;
    }

    public void setMicroInfoComment(MainPageDetailsComment microInfoComment) {
        this.microInfoComment = microInfoComment;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public MicroInfoDetails(MicroInfo microInfo) {
        this.itemType = ITEM_MICRO_INFO;
        this.microInfo = microInfo;
    }

    /**
     * This writes userId into the given ShopInfo, so the caller's object changes too; a null
     * shopInfo throws NullPointerException here.
     */
    public MicroInfoDetails(ShopInfo shopInfo, int userId) {
        this.itemType = ITEM_SHOP_INFO;
        this.shopInfo = shopInfo;
        this.shopInfo.setUserId(userId);
    }

    public MicroInfoDetails(MainPageDetailsComment microInfoComment) {
        this.itemType = ITEM_COMMENT;
        this.microInfoComment = microInfoComment;
    }
}
