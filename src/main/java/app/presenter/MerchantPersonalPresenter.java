/*
 * Loads a merchant's news list page by page for the personal page fragment and sends each reply to
 * the view as a refresh or a load-more. pageIndex is shared between calls: a refresh resets it to
 * 1 and each non-empty reply advances it, so a load-more asks for the page after the last one
 * received. isShowNewsList becomes true after any successful reply, so the empty view shows only
 * when a refresh comes back empty before any earlier success.
 */
package app.presenter;

import com.solnevex.entity.main.NewsInfo;
import com.solnevex.view.fragment.main.MerchantPersonalMainPagerFragment;

import java.util.List;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

/**
 * 商家个人
 */
public class MerchantPersonalPresenter extends BasePresenter<MerchantPersonalMainPagerFragment> {

    public int pageIndex;
    //是否已加载过列表
    public boolean isShowNewsList;

    //模型层
    public final ApiRequests model = new ApiRequests();

    /**
     * 获取商家新闻列表
     */
    public void getMerchantInfo(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // The second argument is 0 on a refresh and 1 on a load-more; pageIndex is sent as it
        // stands at call time.
        model.fetchMerchantNews(view.getMerchantId(), !isRefresh ? 1 : 0, pageIndex, (sResult, msg) -> {
            if (msg != null && !msg.isEmpty()) {
                for (NewsInfo item : (List<NewsInfo>) msg) {
                    // Each item's item type is set from its news type before the list reaches the
                    // view.
                    item.setItemType(item.getNewsType().getType());
                }
                if (isRefresh) {
                    view.showNewsList(msg);
                    view.finishRefresh(true);
                    view.resetNoMoreData();
                } else {
                    view.addNewsList(msg);
                    view.finishLoadMore(true);
                }
                // Advances only after a non-empty page, e.g. a refresh sends page 1 and a success
                // makes it 2; an empty page leaves it unchanged.
                pageIndex++;
            } else {
                if (isRefresh) {
                    view.finishRefresh(true);
                    if (!isShowNewsList) {
                        view.showEmptyView();
                    }
                } else {
                    view.finishLoadMoreWithNoMoreData();
                }
            }
            isShowNewsList = true;
            view.markDataLoaded();
        }, sResult -> {
            if (isRefresh) {
                view.finishRefresh(false);
            } else {
                view.finishLoadMore(false);
            }
            view.showToast(sResult);
        });
    }
}
