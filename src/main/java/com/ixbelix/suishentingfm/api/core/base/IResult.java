/*
 * Envelope contract that CoreCallAdapterFactory's call wrapper checks and unwraps.
 */
package com.ixbelix.suishentingfm.api.core.base;

public interface IResult<T> {

    int getCode();

    String getErrorMsg();

    T getTData();

    boolean isOk();

}
