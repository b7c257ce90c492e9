/*
 * Retrofit suspend endpoints: a form POST carrying a reason field, decoded as a response without
 * data, and a GET returning a list of agreement entries.
 */
package app.net.api

import com.common.app.entity.base.BaseNoDataResponse
import com.common.app.entity.base.BaseResponse
import com.solnevex.entity.user.DeleteAccountAgreement
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {

    @FormUrlEncoded
    @POST("zhuxiao/save")
    suspend fun cancelAccount(
        @Field("reason") reason: String,
    ): BaseNoDataResponse

    /**
     * The id query value is fixed in the path, so callers pass no arguments.
     */
    @GET("web/xieyi_read?id=13")
    suspend fun getDeleteAccountAgreement(): BaseResponse<MutableList<DeleteAccountAgreement>>
}
