package api

import android.content.Context
import com.solnevex.entity.main.NewsInfo
import model.NewsModel

/**
 * Loads more short videos from a feed url, the same way the home feeds load.
 */
class VideoListLoader {

    private val newsModel = NewsModel()

    fun fetchVideoList(
        context: Context,
        url: String,
        type: Int,
        page: Int,
        district: String?,
        city: String?,
        onSuccess: (String?, MutableList<NewsInfo>?, MutableList<NewsInfo>?) -> Unit,
        onFailed: (String?) -> Unit
    ) {
        newsModel.fetchNews(context, url, type, page, district, city, onSuccess, onFailed)
    }
}
