/*
 * Suspend form-POST Retrofit endpoints for a paged recommendation feed, a paged topic detail list
 * and advertising data chosen by a numeric position.
 */
package app.net.api

import com.common.app.entity.base.BaseResponse
import com.solnevex.entity.main.AdvertisingData
import com.solnevex.entity.main.RecommendResult
import com.solnevex.entity.main.RecommendTopDataResult
import com.solnevex.entity.main.TopicDetailsListResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeApi {

    @FormUrlEncoded
    @POST("index/tuijian")
    suspend fun getRecommend(
        @Field("page") page: Int
    ): RecommendTopDataResult<RecommendResult>

    /**
     * type and page default to "hot" and 1, so a call with only topic asks for the first page; the
     * defaults are still sent as form fields.
     */
    @FormUrlEncoded
    @POST("topic/detail")
    suspend fun getTopicDetailsList(
        @Field("topic") topic: String,
        @Field("type") type: String = "hot",
        @Field("page") page: Int = 1,
    ): BaseResponse<TopicDetailsListResult>

    @FormUrlEncoded
    @POST("ad/index")
    suspend fun getAdvertising(
        @Field("position") position: Int
    ): BaseResponse<AdvertisingData>
}
