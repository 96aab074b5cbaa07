/*
 * Builds one lazily created Retrofit ApiService with Gson conversion and 15-second connect and
 * read timeouts. It exposes the service through the RetrofitClient object and two top-level
 * accessors. The interceptor reads the cached user's token on every request, so logging in or out
 * takes effect without rebuilding the client.
 */
package com.elvobex.im.net

import com.elvobex.im.AppConfig
import com.elvobex.im.utils.CacheUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求客户端
 */
object RetrofitClient {
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(AppConfig.BASE_URL + "/")
            .client(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS)
                // 登录后每个请求带上用户的 token
                .addInterceptor { chain ->
                    val token = CacheUtils.getUserInfo()?.token
                    // A null or empty token, as when logged out, sends the request unchanged.
                    // Otherwise a copy with the "token" header is sent.
                    chain.proceed(if (token.isNullOrEmpty()) chain.request() else chain.request().newBuilder().header("token", token).build())
                }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

/**
 * Renaming the getter keeps it from clashing on the JVM with the getApiService() function below,
 * which has the same signature.
 */
@get:JvmName("apiService")
val apiService: ApiService get() = RetrofitClient.apiService

fun getApiService(): ApiService = RetrofitClient.apiService
