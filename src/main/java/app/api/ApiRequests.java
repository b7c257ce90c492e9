/*
 * Wraps the app's server calls and its local search-history store in plain callback methods that
 * screens call directly. Each network method takes a request from HttpUtils.getMainService(),
 * applies the shared RxJava transformer, binds the subscription with an EditTextUtils helper, and
 * then turns the response or error into a callback call. The local-history methods follow the same
 * chain, but they start from DbUtils.getSearchHistoryDao() and use the single transformer. The
 * class has no fields, so calls do not share state and need no set order. The only exception to
 * fully independent calls is uploadImages, which first builds multipart parts on an IO thread and
 * sends them afterwards.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.solnevex.db.utils.DbUtils;
import com.solnevex.entity.main.ArticleCategory;
import com.solnevex.entity.main.ArticleInfo;
import com.solnevex.entity.main.AtUser;
import com.solnevex.entity.main.CategoryData;
import com.solnevex.entity.main.CommentReplyData;
import com.solnevex.entity.main.ImageTextDetails;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.MerchantAlbum;
import com.solnevex.entity.main.MerchantInfo;
import com.solnevex.entity.main.MicroInfo;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NoLoginToken;
import com.solnevex.entity.main.SearchCategory;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.main.TopicItem;
import com.solnevex.entity.main.VersionInfo;
import com.solnevex.entity.main.VideoInfo;
import com.solnevex.http.HttpUtils;

import callback.Action;
import callback.ErrorCallback;
import callback.SuccessCallback;

import callback.ListConsumer;

import app.format.EditTextUtils;

import app.rx.RxTransformers;

import java.util.List;
import java.util.Map;

import app.util.ErrorHandler;
import app.util.ImageUploads;

import okhttp3.MultipartBody;

import entity.LocalRecord;

/**
 * 接口请求封装
 */
public class ApiRequests {
    /**
     * Every request method here follows one pattern. It calls the main service, applies the shared
     * observable transformer, and binds the subscription to the activity returned by ActivityUtils.getTopActivity(). A
     * response counts as successful only when its code is exactly 200. Any other code goes to
     * errorCallback with the server's message, and a thrown error goes through ErrorHandler.handle
     * with the same errorCallback.
     */
    public void fetchCategories(SuccessCallback<CategoryData> successCallback, ErrorCallback errorCallback) {
        // The top activity is read when this method runs, so the request is tied to whichever
        // activity is in front at that moment, and not necessarily to the screen that asked for
        // the data.
        Activity activity = ActivityUtils.getTopActivity();
        // The call takes no parameters, so every call asks for the same category data and repeated
        // calls send repeated requests; nothing is cached here.
        HttpUtils.getMainService()
                .getCategoryData()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // The data object is passed to the caller without a null check, so a 200
                    // response that has no data reaches onSuccess with null rather than going to
                    // errorCallback.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Same chain as fetchCategories, but the callback receives a list of topics.
     */
    public void fetchTopics(SuccessCallback<List<TopicItem>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getTopics()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // Only the code is checked, so an empty topic list from the server arrives
                    // through onSuccess and never through errorCallback.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Same chain as fetchCategories, but the callback receives the list of search categories.
     */
    public void fetchSearchCategories(SuccessCallback<List<SearchCategory>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getSearchCategories()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // The list is delivered as is, so a null or empty list with code 200 still
                    // counts as success.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Same chain as fetchCategories, but the callback receives plain strings from the hot-search
     * endpoint.
     */
    public void fetchHotSearchWords(SuccessCallback<List<String>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getHotSearchWords()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // The strings are handed over unchanged; any trimming or removal of duplicates
                    // is left to the caller.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * baseUrl is appended to the news prefix (System property solnevex.newsUrl, by default a fixed
     * address), which already ends in a slash, and no separator is added. A relative value such as "list" gives prefix + "list", while "/list" would produce a
     * double slash.
     */
    public void fetchNewsByPath(String baseUrl, String path, int pageIndex, SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback) {
        // The rest of the request is built after this lookup, and none of path, pageIndex or
        // baseUrl is checked before it is sent.
        Activity activity = ActivityUtils.getTopActivity();
        // System.getProperty is read on every call, so changing solnevex.newsUrl at runtime
        // affects the next request. The two parts are joined by a bare %s%s with no separator, and
        // path and pageIndex are passed through unchanged.
        HttpUtils.getMainService()
                .getNewsByUrl(String.format("%s%s", System.getProperty("solnevex.newsUrl", "https://news.example/api/"), baseUrl), path, pageIndex)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // News items arrive in server order; this method does not merge pages, so
                    // keeping track of pageIndex and joining the pages is up to the caller.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Sends userId unchanged. A repeated call sends a second request, and how the server handles
     * it decides the outcome.
     */
    public void unfollow(int userId, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .unfollow(userId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // The success callback is typed for String, but the data argument here is
                    // null; only the message carries information.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * userId, type and page go to the server with no range check, so zero or negative values are
     * sent as given.
     */
    public void fetchMerchantNews(int userId, int type, int page, SuccessCallback<List<NewsInfo>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getMerchantNews(userId, type, page)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // Only the code is checked, so a page past the end that comes back as an empty
                    // list is reported as success.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * This method binds with EditTextUtils.bindActivity rather than bindLifecycle, so the binding
     * step differs from the pattern described on fetchCategories.
     */
    public void fetchArticleCategories(SuccessCallback<List<ArticleCategory>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getArticleCategories()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindActivity(activity))
                .subscribe(response -> {
                    // The result handling is the same as in the other fetch methods; only the
                    // binding helper differs.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Sends articleId unchanged and delivers the single ArticleInfo the server returns.
     */
    public void fetchArticle(int articleId, SuccessCallback<ArticleInfo> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getArticleInfo(articleId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // A code other than 200 for an unknown articleId reaches errorCallback with
                    // the server's message, not with a message built here.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Sends shareId unchanged and delivers the Share object the server returns.
     */
    public void fetchShare(int shareId, SuccessCallback<Share> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getShare(shareId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * contentId is forwarded as given, and the ImageTextDetails result is delivered without
     * changes.
     */
    public void fetchImageText(int contentId, SuccessCallback<ImageTextDetails> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getImageTextDetails(contentId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Sends videoId unchanged, with the same binding and result handling as fetchArticle.
     */
    public void fetchVideo(int videoId, SuccessCallback<VideoInfo> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getVideoInfo(videoId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * The parameter is named contentId, but it is passed to getMerchantInfo exactly as given.
     */
    public void fetchMerchantInfo(int contentId, SuccessCallback<MerchantInfo> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getMerchantInfo(contentId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Sends merchantId unchanged and delivers the album list the server returns, which may be
     * empty.
     */
    public void fetchMerchantAlbums(int merchantId, SuccessCallback<List<MerchantAlbum>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getMerchantAlbums(merchantId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Here shareId is a String, while the ids in the other methods are ints, and it is forwarded
     * as given together with pageId and path.
     */
    public void fetchMicroInfo(int pageId, String path, String shareId, SuccessCallback<MicroInfo> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getMicroInfo(pageId, path, shareId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Comments are requested one page at a time; contentId and page are forwarded without checks.
     */
    public void fetchComments(int contentId, int page, SuccessCallback<List<MainPageDetailsComment>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getComments(contentId, page)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // Each call delivers only the requested page, so a caller that pages through
                    // comments must add each page to what it already has.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Fetches the replies to one comment; unlike fetchComments, it takes no page argument.
     */
    public void fetchCommentReplies(int commentId, SuccessCallback<CommentReplyData> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getCommentReplies(commentId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Reads all stored search records from the local DAO. Because there is no server response,
     * there is no code check: every emitted list goes to listConsumer, and any error runs action.
     */
    public void loadLocalRecords(ListConsumer<List<LocalRecord>> listConsumer, Action action) {
        Activity activity = ActivityUtils.getTopActivity();
        // queryAll is composed with the single transformer instead of the observable one, to match
        // the single-value result the DAO returns.
        DbUtils.getSearchHistoryDao()
                .queryAll()
                .compose(RxTransformers.singleTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(listConsumer::accept, throwable -> action.call());
    }

    /**
     * Sends commentId unchanged; on success the data argument is null and only the message is
     * meaningful.
     */
    public void deleteComment(int commentId, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .deleteComment(commentId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // A code other than 200, for example for a comment that was already deleted,
                    // goes to errorCallback with the server's message.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * content is sent exactly as passed, so any empty-text check or trimming has to happen before
     * this call.
     */
    public void addComment(int contentId, String content, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .addComment(contentId, content)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // The new comment itself is not returned, so the caller must fetch the
                    // comments again to see it.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * The counterpart of unfollow, with the same shape: userId is sent unchanged and success
     * carries null data.
     */
    public void follow(int userId, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .follow(userId)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * commentId and type are both forwarded as given; their meaning is decided by the server.
     */
    public void praiseComment(int commentId, int type, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .praiseComment(commentId, type)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Same shape as praiseComment, but aimed at a news item identified by contentId.
     */
    public void praiseNews(int contentId, int type, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .praiseNews(contentId, type)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Same shape as praiseNews; contentId and type are sent unchanged, and success carries null
     * data.
     */
    public void favoriteNews(int contentId, int type, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .favoriteNews(contentId, type)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Inserts one record into the local search history and gives no feedback, so the caller cannot
     * tell whether the insert worked.
     */
    public void saveLocalRecord(LocalRecord localRecord) {
        // The insert is still bound to the top activity, even though nothing observes its result.
        Activity activity = ActivityUtils.getTopActivity();
        // The id emitted after the insert and any error are both discarded by the empty handlers
        // below.
        DbUtils.getSearchHistoryDao()
                .insert(localRecord)
                .compose(RxTransformers.singleTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(id -> {
                }, throwable -> {
                });
    }

    /**
     * This call binds to the supplied context instead of ActivityUtils.getTopActivity(), so it can run where that lookup
     * is not wanted. A non-200 code and any thrown error are both dropped silently, and
     * successCallback is the only way the caller hears back.
     */
    public void fetchNoLoginToken(Context context, SuccessCallback<NoLoginToken> successCallback) {
        // No activity is looked up here; the binding uses the given context.
        HttpUtils.getMainService()
                .getNoLoginToken()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(context))
                .subscribe(response -> {
                    // A response with any code other than 200 is ignored, so a caller waiting on
                    // successCallback may never hear back.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                }, throwable -> {
                });
    }

    /**
     * Sends id and ignores the outcome: there is no callback, so a failed request cannot be seen
     * from the caller's side.
     */
    public void readNews(int id) {
        Activity activity = ActivityUtils.getTopActivity();
        // Like the publish methods, this one binds with bindActivity rather than bindLifecycle.
        HttpUtils.getMainService()
                .readNews(id)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindActivity(activity))
                .subscribe(response -> {
                }, throwable -> {
                });
    }

    /**
     * The server wraps the user list inside a data object, and this method unwraps it before
     * calling back.
     */
    public void fetchAtUsers(SuccessCallback<List<AtUser>> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .getAtUserList()
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // Only the code decides which callback runs; a missing data object does not
                    // count as a failure.
                    if (response.getCode() == 200) {
                        // The null check keeps a 200 response without data from throwing inside
                        // the subscriber; in that case onSuccess receives null instead of a list.
                        successCallback.onSuccess(response.getMsg(),
                                response.getData() != null ? response.getData().getAtUserList() : null);
                    } else {
                        // The error path passes on only the server message and never a partial
                        // list.
                        errorCallback.onError(response.getMsg());
                    }
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Like fetchNoLoginToken, this binds to the given context and has no error callback.
     */
    public void fetchVersionInfo(Context context, SuccessCallback<VersionInfo> successCallback) {
        // getVersionInfo always receives the fixed argument 0; callers cannot choose another
        // value.
        HttpUtils.getMainService()
                .getVersionInfo(0)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(context))
                .subscribe(response -> {
                    // A code other than 200 or a network failure simply leaves successCallback
                    // uncalled.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                }, throwable -> {
                });
    }

    /**
     * map and images are forwarded as given. On success uploadImages delivers a List<String>,
     * which matches the type of images.
     */
    public void publishArticle(Map<String, Object> map, List<String> images, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        // The request is bound with bindActivity, the same helper the other publish methods use.
        HttpUtils.getMainService()
                .publishArticle(map, images)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindActivity(activity))
                .subscribe(response -> {
                    // The published article is not returned; only the server message reaches the
                    // caller.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * newsMap, images and ids are forwarded unchanged; no list is checked for null or emptiness
     * here.
     */
    public void publishMicroInfo(Map<String, Object> newsMap, List<String> images, List<Integer> ids, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .publishMicroInfo(newsMap, images, ids)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindActivity(activity))
                .subscribe(response -> {
                    // On success the data argument is null, as in the other write methods.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * The caller builds the multipart parts. Unlike uploadImages, nothing here moves that work off
     * the calling thread.
     */
    public void publishVideo(List<MultipartBody.Part> parts, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .publishVideo(parts)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindActivity(activity))
                .subscribe(response -> {
                    // The response data is not passed on, so the caller gets only the message.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Runs in two stages, building the parts and then sending them, and a failure in either stage
     * ends in errorCallback through ErrorHandler.handle.
     */
    public void uploadImages(List<String> imageUrls, SuccessCallback<List<String>> successCallback, ErrorCallback errorCallback) {
        // ThreadUtils.executeByIo runs doInBackground on its IO pool and then calls onSuccess with
        // the result or onFail with the error.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<MultipartBody.Part>>() {
            @Override
            public List<MultipartBody.Part> doInBackground() {
                // Part building is kept inside doInBackground(). Any exception it throws therefore reaches onFail()
                // below and not the caller of uploadImages.
                return ImageUploads.buildFormPartsList(null, imageUrls, "image", true);
            }

            // This is reached only after the parts were built, so the network request never starts
            // when part building fails.
            @Override
            public void onSuccess(List<MultipartBody.Part> body) {
                // The activity is looked up when the upload is sent, not when uploadImages was
                // called. The binding therefore uses whatever ActivityUtils.getTopActivity() returns at that later
                // moment.
                Activity activity = ActivityUtils.getTopActivity();
                // The built parts go unchanged to the upload endpoint as the request body.
                HttpUtils.getMainService()
                        .uploadImages(body)
                        .compose(RxTransformers.observableTransformer())
                        .as(EditTextUtils.bindActivity(activity))
                        .subscribe(response -> {
                            // On success the server's list of strings is delivered as is; how each
                            // entry relates to the local paths it came from is not checked here.
                            if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), response.getData());
                            else errorCallback.onError(response.getMsg());
                        }, throwable -> ErrorHandler.handle(throwable, errorCallback));
            }

            // This handles failures in the part-building stage only; network failures are handled
            // by the subscriber above.
            @Override
            public void onFail(Throwable t) {
                // It uses the same ErrorHandler.handle and errorCallback as the network stage, so
                // the caller cannot tell which stage failed.
                ErrorHandler.handle(t, errorCallback);
            }
        });
    }

    /**
     * commentId and content are sent unchanged; like addComment, the new reply is not returned.
     */
    public void replyComment(int commentId, String content, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        Activity activity = ActivityUtils.getTopActivity();
        HttpUtils.getMainService()
                .replyComment(commentId, content)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    // On success the data argument is null; a caller that wants to show the reply
                    // must fetch the replies again.
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * id, type and reason are forwarded unchanged. On success the data argument is always null.
     */
    public void report(int id, int type, String reason, SuccessCallback<String> successCallback, ErrorCallback errorCallback) {
        // The top activity is read when report is called, as in the other bound requests.
        Activity activity = ActivityUtils.getTopActivity();
        // The server receives the three values in the order id, type, reason.
        HttpUtils.getMainService()
                .report(id, type, reason)
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(response -> {
                    if (response.getCode() == 200) successCallback.onSuccess(response.getMsg(), null);
                    else errorCallback.onError(response.getMsg());
                }, throwable -> ErrorHandler.handle(throwable, errorCallback));
    }

    /**
     * Deletes every stored search keyword; onSuccess only signals that the deletion finished. A
     * caller that needs the number deleted cannot get it here.
     */
    public void clearLocalRecords(Action onSuccess, Action onError) {
        // The deletion is bound to the top activity read at call time, like the other
        // local-history methods.
        Activity activity = ActivityUtils.getTopActivity();
        // The result of deleteAll is composed with the single transformer, just like queryAll and
        // insert.
        DbUtils.getSearchHistoryDao()
                .deleteAll()
                .compose(RxTransformers.singleTransformer())
                .as(EditTextUtils.bindLifecycle(activity))
                .subscribe(total -> {
                    // The number deleted is deliberately unused here.
                    onSuccess.call();
                }, throwable -> {
                    // onError is an Action with no arguments, so the throwable is dropped and the
                    // caller only learns that clearing failed.
                    onError.call();
                });
    }
}
