/*
 * List row for an industry picker shown with a multi-item adapter, where each constructor fixes
 * the row kind: a group header, an industry entry or a dividing line. Any field the chosen
 * constructor does not set stays 0 or null.
 */
package com.solnevex.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IndustryInWhich implements MultiItemEntity {

    public static final int ITEM_HEADER = 0;
    public static final int ITEM_INDUSTRY = 1;
    public static final int ITEM_DIVIDING_LINE = 2;

    private int itemType;

    private int groupId;
    private String groupTitle;

    private int pId;
    private int id;
    private String industry;

    public IndustryInWhich(int groupId, String groupTitle) {
        this.itemType = ITEM_HEADER;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
    }

    /**
     * Industry rows carry groupTitle but not groupId, and set pId instead; for example, (3, 7,
     * title, name) gives pId 3, id 7 and groupId 0.
     */
    public IndustryInWhich(int pId, int id, String groupTitle, String industry) {
        this.itemType = ITEM_INDUSTRY;
        this.pId = pId;
        this.id = id;
        this.groupTitle = groupTitle;
        this.industry = industry;
    }

    public IndustryInWhich() {
        this.itemType = ITEM_DIVIDING_LINE;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getpId() {
        return pId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Changing itemType after construction does not fill in the fields that the new row kind
     * expects.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }
}
