/*
 * A single streaming Retrofit GET whose URL the caller supplies whole, returning the raw body as
 * an Observable.
 */
package app.net.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import io.reactivex.Observable

interface FileDownloadApi {

    /** 下载网络文件 */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
}
