/*
 * Loads a merchant's profile for the view's user id and keeps the follow button in step with the
 * server. loadMerchantInfo shows the loading page. onMerchantInfoLoaded then fills in name,
 * address, counts, cover and merchant details, sets up the tabs and shows the content. following
 * starts from the server's isFollow and flips only when a follow or unfollow request succeeds;
 * toggleFollow uses it to choose which request to send.
 */
package app.presenter;

import com.solnevex.entity.main.MerchantInfo;
import com.solnevex.view.activity.main.MerchantMainPageActivity;

import java.util.List;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;

public class MerchantMainPagePresenter extends BasePresenter<MerchantMainPageActivity> {

    public final ApiRequests api;

    /**
     * True only while the merchant is known to be followed; failed requests leave it and the
     * button unchanged and only show a toast.
     */
    public boolean following;

    private void onFollowSuccess(String s, String extra) {
        following = true;
        view.showFollowedStatus();
    }

    private void onMerchantInfoLoaded(String message, MerchantInfo info) {
        view.setNameAndAddress(info.getName(), info.getAddress());
        view.setPraiseCount(info.getBePraisedNum());
        view.setFollowAndFansCount(info.getFollowNum(), info.getFansNum());

        // 是否已关注
        if (info.getIsFollow() == 1) {
            following = true;
            view.showFollowedStatus();
        } else {
            following = false;
            view.showFollowButton();
        }

        // 设置封面
        List<String> picData = info.getTheFacadeOfAShopImgList();
        // Only the first shop-front image is used as the cover; a null or empty list leaves the
        // cover unset.
        if (picData != null && !picData.isEmpty()) {
            view.loadCover(picData.get(0));
        }

        // 为商铺信息页提供商铺信息
        view.setMerchantInfo(
                // 编号
                info.getId(),
                // 名称
                info.getName(),
                // 电话
                info.getPhoneNumber(),
                // 地址
                info.getAddress(),
                info.getLatitude(), info.getLongitude(),
                info.getDesc()
        );

        // 初始化
        view.initTabs();
        // 显示内容页
        view.showContent();
    }

    private void onMerchantInfoLoadFailed(String message) {
        // 显示错误页
        view.showError();
    }

    private void onUnfollowSuccess(String message, String extra) {
        following = false;
        view.showFollowButton();
    }

    public final void follow() {
        // Failures go to showToast and leave following unchanged.
        api.follow(view.getUserId(), this::onFollowSuccess, view::showToast);
    }

    public void toggleFollow() {
        // For example, following is true after a load with isFollow 1, so this sends unfollow; its
        // success sets following to false and shows the follow button.
        if (following) {
            unfollow();
        } else {
            follow();
        }
    }

    /**
     * 方法说明：加载商铺
     *
     */
    public void loadMerchantInfo() {
        // 加载中
        view.showLoading();
        // 从服务器获取信息
        api.fetchMerchantInfo(view.getUserId(), this::onMerchantInfoLoaded, this::onMerchantInfoLoadFailed);
    }

    public final void unfollow() {
        api.unfollow(view.getUserId(), this::onUnfollowSuccess, view::showToast);
    }

    {
        api = new ApiRequests();
    }
}
