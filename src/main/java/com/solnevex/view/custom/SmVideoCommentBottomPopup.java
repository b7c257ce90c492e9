/*
 * A bottom sheet that shows a paged list of comments on one video, with an optional header built
 * from the video details. onCreate creates the API object and the adapter, wires the listeners,
 * adds the header and loads page 1. All requests go through commentApi and report back through
 * callbacks. These callbacks update the adapter and swap its empty view between loading, empty and
 * error states. Liking, posting, deleting and opening replies all start from taps in the list. A
 * successful post or delete triggers a reload or a row removal and posts an event so other parts
 * of the app can refresh the comment count.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.common.app.ui.base.BaseMVCActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.solnevex.R;
import com.solnevex.adapter.popup.SmVideoCommentAdapter;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.SmVideoDetails;
import com.solnevex.view.activity.main.ReplyDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;

import user.UserManager;

import java.util.List;

import app.api.ApiRequests;
import app.helper.TopicTextUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

public class SmVideoCommentBottomPopup extends BottomPopupView {
    public View loadingView;
    public View emptyView;
    public View errorView;

    /**
     * SM 视频 ID
     */
    public int videoId;
    /**
     * 评论数量
     */
    public int commentCount;
    /**
     * 评论 API
     */
    public ApiRequests commentApi;
    /**
     * SM 视频详情
     */
    public SmVideoDetails videoDetails;
    /**
     * 评论对话框
     */
    public CommentDialogFragment commentDialog;
    /**
     * 评论列表适配器
     */
    public SmVideoCommentAdapter commentAdapter;
    /**
     * 当前页
     */
    public int page;

    /**
     * SuperTextView,显示评论数量
     */
    public SuperTextView commentCountView;

    /**
     * ImageView,关闭弹窗
     */
    public ImageView closeView;
    /**
     * SuperTextView,写评论
     */
    public SuperTextView writeCommentView;
    /**
     * RecyclerView,评论列表
     */
    public RecyclerView commentRecycler;

    public SmVideoCommentBottomPopup(@NonNull Context context) {
        super(context);
    }

    public SmVideoCommentBottomPopup(@NonNull Context context, int videoId, SmVideoDetails videoDetails) {
        super(context);
        this.videoId = videoId;
        this.videoDetails = videoDetails;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_sm_video_comment;
    }

    @Override
    public void onCreate() {
        // The order matters: loadComments needs commentApi and the adapter, bindListeners and
        // addHeaderView need the adapter that initViews creates, and the first load runs last.
        super.onCreate();
        commentApi = new ApiRequests();
        initViews();
        bindListeners();
        addHeaderView();
        loadComments(true);
    }

    private void updatePraiseState(MainPageDetailsComment comment, int praiseState, int position, String message, String errorMessage) {
        // praiseState is the state before the request. If it is 1, the like was removed: a count
        // of 5 becomes 4 and the flag becomes 0. Otherwise 5 becomes 6 and the flag becomes 1.
        int num = comment.getPraiseNum();
        comment.setPraiseNum(praiseState == 1 ? --num : ++num);
        comment.setIsPraise(praiseState == 1 ? 0 : 1);
        // position is an index into the data list, so the number of header rows is added to reach
        // the matching row in the RecyclerView.
        commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
    }

    private void onDeleteSuccess(int position, String message, String errorMessage) {
        // The HUD is closed by reflection only for the two base activity types, which mirrors the
        // check in deleteComment that opened it.
        if (getContext() instanceof BaseActivity || getContext() instanceof BaseMVCActivity) {
            ReflectUtils.reflect(getContext()).method("dismissHUD");
        }
        ToastUtils.show(message);
        // The row at the saved position is removed. That position is the one captured when the
        // long press started.
        commentAdapter.remove(position);
        if (commentAdapter.getData().isEmpty()) {
            showEmptyView();
        }
        // A null event on this key tells any observers to update the count. The count text in this
        // popup is not changed here.
        LiveEventBus.get("smVideoGetCommentNumber").post(null);
    }

    private void onDeleteFailure(String errorMessage) {
        if (getContext() instanceof BaseActivity || getContext() instanceof BaseMVCActivity) {
            ReflectUtils.reflect(getContext()).method("dismissHUD");
        }
        ToastUtils.show(errorMessage);
    }

    private void onCommentsLoaded(boolean isRefresh, String total, List result) {
        // The page number goes up only on success, so a failed load-more asks for the same page
        // again next time.
        page++;
        if (isRefresh) {
            // A refresh replaces the whole list. Load more is enabled only when the first page has
            // rows; otherwise it stays off, as initCommentList left it.
            commentAdapter.setNewData(result);
            if (result == null || result.isEmpty()) {
                showEmptyView();
            } else {
                commentAdapter.setEnableLoadMore(true);
            }
        } else {
            if (result == null || result.isEmpty()) {
                // An empty later page marks the end of the list, so the adapter stops asking for
                // more.
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.addData(result);
                commentAdapter.loadMoreComplete();
            }
        }
    }

    private void onCommentsLoadFailed(boolean isRefresh, String message) {
        if (isRefresh) {
            // An error view is used only when a refresh fails. A failed load-more instead lets the
            // adapter show its own retry footer and keeps the loaded rows.
            showErrorView();
        } else {
            commentAdapter.loadMoreFail();
        }
    }

    private void onCommentPosted(String message, String errorMessage) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        loadComments(true);
        LiveEventBus.get("smVideoGetCommentNumber").post(null);
    }

    public static void limitDescLines(TextView descView, TextView seeMoreView) {
        // This runs from a posted task, so the text has been laid out and getLineCount is valid. A
        // description of two lines or fewer keeps the see-more view hidden.
        if (descView.getLineCount() > 2) {
            descView.setMaxLines(2);
            descView.setEllipsize(TextUtils.TruncateAt.END);
            seeMoreView.setVisibility(VISIBLE);
        }
    }

    private void onHeaderClick(TextView descView, TextView seeMoreView, View view) {
        switch (view.getId()) {
            case R.id.head_portrait_iv:
            case R.id.nickname_tv:
                // Uses the video author's ID, so this header exists only when videoDetails is set.
                PersonalMainPageActivity.start(getContext(), videoDetails.getUserId());
                break;
            case R.id.see_more_tv:
                // When collapsed the view reports 2 lines, so a tap expands it. When expanded it
                // reports the full count. For example, a 5-line description collapses back to 2
                // and the label switches back to see more.
                if (descView.getLineCount() == 2) {
                    descView.setMaxLines(Integer.MAX_VALUE);
                    descView.setEllipsize(null);
                    seeMoreView.setText(R.string.collapse_str);
                } else if (descView.getLineCount() > 2) {
                    descView.setMaxLines(2);
                    descView.setEllipsize(TextUtils.TruncateAt.END);
                    seeMoreView.setText(R.string.see_more_str);
                }
                break;
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onWriteCommentClick(View view) {
        showCommentDialog();
    }

    private void onCommentClick(BaseQuickAdapter adapter, View view, int position) {
        MainPageDetailsComment comment = commentAdapter.getItem(position);
        if (comment == null) {
            return;
        }
        // Opens the reply screen for the tapped comment.
        ReplyDetailsActivity.start(getContext(), comment.getId());
    }

    private void confirmDelete(MainPageDetailsComment comment, int position, DialogInterface dialog, int which) {
        deleteComment(comment.getId(), position);
    }

    private boolean onCommentLongClick(BaseQuickAdapter adapter, View view, int position) {
        MainPageDetailsComment comment = commentAdapter.getItem(position);
        if (comment == null) {
            return false;
        }
        // Only the author of the comment gets the delete dialog. Returning true then consumes the
        // long press; for anyone else it is not handled.
        if (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUserId() == comment.getUserId()) {
            new AlertDialog.Builder(getContext()).setMessage(R.string.delete_this_comment_str)
                    .setPositiveButton(R.string.confirm_str, (dialog, which) -> confirmDelete(comment, position, dialog, which))
                    .setNegativeButton(R.string.cancel_str, null).create().show();
            return true;
        }
        return false;
    }

    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        MainPageDetailsComment comment = commentAdapter.getItem(position);
        if (comment == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_portrait_iv:
                PersonalMainPageActivity.start(getContext(), comment.getUserId());
                break;
            case R.id.praise_tv:
                if (UserManager.getCurrentUser() == null) {
                    // Liking requires a logged-in user; otherwise the login screen opens and
                    // nothing is sent.
                    LoginActivity.start(getContext());
                } else {
                    praiseComment(comment, position);
                }
                break;
        }
    }

    private void onLoadMore() {
        loadComments(false);
    }

    private void onEmptyRetryClick(View view) {
        loadComments(true);
    }

    private void onErrorRetryClick(View view) {
        loadComments(true);
    }

    public final void showCommentDialog() {
        // Writing also requires login.
        if (UserManager.getCurrentUser() == null) {
            LoginActivity.start(getContext());
            return;
        }
        if (commentDialog == null) {
            commentDialog = CommentDialogFragment.newInstance();
            commentDialog.setCommentListener(this::postComment);
        }
        // The context must be a FragmentActivity, or this cast throws.
        commentDialog.showDialog(((FragmentActivity) getContext()).getSupportFragmentManager());
    }

    /**
     * 更新评论数量.
     *
     * @param count 评论数量
     */
    public void updateCommentCountText(int count) {
        commentCount = count;
        // Updates both the stored count and the visible text, so it needs initViews to have run
        // first.
        commentCountView.setText(StringUtils.getString(R.string.n_comments_str, count));
    }

    /**
     * 点赞评论.
     */
    public final void praiseComment(MainPageDetailsComment comment, int position) {
        int praiseState = comment.getIsPraise();
        // The request asks for the opposite of the current state. The counts change locally only
        // after success, using the state captured before the request.
        commentApi.praiseComment(comment.getId(), praiseState == 1 ? 0 : 1,
                (message, errorMessage) -> updatePraiseState(comment, praiseState, position, message, errorMessage), ToastUtils::show);
    }

    /**
     * 删除评论.
     *
     * @param commentId 评论 ID
     * @param position  评论列表的条目项的位置
     */
    public final void deleteComment(int commentId, int position) {
        if (getContext() instanceof BaseActivity || getContext() instanceof BaseMVCActivity) {
            // The HUD is shown by reflection for the two known base activity types. Other contexts
            // get no HUD, and onDeleteSuccess and onDeleteFailure skip closing it for them.
            ReflectUtils.reflect(getContext()).method("showHUD", null, Boolean.FALSE);
        }
        commentApi.deleteComment(commentId,
                (message, errorMessage) -> onDeleteSuccess(position, message, errorMessage), this::onDeleteFailure);
    }

    /**
     * 加载评论.
     *
     * @param isRefresh 是否刷新
     */
    public final void loadComments(boolean isRefresh) {
        // The loading view is used only while the list is empty, so loading more, or refreshing a
        // list that has rows, keeps the rows on screen.
        if (commentAdapter.getData().isEmpty()) {
            showLoadingView();
        }
        if (isRefresh) {
            page = 1;
        }
        // isRefresh is captured in both callbacks, so the result is handled as either a
        // replacement or an append.
        commentApi.fetchComments(videoId, page, (total, result) -> onCommentsLoaded(isRefresh, total, result),
                message -> onCommentsLoadFailed(isRefresh, message));
    }

    /**
     * 初始化评论列表.
     */
    public final void initCommentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        commentRecycler.setLayoutManager(layoutManager);
        //设置分划线
        RecyclerViewHelper.initDivider(commentRecycler);
        commentAdapter = new SmVideoCommentAdapter(null);
        // The header stays visible while the empty, loading or error view is shown.
        commentAdapter.setHeaderAndEmpty(true);
        // Load more stays off until the first refresh returns rows.
        commentAdapter.setEnableLoadMore(false);
        commentRecycler.setAdapter(commentAdapter);
    }

    /**
     * 初始化控件.
     */
    public final void initViews() {
        commentCountView = findViewById(R.id.comment_count_stv);
        closeView = findViewById(R.id.close_popup_iv);
        writeCommentView = findViewById(R.id.write_comments_stv);
        // May be null if the layout has no such view; showLoadingView then inflates one.
        loadingView = findViewById(R.id.loading_layout);
        commentRecycler = findViewById(R.id.comment_rv);
        initCommentList();
        // Uses the count given to setCommentCount before onCreate, or 0 if it was never set.
        commentCountView.setText(StringUtils.getString(R.string.n_comments_str, commentCount));
    }

    /**
     * 设置评论数量
     *
     * @param count 评论数量
     */
    public void setCommentCount(int count) {
        this.commentCount = count;
    }

    /**
     * 提交评论.
     */
    public final void postComment(String comment) {
        // After a successful post, the dialog closes and the list reloads from page 1.
        commentApi.addComment(videoId, comment, (message, errorMessage) -> onCommentPosted(message, errorMessage), ToastUtils::show);
    }

    /**
     * 显示加载视图.
     */
    public final void showLoadingView() {
        if (loadingView == null) {
            // Each state view is inflated once, cached in its field, and reused when shown again.
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_view, commentRecycler, false);
            ProgressBar progressBar = loadingView.findViewById(R.id.progress_bar);
            ((LinearLayout) loadingView).setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(20.0F);
            progressBar.setLayoutParams(layoutParams);
        }
        commentAdapter.setEmptyView(loadingView);
    }

    /**
     * 显示加载失败视图.
     */
    public final void showErrorView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.error_view, commentRecycler, false);
            TextView errorRetry = errorView.findViewById(R.id.btn_error_retry);
            errorRetry.setTextColor(ColorUtils.getColor(R.color.color_white));
            errorRetry.setText(R.string.failed_to_get_comments_str);
            // Retrying from the error view starts a fresh load of page 1.
            errorRetry.setOnClickListener(this::onErrorRetryClick);
            ((LinearLayout) errorView).setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) errorRetry.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(20.0F);
            errorRetry.setLayoutParams(layoutParams);
        }
        commentAdapter.setEmptyView(errorView);
    }

    /**
     * 显示无数据视图.
     */
    public final void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, commentRecycler, false);
            TextView emptyRetry = emptyView.findViewById(R.id.btn_empty_retry);
            emptyRetry.setTextColor(ColorUtils.getColor(R.color.color_white));
            emptyRetry.setText(R.string.no_comments_str);
            // Tapping the no-comments text also reloads from page 1.
            emptyRetry.setOnClickListener(this::onEmptyRetryClick);
            ((LinearLayout) emptyView).setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyRetry.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(20.0F);
            emptyRetry.setLayoutParams(layoutParams);
        }
        commentAdapter.setEmptyView(emptyView);
    }

    /**
     * 添加头视图.
     */
    public final void addHeaderView() {
        if (videoDetails == null) {
            // Without details there is no header, and the list shows only comments.
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_sm_video_comment, commentRecycler, false);
        ImageView headPortraitIv = view.findViewById(R.id.head_portrait_iv);
        TextView nicknameTv = view.findViewById(R.id.nickname_tv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView descTv = view.findViewById(R.id.desc_tv);
        TextView seeMoreTv = view.findViewById(R.id.see_more_tv);

        ImageLoader.loadImage(headPortraitIv, videoDetails.getAvatar());
        nicknameTv.setText(videoDetails.getNickname());

        if (StringUtils.isEmpty(videoDetails.getTitle())) {
            titleTv.setVisibility(GONE);
        } else {
            TopicTextUtils.showRichText(getContext(), titleTv, videoDetails.getTitle());
        }
        if (StringUtils.isEmpty(videoDetails.getDesc())) {
            descTv.setVisibility(GONE);
        } else {
            TopicTextUtils.showRichText(getContext(), descTv, videoDetails.getDesc());
            // Posting the call waits until layout has finished, so the line count is known before
            // the text is clipped to two lines.
            descTv.post(() -> limitDescLines(descTv, seeMoreTv));
        }

        // A single listener serves all three views and tells them apart by view ID in
        // onHeaderClick.
        View.OnClickListener listener = view1 -> onHeaderClick(descTv, seeMoreTv, view1);
        headPortraitIv.setOnClickListener(listener);
        nicknameTv.setOnClickListener(listener);
        seeMoreTv.setOnClickListener(listener);

        commentAdapter.setHeaderView(view);
    }

    /**
     * 绑定控件监听器.
     */
    public final void bindListeners() {
        closeView.setOnClickListener(this::onCloseClick);
        writeCommentView.setOnClickListener(this::onWriteCommentClick);
        commentAdapter.setOnItemClickListener(this::onCommentClick);
        commentAdapter.setOnItemLongClickListener(this::onCommentLongClick);
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        // Passing the RecyclerView lets the adapter trigger onLoadMore when the user scrolls to
        // the end.
        commentAdapter.setOnLoadMoreListener(this::onLoadMore, commentRecycler);
    }
}
