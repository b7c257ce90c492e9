/*
 * A row in the search keyword list: either a section title or a keyword entry, marked by itemType
 * for the multi-type adapter. isHistory tells entries from the user's history apart from other
 * keywords.
 */
package com.solnevex.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchKeyword implements MultiItemEntity {

    /**
     * Title is 0 and keyword entry is 1. The constructor stores whichever is passed, with no
     * check.
     */
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_ITEM = 1;

    private int itemType;
    private String text;
    /**
     * A plain client-side flag set at construction and changeable through setHistory.
     */
    private boolean isHistory;

    public SearchKeyword(int itemType, String text, boolean isHistory) {
        this.itemType = itemType;
        this.text = text;
        this.isHistory = isHistory;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setText(String text) {
        this.text = text;
    }
}
