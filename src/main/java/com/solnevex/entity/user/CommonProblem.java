package com.solnevex.entity.user;

/**
 * A frequently asked question; content is its HTML answer.
 */
public class CommonProblem {

    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
