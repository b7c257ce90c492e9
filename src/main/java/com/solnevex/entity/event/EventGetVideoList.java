/*
 * Carries a page of NewsInfo items together with the URL and page number they belong to, plus
 * either the Fragment that asked for them or a search keyword. Which of those two is set depends
 * on the constructor used, and the other stays null.
 */
package com.solnevex.entity.event;

import androidx.fragment.app.Fragment;

import com.solnevex.entity.main.NewsInfo;

import java.util.List;

public class EventGetVideoList {

    private Fragment parentFragment;
    private String url, keyword;
    /**
     * Page number as given by the caller; nothing here checks its range.
     */
    private int currentPage;
    private List<NewsInfo> videoList;

    /**
     * Fragment-based form: keyword is left null, so getKeyword returns null for events built here.
     */
    public EventGetVideoList(Fragment parentFragment, String url, int currentPage, List<NewsInfo> videoList) {
        this.parentFragment = parentFragment;
        this.url = url;
        this.currentPage = currentPage;
        this.videoList = videoList;
    }

    /**
     * Keyword-based form: parentFragment is left null, so getParentFragment returns null for
     * events built here.
     */
    public EventGetVideoList(String url, String keyword, int currentPage, List<NewsInfo> videoList) {
        this.url = url;
        this.keyword = keyword;
        this.currentPage = currentPage;
        this.videoList = videoList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getKeyword() {
        return keyword;
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    public String getUrl() {
        return url;
    }

    public List<NewsInfo> getVideoList() {
        return videoList;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoList(List<NewsInfo> videoList) {
        this.videoList = videoList;
    }
}
