/*
 * Retrofit endpoints returning RxJava Observables: a form POST fetching agreement entries by
 * numeric id, and a streaming GET of a caller-given URL as a raw body.
 */
package app.net.api

import com.common.app.entity.base.BaseResponse
import com.solnevex.entity.user.Agreement
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url
import io.reactivex.Observable

interface AgreementApi {

    @FormUrlEncoded
    @POST("web/xieyi_read")
    fun getAgreement(
        @Field("id") id: Int,
    ): Observable<BaseResponse<List<Agreement>>>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
}
