/*
 * Loads the channel list for the video screen. After showing a loading state, it asks the API
 * helper for categories and keeps only the items whose isVideo flag is non-zero. It shows those
 * items as one list, or shows the error state if either the request or the filtering chain fails.
 * The filtering chain is bound to the view's lifecycle.
 */
package com.solnevex.presenter.video;

import app.api.ApiRequests;
import app.format.EditTextUtils;
import app.mvp.base.BasePresenter;
import app.rx.RxTransformers;
import com.solnevex.entity.main.CategoryData;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.view.fragment.video.VideoFragment;

import java.util.List;

import io.reactivex.Observable;

public class VideoPresenter extends BasePresenter<VideoFragment> {
    public final ApiRequests repository;

    public VideoPresenter() {
        repository = new ApiRequests();
    }

    public void loadCategories() {
        view.showLoading();
        repository.fetchCategories(this::onCategoryLoaded, this::onCategoryError);
    }

    private void onCategoryLoaded(final String categoriesId, final CategoryData categoryData) {
        // toList waits for every item, so the view gets a single list, which is empty when no item
        // is a video.
        Observable.fromIterable(categoryData.getChannelItemList())
                .filter(VideoPresenter::isVideoItem)
                .compose(RxTransformers.observableTransformer())
                .toList()
                .as(EditTextUtils.bindLifecycle(view.getContext()))
                .subscribe(this::onChannelsLoaded,this::onChannelsError);
    }

    private void onCategoryError(final String errorMsg) {
        view.showError();
    }

    public static boolean isVideoItem(final CategoryItem categoryItem) throws Exception {
        // Any non-zero flag counts as video, so 1 and 2 both pass and only 0 is dropped.
        return categoryItem.getIsVideo() != 0;
    }

    private void onChannelsLoaded(final List<CategoryItem> categoryItems) throws Exception {
        view.showCategories(categoryItems);
        view.showContent();
    }

    private void onChannelsError(final Throwable throwable) throws Exception {
        view.showError();
    }
}
