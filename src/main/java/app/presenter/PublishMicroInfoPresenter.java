/*
 * Publishes a micro-post from the publish activity: release checks the text, collects the picked
 * image paths, uploads them when there are any, and then updateData sends the post with the
 * uploaded URLs, the optional location and the ids of @-mentioned users. On success the activity
 * goes back and, when SelfMediaAuthActivity is in the activity stack, a
 * refreshSelfMediaActivityData event is posted. requestPermission chooses location or gallery
 * permissions and passes PermissionUtil a callback that opens the matching picker.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.entity.main.ImageItem;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.view.activity.my.SelfMediaAuthActivity;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.util.PermissionUtil;

/**
 * 发布微讯
 */
public class PublishMicroInfoPresenter extends BasePresenter<PublishMicroInfoActivity> {

    //模型层
    public final ApiRequests model = new ApiRequests();

    /**
     * 申请权限后打开定位或图库
     */
    @SuppressLint("WrongConstant")
    public void requestPermission(boolean isLocation) {
        String[] permission = isLocation ? PermissionUtil.LOCATION_PERMISSIONS : PermissionUtil.GALLERY_PERMISSIONS;
        PermissionUtil.request(view, permission, () -> {
            if (isLocation) {
                view.openLocation();
            } else {
                view.openGallery();
            }
        });
    }

    /**
     * 获取@的用户id列表
     */
    public final List<Integer> getAtUserIds() {
        List<Integer> strings = new ArrayList<>();
        final List<UserModel> atUsers = view.getAtUsers();
        // A null or empty mention list gives an empty list, never null.
        if (atUsers != null && !atUsers.isEmpty()) {
            for (UserModel u : atUsers) {
                // Each user_id string is parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException.
                strings.add(Integer.parseInt(u.getUser_id()));
            }
        }
        return strings;
    }

    /**
     * 发布
     */
    public void release() {
        //简单的检测
        if (StringUtils.isTrimEmpty(view.getContent())) {
            view.showToast(StringUtils.getString(R.string.please_enter_the_publication_str));
        } else {
            //遍历
            final List<ImageItem> imgData = view.getImgData();
            List<String> strings = new ArrayList<>();
            // Only items of type 1 contribute a path; other item types in the grid are skipped.
            for (ImageItem imageItem : imgData) {
                if (imageItem.getItemType() == 1) {
                    strings.add(imageItem.getImagePath());
                }
            }
            view.showSubmitting();
            // With no images the upload is skipped and updateData gets null for the URLs.
            if (strings.isEmpty()) {
                updateData(null);
            } else {
                // The URL list returned by the upload is passed on to updateData; a failed upload
                // hides the loading and publishes nothing.
                model.uploadImages(strings, (sResult, msg) -> updateData(msg), sResult -> {
                    view.hideLoading();
                    view.showToast(sResult);
                });
            }
        }
    }

    /**
     * 更新
     */
    public final void updateData(@Nullable List<String> imageUrl) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("title", view.getContent());
        // Longitude, latitude and address are added together, and only when the location text is
        // non-empty.
        if (!view.getLocationText().isEmpty()) {
            params.put("longitude", view.getLongitude());
            params.put("latitude", view.getLatitude());
            params.put("address", view.getLocationText());
        }
        model.publishMicroInfo(params, imageUrl, getAtUserIds(), (sResult, msg) -> {
            view.hideLoading();
            view.showToast(sResult);
            //刷新自媒体
            boolean isActivityExists = ActivityUtils.isActivityExistsInStack(SelfMediaAuthActivity.class);
            view.goBack();
            if (isActivityExists) {
                LiveEventBus.get("refreshSelfMediaActivityData").post(null);//发送事件
            }
        }, sResult -> {
            view.hideLoading();
            view.showToast(sResult);
        });
    }
}
