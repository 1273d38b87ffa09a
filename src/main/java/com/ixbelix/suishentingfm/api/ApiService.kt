package com.ixbelix.suishentingfm.api

import com.ixbelix.suishentingfm.api.core.ApiHelper
import com.ixbelix.suishentingfm.api.core.ResultBean
import com.ixbelix.suishentingfm.bean.AppConfig
import com.ixbelix.suishentingfm.bean.AudioAccess
import com.ixbelix.suishentingfm.bean.PlaceCountry
import com.ixbelix.suishentingfm.bean.PlaceItem
import com.ixbelix.suishentingfm.bean.UserContactBean
import com.ixbelix.suishentingfm.bean.UserInfoBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's calls. Paths are relative to the base URL handed to ApiHelper.initHttp; the
 * user token travels in the header that App's interceptor adds.
 */
interface ApiService {

    @GET("app/init")
    suspend fun appInit(): ResultBean<AppConfig>

    @GET("user/info")
    suspend fun userInfo(): ResultBean<UserInfoBean>

    @FormUrlEncoded
    @POST("wx/oauth/code")
    suspend fun wxOauthCode(
        @Field("iconurl") iconurl: String?,
        @Field("name") name: String?,
        @Field("openid") openid: String?
    ): ResultBean<UserInfoBean?>

    @POST("user/cancel")
    suspend fun userCancel(): ResultBean<Any?>

    @FormUrlEncoded
    @POST("ali/agreement/pay")
    suspend fun aliAgreementPay(@Field("productId") productId: String?): ResultBean<String>

    @GET("user/contact")
    suspend fun userContact(): ResultBean<UserContactBean>

    @FormUrlEncoded
    @POST("chatGpt/feedback/add")
    suspend fun chatGptFeedbackAdd(@Field("content") content: String): ResultBean<Any?>

    @GET("fuse/places")
    suspend fun fusePlaces(): ResultBean<List<PlaceCountry>>

    /**
     * Retrofit leaves out null query values, so a null categoryTag or detailTag is omitted.
     * nationalTag is non-null and is always sent.
     */
    @GET("fuse/placeitems")
    suspend fun fusePlaceitems(
        @Query("categoryTag") categoryTag: String?,
        @Query("detailTag") detailTag: String?,
        @Query("nationalTag") nationalTag: String,
        @Query("page") page: Int
    ): ResultBean<List<PlaceItem>>

    @GET("audio/access/urls")
    suspend fun audioAccessUrls(@Query("page") page: Int): ResultBean<List<AudioAccess>>
}

/**
 * Built on first access and then reused for the life of the process. Lazy access is synchronized,
 * so concurrent first calls share one instance.
 */
val api: ApiService by lazy { ApiHelper.create(ApiService::class.java) }
