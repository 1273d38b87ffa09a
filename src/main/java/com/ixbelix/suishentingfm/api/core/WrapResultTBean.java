package com.ixbelix.suishentingfm.api.core;

import com.ixbelix.suishentingfm.api.core.base.IResult;
import com.squareup.moshi.Json;

/**
 * The same envelope as ResultBean for Java and the call adapter: a code (200 and 1004 are ok), a
 * message and the payload.
 */
public class WrapResultTBean<T> implements IResult<T> {

    @Json(name = "res_code")
    private int code = ResultBean.SUCCESS;

    private String message;

    @Json(name = "result")
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    @Override
    public T getTData() {
        return data;
    }

    @Override
    public boolean isOk() {
        // NOT_DATA also counts as ok, so an ok result can still carry null data.
        return code == ResultBean.SUCCESS || code == ResultBean.NOT_DATA;
    }
}
