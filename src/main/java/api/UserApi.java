/*
 * Declares Retrofit endpoints as an interface, and each method returns an RxJava Observable that
 * sends its request when subscribed. Calls whose answer carries data wrap it in BaseResponse with
 * the data's type, and calls that only report success use BaseNoDataResponse. @FormUrlEncoded
 * methods send each @Field as a form field, and Retrofit leaves out a field whose value is null. A
 * List field such as ids[] becomes one pair per element. Multipart methods take parts the caller
 * builds, and the two @Url methods fetch a caller-given address and parse the raw body into WeChat
 * types.
 */
package api;

import com.common.app.entity.UserInfo;
import com.common.app.entity.base.BaseNoDataResponse;
import com.common.app.entity.base.BaseResponse;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.user.AuthStatus;
import com.solnevex.entity.user.BusinessSelfMediaAuthUploadData;
import com.solnevex.entity.user.CommonProblem;
import com.solnevex.entity.user.FollowOrFans;
import com.solnevex.entity.user.Industry;
import com.solnevex.entity.user.MessageType;
import com.solnevex.entity.user.Notice;
import com.solnevex.entity.user.NoticeInfo;
import com.solnevex.entity.user.PersonalData;
import com.solnevex.entity.user.ProtocolInfo;
import com.solnevex.entity.user.SelfMediaAuth;
import com.solnevex.entity.user.SelfMediaAuthUploadData;
import com.solnevex.entity.user.WorkManagementData;
import com.solnevex.entity.wx.WxAccessToken;
import com.solnevex.entity.wx.WxUserInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The account, the profile and what belongs to the logged-in user, who is known by the token
 * header. Passwords arrive already hashed.
 */
public interface UserApi {

    /* Login and account */

    /**
     * Sends an SMS code to the phone.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<BaseResponse<String>> sendSmsCode(@Field("phone") String phone);

    /**
     * Posts phone, code and password as form fields and answers with a UserInfo in the response's
     * data, the same type both login calls return.
     */
    @FormUrlEncoded
    @POST("login/register")
    Observable<BaseResponse<UserInfo>> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    /**
     * Takes only phone and password, with no code, and answers with the same UserInfo type as
     * register.
     */
    @FormUrlEncoded
    @POST("login/index")
    Observable<BaseResponse<UserInfo>> loginWithPassword(@Field("phone") String phone, @Field("password") String password);

    /**
     * Logs in with a WeChat or QQ account (type "wx" or "qq").
     */
    @FormUrlEncoded
    @POST("login/third")
    Observable<BaseResponse<UserInfo>> loginWithThirdAccount(@FieldMap Map<String, Object> params);

    /**
     * Resets a forgotten password.
     */
    @FormUrlEncoded
    @POST("login/forget")
    Observable<BaseNoDataResponse> resetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @POST("login/logout")
    Observable<BaseNoDataResponse> logout();

    /**
     * Unlike the other calls here, takes a token as an explicit form field next to the phone and
     * its code.
     */
    @FormUrlEncoded
    @POST("user/bind_phone")
    Observable<BaseNoDataResponse> bindPhone(@Field("token") String token, @Field("phone") String phone, @Field("code") String code);

    /**
     * Changes the password; oldPassword is null for an account that has none yet.
     */
    @FormUrlEncoded
    @POST("user/change_password")
    Observable<BaseNoDataResponse> changePassword(@Field("old_password") String oldPassword, @Field("password") String password,
                                                      @Field("confirm_password") String confirmPassword);

    /**
     * Sends both the current and the new number with a code, and the answer returns only the
     * status, not the updated user.
     */
    @FormUrlEncoded
    @POST("user/change_phone")
    Observable<BaseNoDataResponse> changePhone(@Field("old_phone") String oldPhone, @Field("phone") String phone, @Field("code") String code);

    /**
     * Sends only the password field, and the answer carries the status alone.
     */
    @FormUrlEncoded
    @POST("user/cancel")
    Observable<BaseNoDataResponse> cancelAccount(@Field("password") String password);

    /**
     * Saves the profile (headimgurl, nickname, email, desc) and answers with the updated user.
     */
    @FormUrlEncoded
    @POST("user/save")
    Observable<BaseResponse<UserInfo>> saveUserInfo(@FieldMap Map<String, String> params);

    /**
     * Stores an avatar and answers with its address.
     */
    @Multipart
    @POST("upload/image")
    Observable<BaseResponse<List<String>>> uploadImage(@Part List<MultipartBody.Part> parts);

    /**
     * A full url replaces the base URL rather than being appended to it, and the body is parsed
     * straight into WxAccessToken, not into BaseResponse, so no status wrapper applies.
     */
    @GET
    Observable<WxAccessToken> getWxAccessToken(@Url String url);

    /**
     * Works the same way as getWxAccessToken: a caller-built address whose body is parsed directly
     * into WxUserInfo.
     */
    @GET
    Observable<WxUserInfo> getWxUserInfo(@Url String url);

    /* Profile */

    @POST("user/index")
    Observable<BaseResponse<PersonalData>> getPersonalData();

    /**
     * Returns the same PersonalData type as getPersonalData, but for the user_id sent, while
     * getPersonalData posts no fields at all.
     */
    @FormUrlEncoded
    @POST("user/home")
    Observable<BaseResponse<PersonalData>> getPersonalDataById(@Field("user_id") int userId);

    /**
     * A user's published content (type 0 refreshes, 1 loads more; contentType picks the tab).
     */
    @FormUrlEncoded
    @POST("user/news")
    Observable<BaseResponse<List<NewsInfo>>> getUserNews(@Field("user_id") int userId, @Field("type") int type,
                                                       @Field("content_type") int contentType, @Field("page") int page);

    /**
     * The user's fans.
     */
    @FormUrlEncoded
    @POST("relation/fans")
    Observable<BaseResponse<List<FollowOrFans>>> getFansList(@Field("user_id") int userId, @Field("page") int page);

    /**
     * The users this user follows.
     */
    @FormUrlEncoded
    @POST("relation/follow")
    Observable<BaseResponse<List<FollowOrFans>>> getFollowingList(@Field("user_id") int userId, @Field("page") int page);

    /* Favourites, comments, likes and history: type 1 to 4 */

    @FormUrlEncoded
    @POST("user/related")
    Observable<BaseResponse<List<NewsInfo>>> getRelatedNews(@Field("type") int type, @Field("refresh") int refresh, @Field("page") int page);

    /**
     * An ids[] list becomes one ids[] field per element, so three ids send three pairs, and an
     * empty list sends none.
     */
    @FormUrlEncoded
    @POST("favorite/del")
    Observable<BaseNoDataResponse> deleteFavorites(@Field("ids[]") List<Integer> ids);

    /**
     * Removes entries by id with the same ids[] encoding as deleteFavorites.
     */
    @FormUrlEncoded
    @POST("comment/del_mine")
    Observable<BaseNoDataResponse> deleteMyComments(@Field("ids[]") List<Integer> ids);

    /**
     * Uses the same ids[] encoding, and only the path differs from the other batch deletes.
     */
    @FormUrlEncoded
    @POST("praise/del")
    Observable<BaseNoDataResponse> deletePraises(@Field("ids[]") List<Integer> ids);

    /**
     * Uses the same ids[] batch form as the three calls above.
     */
    @FormUrlEncoded
    @POST("history/del")
    Observable<BaseNoDataResponse> deleteHistory(@Field("ids[]") List<Integer> ids);

    /* Works */

    @FormUrlEncoded
    @POST("works/index")
    Observable<BaseResponse<List<NewsInfo>>> getWorks(@Field("type") int type, @Field("page") int page);

    /**
     * Withdraws a published work.
     */
    @FormUrlEncoded
    @POST("works/withdraw")
    Observable<BaseNoDataResponse> withdrawWork(@Field("id") int id);

    /**
     * Deletes a work.
     */
    @FormUrlEncoded
    @POST("works/del")
    Observable<BaseNoDataResponse> deleteWork(@Field("id") int id);

    /**
     * Takes the id as a String, while withdrawWork and deleteWork take an int id.
     */
    @FormUrlEncoded
    @POST("works/del_draft")
    Observable<BaseNoDataResponse> deleteDraft(@Field("id") String id);

    /**
     * A GET with no parameters, and the data comes back as one WorkManagementData.
     */
    @GET("works/data")
    Observable<BaseResponse<WorkManagementData>> getWorkManagement();

    /* Messages and notices */

    @FormUrlEncoded
    @POST("message/index")
    Observable<BaseResponse<List<MessageType>>> getMessageTypes(@Field("type") int type, @Field("page") int page);

    /**
     * Unlike the other paged lists, the caller also chooses the page size through the size field.
     */
    @FormUrlEncoded
    @POST("notice/index")
    Observable<BaseResponse<NoticeInfo>> getNoticeList(@Field("page") int page, @Field("size") int size);

    /**
     * Fetches one Notice by the id field.
     */
    @FormUrlEncoded
    @POST("notice/detail")
    Observable<BaseResponse<Notice>> getNoticeById(@Field("id") int id);

    /* Authentication */

    @GET("auth/status")
    Observable<BaseResponse<AuthStatus>> getAuthStatus();

    /**
     * Returns the self-media check as SelfMediaAuth, separate from the form data that
     * getSelfMediaUploadData returns.
     */
    @GET("auth/self_media_check")
    Observable<BaseResponse<SelfMediaAuth>> getSelfMediaAuth();

    /**
     * Returns the data as SelfMediaAuthUploadData.
     */
    @GET("auth/self_media_info")
    Observable<BaseResponse<SelfMediaAuthUploadData>> getSelfMediaUploadData();

    /**
     * Retrofit rejects a null map, key or value with an exception before the request is sent, so
     * every entry needs a value.
     */
    @FormUrlEncoded
    @POST("auth/self_media")
    Observable<BaseNoDataResponse> submitSelfMediaAuth(@FieldMap Map<String, Object> params);

    /**
     * Reads shops/info into BusinessSelfMediaAuthUploadData, while saveShopInfo and
     * submitShopIdentity send their forms back as field maps.
     */
    @GET("shops/info")
    Observable<BaseResponse<BusinessSelfMediaAuthUploadData>> getBusinessAuthForm();

    /**
     * Saves the merchant's shop form.
     */
    @FormUrlEncoded
    @POST("shops/save")
    Observable<BaseNoDataResponse> saveShopInfo(@FieldMap Map<String, Object> params);

    /**
     * Saves the merchant's identity form.
     */
    @FormUrlEncoded
    @POST("shops/identity")
    Observable<BaseNoDataResponse> submitShopIdentity(@FieldMap Map<String, Object> params);

    /**
     * Both industry calls answer with a list of Industry, from different paths.
     */
    @GET("industry/index")
    Observable<BaseResponse<List<Industry>>> getIndustryOptions();

    /**
     * Has the same element type as getIndustryOptions, and only the path differs.
     */
    @GET("industry/shops")
    Observable<BaseResponse<List<Industry>>> getIndustryList();

    /**
     * Here type is sent as a String, while submitProtocol takes an int type.
     */
    @FormUrlEncoded
    @POST("protocol/index")
    Observable<BaseResponse<ProtocolInfo>> getProtocolInfo(@Field("type") String type);

    /**
     * Hands in the photo of the signed protocol (type 0 self-media, 1 merchant).
     */
    @FormUrlEncoded
    @POST("protocol/save")
    Observable<BaseNoDataResponse> submitProtocol(@Field("type") int type, @Field("img") String img);

    /* Help */

    @GET("problem/index")
    Observable<BaseResponse<List<CommonProblem>>> getCommonProblems();

    /**
     * Marks a question solved (type 0) or unsolved (type 1).
     */
    @FormUrlEncoded
    @POST("problem/solve")
    Observable<BaseNoDataResponse> markProblemSolved(@Field("id") int id, @Field("type") int type);

    /**
     * Sends feedback: content, phone, type and pictures as form parts.
     */
    @Multipart
    @POST("feedback/add")
    Observable<BaseNoDataResponse> submitFeedback(@Part List<MultipartBody.Part> parts);
}
