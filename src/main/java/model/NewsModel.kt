package model

import android.content.Context
import app.format.autoDisposable
import app.rx.RxTransformers
import app.util.ErrorHandler
import com.solnevex.entity.main.NewsInfo
import com.solnevex.entity.main.RecommendUser
import com.solnevex.http.HttpUtils

/**
 * The home feeds. Requests are bound to the given context's lifecycle.
 */
class NewsModel {

    /**
     * Loads a page of the feed at url (type 0 refreshes, 1 loads more; district and city may be
     * null). onSuccess gets the message, the pinned items and the page's items; a code other
     * than 200 or a failure goes to onError.
     */
    fun fetchNews(
        context: Context,
        url: String,
        type: Int,
        page: Int,
        district: String?,
        city: String?,
        onSuccess: (String?, MutableList<NewsInfo>?, MutableList<NewsInfo>?) -> Unit,
        onError: (String?) -> Unit
    ) {
        HttpUtils.mainService.getChannelNews(url, type, page, district, city)
            .compose(RxTransformers.observableTransformer())
            .`as`(context.autoDisposable())
            .subscribe({ response ->
                if (response.code == 200) onSuccess(response.msg, response.topList, response.data)
                else onError(response.msg)
            }, { ErrorHandler.handle(it) { msg -> onError(msg) } })
    }

    /**
     * Users suggested to follow. Only a 200 reply is passed on.
     */
    fun fetchRecommendUsers(context: Context, onSuccess: (String?, List<RecommendUser>?) -> Unit) {
        HttpUtils.mainService.getRecommendUsers()
            .compose(RxTransformers.observableTransformer())
            .`as`(context.autoDisposable())
            .subscribe({ response ->
                if (response.code == 200) onSuccess(response.msg, response.data)
            }, { })
    }
}
