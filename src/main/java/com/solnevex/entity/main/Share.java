package com.solnevex.entity.main;

/**
 * What a share shows: the page link, its title, a short description and a cover picture.
 */
public class Share {

    private String url;
    private String title;
    private String desc;
    private String cover;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }
}
