package com.solnevex.entity.main;

/**
 * The token a visitor uses until someone logs in.
 */
public class NoLoginToken {

    private String token;

    public String getToken() {
        return token;
    }
}
