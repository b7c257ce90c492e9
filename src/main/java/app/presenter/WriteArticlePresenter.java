/*
 * Handles the write-article screen: loadCategories fetches article categories into the categories
 * field and then opens the category popup. validateArticle returns false after a toast on the
 * first blank title, blank content or missing image. uploadAndSubmit uploads the images and passes
 * the returned URLs to submitArticle, which publishes the article and goes back. The loading shown
 * before the upload stays until publishing succeeds or either request fails.
 */
package app.presenter;

import android.util.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.main.ArticleCategory;
import com.solnevex.view.activity.main.WriteAnArticleActivity;

import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.util.PermissionUtil;

/**
 * 写文章
 */
public class WriteArticlePresenter extends BasePresenter<WriteAnArticleActivity> {

    //模型层
    public final ApiRequests model = new ApiRequests();

    /**
     * Null until the first successful load and replaced on each later load; getCategories returns
     * this same list.
     */
    public List<ArticleCategory> categories;

    /**
     * 加载文章类目
     */
    public void loadCategories() {
        view.showLoading(null);
        // The popup opens only after categories has been set from the reply.
        model.fetchArticleCategories(((sResult, msg) -> {
            view.dismissLoading();
            categories = msg;
            view.showCategoryPopup();
        }), sResult -> {
            view.dismissLoading();
            view.showToast(sResult);
        });
    }

    /**
     * 验证文章信息
     *
     * @param title   标题
     * @param content 内容
     * @param images  图片路径列表
     * @return true表示验证通过
     */
    public boolean validateArticle(String title, String content, List<String> images) {
        // Checks run in order title, content, images, and only the first failing one shows its
        // toast.
        if (StringUtils.isTrimEmpty(title)) {
            view.showToast(StringUtils.getString(R.string.please_enter_a_title_str));
            return false;
        }
        if (StringUtils.isTrimEmpty(content)) {
            view.showToast(StringUtils.getString(R.string.please_enter_the_content_of_the_article_str));
            return false;
        }
        if (images == null || images.isEmpty()) {
            view.showToast(StringUtils.getString(R.string.please_select_a_picture_to_upload_str));
            return false;
        }
        return true;
    }

    /**
     * 上传图片并提交文章
     *
     * @param title      标题
     * @param content    内容
     * @param images     图片路径列表
     * @param categoryId 类目ID
     */
    public void uploadAndSubmit(String title, String content, List<String> images, int categoryId) {
        view.showLoading(StringUtils.getString(R.string.in_submission_str));
        // A failed upload shows its message and stops, so no article is published.
        model.uploadImages(images, (sResult, msg) -> submitArticle(title, content, msg, categoryId), sResult -> {
            view.dismissLoading();
            view.showToast(sResult);
        });
    }

    /**
     * 提交文章
     */
    public final void submitArticle(String title, String content, List<String> imageUrls, int categoryId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("title", title);
        params.put("content", content);
        // The category id is sent under the type key.
        params.put("type", categoryId);
        model.publishArticle(params, imageUrls, (sResult, msg) -> {
            view.dismissLoading();
            view.showToast(sResult);
            //返回
            view.goBack();
        }, sResult -> {
            view.dismissLoading();
            view.showToast(sResult);
        });
    }

    /**
     * 请求选择图片权限
     */
    public void requestPickPermission() {
        String[] permission = PermissionUtil.GALLERY_PERMISSIONS;
        // openPictureSelector is passed to PermissionUtil.request as the callback for the gallery
        // permissions.
        PermissionUtil.request(view, permission, view::openPictureSelector);
    }

    public List<ArticleCategory> getCategories() {
        return categories;
    }
}
