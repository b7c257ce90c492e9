/*
 * Supplies the home page fragment's category list in one of two ways. When the string stored in
 * shared preferences under "allChannels" is non-empty, it is parsed as JSON. When it is empty,
 * categories are requested from the server while the view shows loading, content or error states.
 */
package app.presenter;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import com.blankj.utilcode.util.GsonUtils;
import com.common.app.utils.MySPUtils;
import com.solnevex.entity.main.CategoryData;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.view.fragment.main.HomePageFragment;

import java.util.List;

public class HomePageChannelPresenter extends BasePresenter<HomePageFragment> {
    public final ApiRequests requests = new ApiRequests();

    public String channelCache;

    public void loadChannels() {
        // hasCachedChannels returns true for an empty stored string, so only that case reaches the
        // network request.
        if (!this.hasCachedChannels()) {
            this.loadCachedChannels();
            return;
        }
        this.view.showLoading();
        this.requests.fetchCategories(this::onChannelsLoaded, this::onChannelsError);
    }

    private void onChannelsError(String msg) {
        this.view.showError();
    }

    private void onChannelsLoaded(String msg, CategoryData entity) {
        List<CategoryItem> channels = entity.getChannelItemList();
        this.view.setCategories(channels);

        this.view.showContent();
    }

    public final boolean hasCachedChannels() {
        this.channelCache = MySPUtils.getString2("allChannels");
        return this.channelCache.isEmpty();
    }

    /**
     * Parses channelCache, so hasCachedChannels must run first to fill it.
     */
    public final void loadCachedChannels() {
        CategoryData cache = GsonUtils.fromJson(this.channelCache, CategoryData.class);
        this.view.setCategories(cache.getChannelItemList());
    }
}
