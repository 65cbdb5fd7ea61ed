/*
 * Declares Retrofit suspend endpoints: one downloads a file from any URL, the other posts two form
 * fields to fetch app version info.
 */
package cn.com.zentavik.presenter

import cn.com.zentavik.bean.info.AppVersionInfo
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonRequestApi {
    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it.
     */
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody

    /**
     * The absolute URL overrides Retrofit's base URL.
     */
    @FormUrlEncoded
    @POST("http://api.vendor.example:8088/User/SoftwareVersion")
    suspend fun getNewVersion(@Field("softwareName") softwareName: String, @Field("softwareModels") softwareModels: String): AppVersionInfo
}
