package api;

import com.common.app.entity.base.BaseResponse;
import com.solnevex.entity.main.ArticleCategory;
import com.solnevex.entity.main.ArticleInfo;
import com.solnevex.entity.main.AtUserListParentObj;
import com.solnevex.entity.main.CategoryData;
import com.solnevex.entity.main.CommentReplyData;
import com.solnevex.entity.main.ImageTextDetails;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.MerchantAlbum;
import com.solnevex.entity.main.MerchantInfo;
import com.solnevex.entity.main.MicroInfo;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsTopDataResult;
import com.solnevex.entity.main.NoLoginToken;
import com.solnevex.entity.main.RecommendUser;
import com.solnevex.entity.main.SearchCategory;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.main.TopicItem;
import com.solnevex.entity.main.VersionInfo;
import com.solnevex.entity.main.VideoInfo;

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
 * Content, comments and interactions. Ids of content, comments and users are sent as form fields;
 * type 1 sets a like, favourite or follow and 0 takes it back.
 */
public interface MainApi {

    /* Channels and lists */

    @GET("category/index")
    Observable<BaseResponse<CategoryData>> getCategoryData();

    /**
     * A channel's feed from the channel's own url, which may be relative to the base URL. The
     * pinned items come under "top" on a first load (type 0 refreshes, 1 loads more).
     */
    @FormUrlEncoded
    @POST
    Observable<NewsTopDataResult> getChannelNews(@Url String url, @Field("type") int type, @Field("page") int page,
                                                 @Field("district") String district, @Field("city") String city);

    @GET("user/recommend")
    Observable<BaseResponse<List<RecommendUser>>> getRecommendUsers();

    @GET("topic/index")
    Observable<BaseResponse<List<TopicItem>>> getTopics();

    @FormUrlEncoded
    @POST("topic/search")
    Observable<BaseResponse<List<TopicItem>>> searchTopics(@Field("keyword") String keyword);

    @GET("search/category")
    Observable<BaseResponse<List<SearchCategory>>> getSearchCategories();

    /**
     * The hot search words.
     */
    @GET("search/hot")
    Observable<BaseResponse<List<String>>> getHotSearchWords();

    /**
     * Searches the content of one search category, whose url is given in full.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<List<NewsInfo>>> getNewsByUrl(@Url String url, @Field("keyword") String keyword, @Field("page") int page);

    /**
     * A merchant's posts (type 0 refreshes, 1 loads more).
     */
    @FormUrlEncoded
    @POST("shops/news")
    Observable<BaseResponse<List<NewsInfo>>> getMerchantNews(@Field("user_id") int userId, @Field("type") int type, @Field("page") int page);

    @GET("article/category")
    Observable<BaseResponse<List<ArticleCategory>>> getArticleCategories();

    @GET("relation/at_list")
    Observable<BaseResponse<AtUserListParentObj>> getAtUserList();

    /* Details */

    @FormUrlEncoded
    @POST("article/detail")
    Observable<BaseResponse<ArticleInfo>> getArticleInfo(@Field("id") int id);

    @FormUrlEncoded
    @POST("share/index")
    Observable<BaseResponse<Share>> getShare(@Field("id") int id);

    @FormUrlEncoded
    @POST("imgtext/detail")
    Observable<BaseResponse<ImageTextDetails>> getImageTextDetails(@Field("id") int id);

    @FormUrlEncoded
    @POST("video/detail")
    Observable<BaseResponse<VideoInfo>> getVideoInfo(@Field("id") int id);

    @FormUrlEncoded
    @POST("shops/detail")
    Observable<BaseResponse<MerchantInfo>> getMerchantInfo(@Field("id") int id);

    @FormUrlEncoded
    @POST("shops/album")
    Observable<BaseResponse<List<MerchantAlbum>>> getMerchantAlbums(@Field("id") int id);

    /**
     * district and city give the linked shop's distance; null leaves them out.
     */
    @FormUrlEncoded
    @POST("littlenews/detail")
    Observable<BaseResponse<MicroInfo>> getMicroInfo(@Field("id") int id, @Field("district") String district, @Field("city") String city);

    /**
     * Counts one view of the content.
     */
    @FormUrlEncoded
    @POST("news/read")
    Observable<BaseResponse<String>> readNews(@Field("id") int id);

    /* Comments */

    @FormUrlEncoded
    @POST("comment/index")
    Observable<BaseResponse<List<MainPageDetailsComment>>> getComments(@Field("id") int contentId, @Field("page") int page);

    @FormUrlEncoded
    @POST("comment/reply_list")
    Observable<BaseResponse<CommentReplyData>> getCommentReplies(@Field("id") int commentId);

    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseResponse<String>> addComment(@Field("id") int contentId, @Field("content") String content);

    @FormUrlEncoded
    @POST("comment/reply")
    Observable<BaseResponse<String>> replyComment(@Field("id") int commentId, @Field("content") String content);

    /**
     * Deletes one's own comment or reply.
     */
    @FormUrlEncoded
    @POST("comment/del")
    Observable<BaseResponse<String>> deleteComment(@Field("id") int commentId);

    @FormUrlEncoded
    @POST("comment/praise")
    Observable<BaseResponse<String>> praiseComment(@Field("id") int commentId, @Field("type") int type);

    /* Interactions */

    @FormUrlEncoded
    @POST("news/praise")
    Observable<BaseResponse<String>> praiseNews(@Field("id") int contentId, @Field("type") int type);

    @FormUrlEncoded
    @POST("news/favorite")
    Observable<BaseResponse<String>> favoriteNews(@Field("id") int contentId, @Field("type") int type);

    @FormUrlEncoded
    @POST("relation/add")
    Observable<BaseResponse<String>> follow(@Field("user_id") int userId);

    @FormUrlEncoded
    @POST("relation/cancel")
    Observable<BaseResponse<String>> unfollow(@Field("user_id") int userId);

    /**
     * Reports content (type 1) or a user (type 0) with the reason given.
     */
    @FormUrlEncoded
    @POST("report/add")
    Observable<BaseResponse<String>> report(@Field("id") int id, @Field("type") int type, @Field("content") String reason);

    /* Publishing */

    /**
     * Publishes an article: the form's fields plus the addresses of its uploaded pictures.
     */
    @FormUrlEncoded
    @POST("article/add")
    Observable<BaseResponse<String>> publishArticle(@FieldMap Map<String, Object> map, @Field("img[]") List<String> images);

    /**
     * Publishes a micro post with its pictures and the ids of the users it mentions.
     */
    @FormUrlEncoded
    @POST("littlenews/add")
    Observable<BaseResponse<String>> publishMicroInfo(@FieldMap Map<String, Object> map, @Field("img[]") List<String> images,
                                                         @Field("at_ids[]") List<Integer> ids);

    /**
     * Publishes a video from its form parts.
     */
    @Multipart
    @POST("video/add")
    Observable<BaseResponse<String>> publishVideo(@Part List<MultipartBody.Part> parts);

    /**
     * Stores the pictures and answers with their addresses, in order.
     */
    @Multipart
    @POST("upload/images")
    Observable<BaseResponse<List<String>>> uploadImages(@Part List<MultipartBody.Part> parts);

    /* App */

    @GET("login/tourist")
    Observable<BaseResponse<NoLoginToken>> getNoLoginToken();

    @FormUrlEncoded
    @POST("version/index")
    Observable<BaseResponse<VersionInfo>> getVersionInfo(@Field("type") int type);
}
