package presenter;

import android.util.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.view.activity.video.PublishSmVideoActivity;

import java.util.List;
import java.util.Map;

import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import app.util.ImageUploads;

import okhttp3.MultipartBody;

/**
 * 发布小视频、视频空间
 */
public class PublishSmVideoPresenter extends BasePresenter<PublishSmVideoActivity> {

    //模型层
    public final ApiRequests model = new ApiRequests();

    /**
     * Sends the title, the description and the video type ("0" small video, "1" video space) as
     * form fields, with the video file as the "video" part. The screen closes once the server has
     * taken it.
     */
    public void publish() {
        // Checks run in the order title, video. Only the first failure is shown.
        if (StringUtils.isTrimEmpty(view.getTitleText())) {
            view.showToast(StringUtils.getString(R.string.please_enter_a_title_str));
            return;
        }
        if (StringUtils.isEmpty(view.getVideoPath())) {
            view.showToast(StringUtils.getString(R.string.please_select_a_video_str));
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("title", view.getTitleText());
        params.put("desc", view.getDescText());
        params.put("type", view.getVideoType() == null ? "0" : view.getVideoType());
        List<MultipartBody.Part> parts = ImageUploads.buildFormParts(params, view.getVideoPath(), "video");
        view.showSubmitting();
        model.publishVideo(parts, (msg, data) -> {
            view.dismissSubmitting();
            view.showToast(msg);
            view.finish();
        }, msg -> {
            view.dismissSubmitting();
            view.showToast(msg);
        });
    }
}
