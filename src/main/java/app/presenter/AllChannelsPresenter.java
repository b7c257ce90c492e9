/*
 * Loads the user's channel lists and saves the user's edits. loadChannels prefers the JSON stored
 * under "allChannels" and asks the server only when nothing is stored; server data has the
 * micro-information channel removed from the selected list. cachedJson holds the JSON last loaded
 * or saved, and saveChannels compares against it to decide whether to tell the main page that its
 * channels changed.
 */
package app.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.common.app.utils.MySPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.main.CategoryData;
import com.solnevex.entity.main.CategoryItem;
import com.solnevex.view.activity.main.AllChannelsActivity;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;



import java.util.List;

/**
 * 频道的呈现视图
 */
public class AllChannelsPresenter extends BasePresenter<AllChannelsActivity> {


    /**
     * 缓存的频道数据json
     */
    public String cachedJson;


    public final ApiRequests api = new ApiRequests();

    /**
     * Every category is selectable except the one whose name equals the localized
     * micro-information string.
     */
    public static boolean isSelectableCategory(CategoryItem item) {
        return !com.blankj.utilcode.util.StringUtils.getString(R.string.micro_information_str).equals(item.getCategoryName());
    }

    /**
     * cachedJson takes the server data's JSON here, but that JSON is not written to storage; only
     * saveChannels writes it.
     */
    private void onCategoriesLoaded(String message, CategoryData categoryData) {
        // 获取json
        cachedJson = GsonUtils.toJson(categoryData);
        // 已选频道
        List<CategoryItem> items;
        // Null data, a null list or an empty list all give null, and that null is passed to
        // showMyChannels as is.
        if(categoryData == null || categoryData.getChannelItemList() == null || categoryData.getChannelItemList().isEmpty()) {
            // 已选频道也是空
            items = null;
        } else {
            // 获取全部加载收到的频道
            List<CategoryItem> allItems = categoryData.getChannelItemList();
            items = io.vavr.collection.List.ofAll(allItems)
                    // 排除 微资讯
                    .filter(item -> isSelectableCategory(item)).toJavaList();
        }
        // 渲染已选频道
        view.showMyChannels(items);
        // 渲染备选频道
        view.showRecommendChannels(categoryData == null ? null : categoryData.getRecommendItemList());
        // 加载完成
        view.showContent();
    }

    private void onCategoriesLoadFailed(String message) {
        view.showError();
    }

    /**
     * 加载用户选择栏目
     */
    public void loadChannels() {
        cachedJson = MySPUtils.getString2("allChannels"); // 从本地缓存加载数据
        // Stored JSON is rendered at once, with no showLoading, no showContent and no server
        // request.
        if (!cachedJson.isEmpty()) {
            CategoryData localData = GsonUtils.fromJson(cachedJson, CategoryData.class);
            // 渲染已选频道
            view.showMyChannels(localData.getChannelItemList());
            // 渲染备选频道
            view.showRecommendChannels(localData.getRecommendItemList());
            return;
        }
            // 正在加载中
            view.showLoading();
            // Reached only when nothing is stored; the result arrives in onCategoriesLoaded or
            // onCategoriesLoadFailed.
            api.fetchCategories(this::onCategoriesLoaded, this::onCategoriesLoadFailed);
    }

    /**
     * 点击保存按钮的反馈
     */
    public void saveChannels() {
        // 创建一个
        CategoryData data = new CategoryData();
        data.setChannelItemList(view.getMyChannels());
        data.setRecommendItemList(view.getRecommendChannels());
        // Both lists are read back from the view and stored on every save. The change event is
        // posted only when this JSON differs from cachedJson, so two saves with no edits in
        // between post it at most once.
        String json = GsonUtils.toJson(data);
        // 保存到本地
        MySPUtils.putString2("allChannels", json);
        // 和原缓存不同
        if (!json.equals(cachedJson)) {
            // 用户的栏目信息变化后,通知首页修改显示
            LiveEventBus.get("mainPageCategoryChanged").post(null);
        }
        // Setting cachedJson after the comparison makes the next save compare against what was
        // just stored.
        cachedJson = json;
    }
}
