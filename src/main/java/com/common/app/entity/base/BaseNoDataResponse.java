package com.common.app.entity.base;

/**
 * A reply without payload. Code 200 means success; msg is the server's message either way.
 */
public class BaseNoDataResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
