/*
 * Creates one lazy Retrofit service per API interface, all from the shared RetrofitUtils.retrofit.
 * When the object initializes, it adds two interceptors to RetrofitUtils.okHttpClientBuilder.
 * OkHttp copies interceptors at build time, so they only reach clients built after that. The
 * second interceptor wraps the body of marked GET responses so that download progress goes to the
 * listener last given to createDownloadService.
 */
package com.solnevex.http

import app.net.api.AccountApi
import app.net.api.AgreementApi
import app.net.api.FileDownloadApi
import app.net.api.HomeApi
import api.MainApi
import api.UserApi
import com.common.app.http.RetrofitUtils
import listener.ProgressListener
import okhttp3.Interceptor
import okhttp3.Response

object HttpUtils {

    @JvmStatic
    val commonService: AgreementApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitUtils.retrofit.create(AgreementApi::class.java)
    }

    @JvmStatic
    val mainService: MainApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitUtils.retrofit.create(MainApi::class.java)
    }

    @JvmStatic
    val mainServiceKt: HomeApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitUtils.retrofit.create(HomeApi::class.java)
    }

    @JvmStatic
    val userService: UserApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitUtils.retrofit.create(UserApi::class.java)
    }

    val userServiceKt: AccountApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitUtils.retrofit.create(AccountApi::class.java)
    }

    private val downloadService: FileDownloadApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RetrofitUtils.retrofit.create(FileDownloadApi::class.java)
    }

    /**
     * A single field serves every download, and it is read when each response passes the
     * interceptor.
     */
    private var config: ProgressListener? = null

    /**
     * Stores the listener, then returns the same shared service; call it before each download so
     * the wrapper picks up this listener.
     */
    @JvmStatic
    fun createDownloadService(config: ProgressListener?): FileDownloadApi {
        this.config = config
        return downloadService
    }

    init {
        RetrofitUtils.okHttpClientBuilder
            .addInterceptor(HeaderInterceptor())
            // Wraps APK download responses so their progress reaches the current listener
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalRequest = chain.request()
                    // The request is sent unchanged; only the response may be replaced.
                    val originalResponse = chain.proceed(originalRequest)
                    // The method is compared without regard to case, so "get" also matches.
                    if ("GET".equals(originalRequest.method, ignoreCase = true)) {
                        val query = originalRequest.url.query
                        // A substring match, so the marker may sit anywhere in the query, for
                        // example "v=2&DOWNLOAD_SOLNEVEX_APK_PARAM=DOWNLOAD_SOLNEVEX_APK".
                        if (query != null && query.contains("DOWNLOAD_SOLNEVEX_APK_PARAM=DOWNLOAD_SOLNEVEX_APK")
                        )
                            // Only the body is replaced; the status and headers are copied from
                            // the original response.
                            return originalResponse.newBuilder()
                                .body(ProgressResponseBody(originalResponse.body, config))
                                .build()
                    }
                    // Non-GET responses and unmarked queries pass through untouched.
                    return originalResponse
                }
            })

    }
}
