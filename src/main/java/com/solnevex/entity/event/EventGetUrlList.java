package com.solnevex.entity.event;

import java.util.List;

/**
 * Hands the picture addresses to the image browser.
 */
public class EventGetUrlList {

    private final List<String> urlList;

    public EventGetUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
