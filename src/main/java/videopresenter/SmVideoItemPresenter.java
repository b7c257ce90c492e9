package videopresenter;

import androidx.core.util.Pair;
import app.api.ApiRequests;
import app.mvp.base.BasePresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.main.VideoInfo;
import com.solnevex.view.fragment.video.SmVideoItemFragment;

/**
 * 短视频子项：关注、点赞、评论数和分享信息
 */
public class SmVideoItemPresenter extends BasePresenter<SmVideoItemFragment> {
    public final ApiRequests model = new ApiRequests();

    /**
     * Follows the publisher, or unfollows when already followed. The state changes only after the
     * server accepts it.
     */
    public void follow() {
        view.setLoading(true);
        if (view.getFollowState() == 1) {
            model.unfollow(view.getPublisherId(), (msg, data) -> onFollowChanged(0), this::onRequestFailed);
        } else {
            model.follow(view.getPublisherId(), (msg, data) -> onFollowChanged(1), this::onRequestFailed);
        }
    }

    private void onFollowChanged(int followState) {
        view.hideProgress();
        view.setFollowState(followState);
        view.updateFollowState();
        // The pager updates the publisher's other videos.
        LiveEventBus.get("updateSmVideoList").post(new Pair<>(view.getPublisherId(), followState));
    }

    /**
     * Likes the video, or takes the like back. The count moves after the state, in the direction
     * the new state gives.
     */
    public void praise() {
        int praiseState = view.getPraiseState() == 1 ? 0 : 1;
        view.setLoading(true);
        model.praiseNews(view.getNewsId(), praiseState, (msg, data) -> {
            view.hideProgress();
            view.setPraiseState(praiseState);
            view.updatePraiseNumber();
            view.updatePraiseState();
            view.updatePraiseText();
        }, this::onRequestFailed);
    }

    /**
     * The count comes with the video's details. A failure keeps the count shown.
     */
    public void loadCommentNumber() {
        model.fetchVideo(view.getNewsId(), this::onVideoInfo, msg -> {
        });
    }

    private void onVideoInfo(String msg, VideoInfo videoInfo) {
        if (videoInfo != null) {
            view.setCommentNumber(videoInfo.getCommentNum());
        }
    }

    public void loadShareInfo() {
        view.setLoading(true);
        model.fetchShare(view.getNewsId(), this::onShareInfo, this::onRequestFailed);
    }

    private void onShareInfo(String msg, Share share) {
        view.hideProgress();
        view.showShareMenu(share);
    }

    private void onRequestFailed(String msg) {
        view.hideProgress();
        view.showToast(msg);
    }
}
