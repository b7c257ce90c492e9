package com.common.app.entity.base;

/**
 * A reply whose payload sits under the "data" key. data is null when the key is missing.
 */
public class BaseResponse<T> extends BaseNoDataResponse {

    private T data;

    public T getData() {
        return data;
    }
}
