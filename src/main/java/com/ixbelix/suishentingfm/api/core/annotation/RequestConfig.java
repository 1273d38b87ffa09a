/*
 * Per-method settings read by CoreCallAdapter: the wrapper class to parse, whether to check its
 * code and unwrap its data, and the retry count and interval.
 */
package com.ixbelix.suishentingfm.api.core.annotation;

import com.ixbelix.suishentingfm.api.core.base.IResult;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * 配置接口.
 * 1.配置重试次数
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestConfig {

    /**
     * Equals the CoreCallBuilder default retry count of 1.
     */
    int  DEFAULT_RETRY_COUNT=1;

    /**
     * An interval of 0 in any unit converts to 0 milliseconds.
     */
    int  DEFAULT_RETRY_INTERVAL = 0;


    /**
     * 返回的数据结构，默认值表示不使用包装结构
     * @return
     */
    Class<? extends IResult> resultClz() default IResult.class;

    /**
     * 检查返回的结构是否成功
     * @return
     */
    boolean checkResultCode() default true;

    /**
     * 返回结果是否转换成data模式
     */
    boolean resultGetData() default true;

    /**
     * 重试次数
     * @return
     */
    int retryCount() default DEFAULT_RETRY_COUNT;

    /**
     * 时间单位
     */
    TimeUnit unit() default TimeUnit.MILLISECONDS;

    /**
     * 每次重试间隔
     * @return
     */
    int retryInterval() default DEFAULT_RETRY_INTERVAL;

}
