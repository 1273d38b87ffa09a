/*
 * Adapts Retrofit service methods that return Call, so that bodies wrapped in an IResult envelope
 * are checked and unwrapped before they reach the caller. For each such method the factory builds
 * a CoreCallAdapter. The adapter reads the method's RequestConfig, or falls back to the factory's
 * default wrapper class, and records its choices in a CoreCallBuilder. adapt wraps each call in an
 * ExecutorCallbackCall that shares that builder. On enqueue, results are posted to Retrofit's
 * callback executor, a failed result code becomes a FirmException, and the envelope's data can be
 * re-parsed into the declared type with Moshi.
 */
package com.ixbelix.suishentingfm.api.core.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.squareup.moshi.JsonAdapter;
import com.ixbelix.suishentingfm.api.core.FirmException;
import com.ixbelix.suishentingfm.api.core.annotation.RequestConfig;
import com.ixbelix.suishentingfm.api.core.base.IResult;
import com.ixbelix.suishentingfm.api.core.mohsi.EnumJsonAdapterKt;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 核心call适配器工厂
 */
public class CoreCallAdapterFactory extends CallAdapter.Factory {


    /**
     * Wrapper class used for methods without RequestConfig. When it is null, those bodies are
     * parsed straight into the declared Call type.
     */
    private Class<? extends IResult> resultClz;

    public static CoreCallAdapterFactory create() {
        return create(null);
    }

    public static CoreCallAdapterFactory create(Class<? extends IResult> resultClz) {
        return new CoreCallAdapterFactory(resultClz);
    }

    public CoreCallAdapterFactory(Class<? extends IResult> resultClz) {
        this.resultClz = resultClz;
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType,
                                 @NonNull Annotation[] annotations,
                                 @NonNull Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for methods whose return
        // type is not Call.
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        return new CoreCallAdapter(resultClz,retrofit.callbackExecutor(), annotations, returnType);
    }


    static class CoreCallAdapter  implements CallAdapter<Object, Call<?>> {

        private final Executor callbackExecutor;
        /**
         * Holds this method's parse and unwrap settings. Every call produced by adapt shares this
         * one builder.
         */
        private CoreCallBuilder mCoreCallBuilder;


        public CoreCallAdapter(Class<? extends IResult> defaultResultClz,Executor callbackExecutor,@NonNull  Annotation[] annotations, Type returnType){
            this.callbackExecutor = callbackExecutor;
            // The cast requires a parameterized Call such as Call<User>. responseType then becomes
            // User, or the upper bound when the argument is a wildcard.
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Both types start as the declared data type, with result-code checking on. The
            // branches below may swap responseType for a wrapper class.
            this.mCoreCallBuilder = CoreCallBuilder.builder().defaultResultClz(defaultResultClz).checkResultCode(true).returnType(responseType).responseType(responseType);
            RequestConfig requestConfig = findAnnotation(annotations, RequestConfig.class);
            if (requestConfig != null) {
                mCoreCallBuilder.retryCount(requestConfig.retryCount());
                mCoreCallBuilder.checkResultCode(requestConfig.checkResultCode());
                // The interval is stored in milliseconds; for example, retryInterval 2 with unit
                // SECONDS gives 2000.
                mCoreCallBuilder.retryInterval(requestConfig.unit().toMillis(requestConfig.retryInterval()));
                Class resultClz = requestConfig.resultClz();
                // A wrapper replaces the parsed type only when the annotation names a class other
                // than IResult and the declared type is not already that class. An annotation that
                // keeps the default IResult also bypasses defaultResultClz, so the body is parsed
                // directly.
                if(resultClz != IResult.class && getRawType(responseType) != requestConfig.resultClz()){
                    this.mCoreCallBuilder.responseType(resultClz);
                    mCoreCallBuilder.resultGetData(requestConfig.resultGetData());
                }
            } else
            if(defaultResultClz != null){
                // Without an annotation, the factory default becomes the parsed type, with its
                // data unwrapped and its code checked.
                this.mCoreCallBuilder.responseType(defaultResultClz);
                mCoreCallBuilder.resultGetData(true);
                mCoreCallBuilder.checkResultCode(true);
            }
        }


        /**
         * Tells Retrofit's converter which type to parse the body into: the wrapper class when one
         * was chosen.
         */
        @Override
        public Type responseType() {
            return mCoreCallBuilder.responseType;
        }

        @Override
        public Call<?> adapt(Call<Object> call) {
            return new ExecutorCallbackCall<>(mCoreCallBuilder,callbackExecutor,call);
        }
    }





    /**
     * Call decorator that moves outcomes onto the callback executor and applies the builder's
     * code-check and unwrap rules to IResult bodies.
     */
    static final class ExecutorCallbackCall<T> implements Call<T> {
        private CoreCallBuilder coreCallBuilder;
        final Executor callbackExecutor;
        final Call<T> delegate;

        ExecutorCallbackCall(CoreCallBuilder coreCallBuilder, Executor callbackExecutor, Call<T> delegate) {
            this.coreCallBuilder = coreCallBuilder;
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            Objects.requireNonNull(callback, "callback == null");
            execute(callback);

        }

        /**
         * Despite its name this is asynchronous. It enqueues the delegate and reshapes each
         * outcome on callbackExecutor.
         */
        private void execute(Callback<T> callback){

            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    callbackExecutor.execute(() -> {
                        // Cancellation is checked again on the executor. A call cancelled while
                        // its result waited in the queue therefore reports failure instead of a
                        // response.
                        if (delegate.isCanceled()) {
                            // Deliver an IOException on cancellation.
                            callback.onFailure(ExecutorCallbackCall.this, new IOException("Canceled"));
                        } else {
                            Object body = response.body();
                            // Error HTTP responses have a null body, so they pass through
                            // unchanged, as do bodies that are not IResult.
                            if(body instanceof IResult){
                                IResult result = (IResult) body;
                                if(coreCallBuilder.checkResultCode && !result.isOk()){
                                    // This calls the enclosing Callback's onFailure, which posts
                                    // to the executor a second time before reaching the caller.
                                    onFailure(call,new FirmException(result.getErrorMsg(),result.getCode(),null));
                                }else if(coreCallBuilder.resultGetData){
                                    Object tData = result.getTData();
                                    if(tData != null){
                                        try {
                                            // Data is re-parsed into the declared returnType. A
                                            // String is read as JSON text; any other object is
                                            // first serialized to JSON with fastjson and then read
                                            // back with Moshi.
                                            JsonAdapter<Object> adapter = EnumJsonAdapterKt.getMOSHI().adapter(coreCallBuilder.returnType);
                                            if(tData instanceof String){
                                                tData=adapter.fromJson(tData.toString());
                                            }else{
                                                tData=adapter.fromJson(JSON.toJSONString(tData));
                                            }

                                        } catch (Exception e) {
                                            // A parse error is reported as a failure and returns
                                            // early, so onResponse is not called for this
                                            // response.
                                            e.printStackTrace();
                                            onFailure(call,e);
                                            return;
                                        }
                                    }
                                    // A null data field reaches the caller as a success with a
                                    // null body. Response.success wraps only the converted object
                                    // in a new response.
                                    callback.onResponse(ExecutorCallbackCall.this, Response.success((T) tData));
                                }else{
                                    // With unwrapping off, the whole envelope is delivered, so the
                                    // declared type must accept the wrapper class.
                                    callback.onResponse(ExecutorCallbackCall.this, Response.success((T) result));
                                }
                            }else{
                                callback.onResponse(ExecutorCallbackCall.this, response);
                            }
                        }
                    });
                }

                // Transport failures skip the result checks and are only moved onto the executor.
                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    callbackExecutor.execute(() -> {
                        callback.onFailure(ExecutorCallbackCall.this, t);
                    });
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        /**
         * Synchronous calls go straight to the delegate. They skip the executor, the code check
         * and the unwrapping, so the body has the converter's responseType.
         */
        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public Call<T> clone() {

            // The clone shares this call's builder and executor but wraps a fresh delegate, so it
            // can be enqueued again.
            return new ExecutorCallbackCall<>(coreCallBuilder,callbackExecutor, delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }


    static <T extends Annotation> T findAnnotation(Annotation[] annotations, Class<T> annotationType) {
        for (Annotation annotation : annotations) {
            if (annotationType.isInstance(annotation)) {
                return (T) annotation;
            }
        }
        return null;
    }


    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        // A wildcard such as ? extends Song resolves to its first upper bound, Song.
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }



    /**
     * Per-method settings filled in by CoreCallAdapter's constructor and read by
     * ExecutorCallbackCall when each response arrives.
     */
    static  class CoreCallBuilder{

        /**
         * 默认返回数据结构
         */
        private Class<? extends IResult> defaultResultClz;


        /**
         * 返回类型
         */
        private Type returnType;

        /**
         * 转换的数据解析结构
         */

        private Type responseType;

        /**
         * 重试次数
         */
        private int retryCount = 1;

        /**
         * 每次重试间隔，毫秒
         */
        private long retryInterval = 0L;

        /**
         * result取data对像
         */
        private boolean resultGetData = false;

        /**
         * 检查返回结果认否正确
         */
        private boolean checkResultCode = false;

        public static CoreCallBuilder builder(){
            return new CoreCallBuilder();
        }


        public CoreCallBuilder defaultResultClz(Class<? extends IResult> defaultResultClz) {
            this.defaultResultClz = defaultResultClz;
            return this;
        }

        public CoreCallBuilder returnType(Type returnType) {
            this.returnType = returnType;
            return this;
        }

        public CoreCallBuilder responseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }

        public CoreCallBuilder retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public CoreCallBuilder retryInterval(long retryInterval) {
            this.retryInterval = retryInterval;
            return this;
        }

        public CoreCallBuilder resultGetData(boolean resultGetData) {
            this.resultGetData = resultGetData;
            return this;
        }

        public CoreCallBuilder checkResultCode(boolean checkResultCode) {
            this.checkResultCode = checkResultCode;
            return this;
        }
    }

}
