/*
 * Shows the loading state and requests the channel categories. On the reply it either filters them
 * into the nearby tabs or switches the view to its error state.
 */
package nearbypresenter;

import android.text.TextUtils;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import com.solnevex.entity.main.CategoryData;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.view.fragment.nearby.NearbyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 身边：频道中带有身边资讯地址的那些成为页签
 */
public class NearbyPresenter extends BasePresenter<NearbyFragment> {
    public final ApiRequests repository = new ApiRequests();

    public void loadCategories() {
        view.showLoading();
        repository.fetchCategories(this::onCategoriesLoaded, this::onCategoriesError);
    }

    /**
     * Channels without a nearby url have nothing to show here and are left out. The tabs are set
     * before the content state shows.
     */
    private void onCategoriesLoaded(String msg, CategoryData categoryData) {
        List<CategoryItem> nearbyChannels = new ArrayList<>();
        // A null result or a null channel list gives an empty tab list, which is still shown as
        // content rather than as an error.
        if (categoryData != null && categoryData.getChannelItemList() != null) {
            for (CategoryItem item : categoryData.getChannelItemList()) {
                // isEmpty treats null and "" alike, so both drop the channel.
                if (!TextUtils.isEmpty(item.getNearbyUrl())) {
                    nearbyChannels.add(item);
                }
            }
        }
        view.setCategories(nearbyChannels);
        view.showContent();
    }

    private void onCategoriesError(String msg) {
        // The message is not shown; the view only switches to its error state.
        view.showError();
    }
}
