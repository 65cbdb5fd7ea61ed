/*
 * Holds one shared Retrofit instance with a fixed base URL, a Gson converter for JSON and an
 * OkHttp client that logs full request and response bodies.
 */
package cn.com.zentavik.utils

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CommonRequestUtil {

    private val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    private val build = OkHttpClient.Builder().addInterceptor(interceptor)
    var retrofit =
        Retrofit.Builder().baseUrl("http://api.service.example:8088/").addConverterFactory(GsonConverterFactory.create())
            .client(build.build()).build()

}
