/*
 * Bundles a keyword string with a list of SearchCategory objects into one mutable event holder;
 * both start as the constructor arguments and setters can replace them later.
 */
package com.solnevex.entity.event;

import com.solnevex.entity.main.SearchCategory;

import java.util.List;

public class EventGetSearchKeyword {

    private String keyword;
    private List<SearchCategory> categoryList;

    /**
     * Stores both references directly, so later changes to the passed list show through
     * getCategoryList.
     */
    public EventGetSearchKeyword(String keyword, List<SearchCategory> categoryList) {
        this.keyword = keyword;
        this.categoryList = categoryList;
    }

    public List<SearchCategory> getCategoryList() {
        return categoryList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCategoryList(List<SearchCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
