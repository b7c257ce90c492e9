package com.solnevex.entity.user;

import java.util.List;

/**
 * A page of notices, under its own "data" key.
 */
public class NoticeInfo {

    private List<Notice> data;

    public List<Notice> getData() {
        return data;
    }
}
