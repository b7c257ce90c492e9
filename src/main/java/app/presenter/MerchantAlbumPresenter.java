/*
 * Loads a merchant's albums and flattens them into one list: each album adds a header item (type
 * 0) followed by one item (type 1) per image, plus a tab labelled name(count). A final tab is
 * labelled with the whole-string resource and the total image count. items is cleared on each load
 * and getItems returns that same list.
 */
package app.presenter;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.main.MerchantAlbum;
import com.solnevex.entity.main.MerchantAlbumItem;
import com.solnevex.view.activity.main.MerchantAlbumActivity;

import java.util.ArrayList;
import java.util.List;

public class MerchantAlbumPresenter extends BasePresenter<MerchantAlbumActivity> {
    public final ApiRequests requests = new ApiRequests();
    public final List<MerchantAlbumItem> items = new ArrayList<>();

    public List<MerchantAlbumItem> getItems() {
        return this.items;
    }

    private void onAlbumsLoaded(String msg, List<MerchantAlbum> datas) {
        this.items.clear();

        int count = datas.size();
        int total = 0;
        for (int i = 0; i < count; ++i) {
            MerchantAlbum data = datas.get(i);
            // 0：分类标题
            this.items.add(new MerchantAlbumItem(0, data.getName()));

            // A null image list counts as 0, so that album still gets a header and a tab such as
            // "B(0)" but no image items.
            int picNum = data.getImgList() == null ? 0 : data.getImgList().size();
            String categoryName = String.format("%s(%s)", data.getName(), picNum);
            this.view.addCategory(categoryName, -1);

            if (data.getImgList() != null) {
                for (String t : data.getImgList()) {
                    // 1：图片
                    this.items.add(new MerchantAlbumItem(1, data.getName(), t));
                }
            }

            total += picNum;
        }

        // total sums every album's count, e.g. albums of 3 and 2 images give a whole tab ending in
        // (5).
        String wholeName = String.format("%s(%s)", StringUtils.getString(R.string.whole_str), total);
        this.view.addCategory(wholeName, 0);

        this.view.setData(this.items);
        this.view.selectCategory(this.view.getFirstCategoryView());
        this.view.showContent();
    }

    private void onAlbumsError(String msg) {
        this.view.showError();
    }

    public void loadAlbums() {
        this.view.showLoading();
        this.requests.fetchMerchantAlbums(this.view.getMerchantId(), this::onAlbumsLoaded, this::onAlbumsError);
    }
}
