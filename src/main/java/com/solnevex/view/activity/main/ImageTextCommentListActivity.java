/*
 * Shows the paged comment list for one article and handles taps on those comments. start puts the
 * article id in the intent. init styles the title bar, builds the list, attaches listeners, stores
 * the id in commentId and asks the presenter for the first page. The presenter is called to load,
 * delete and like comments. Public methods such as setComments, appendComments, removeItem,
 * refreshItem and the finish and show methods let the list contents, the load-more state and the
 * placeholder screens be updated from outside. Item taps and long presses react only to items
 * whose type is 5, and liking requires a logged-in user.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.adapter.main.ArticleDetailsAdapter;
import com.solnevex.entity.main.ArticleDetails;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import user.UserManager;

import java.util.List;

import app.util.TitleBarStyler;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import app.presenter.ImageTextCommentListPresenter;

/**
 * 图文文章评论列表页面。
 * <p>
 * 负责展示评论流、处理刷新分页、点赞/删除/回复等交互。
 */
public class ImageTextCommentListActivity extends BaseActivity<ImageTextCommentListPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;

    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public ArticleDetailsAdapter adapter;

    /**
     * Holds the value passed as articleId to start, or -1 if that extra was missing.
     */
    public int commentId;

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    /**
     * 跳转到评论列表页面，携带文章 ID。
     *
     * @param context   跳转上下文
     * @param articleId 文章 id
     */
    public static void start(Context context, int articleId) {
        Intent intent = new Intent();
        intent.setClass(context, ImageTextCommentListActivity.class);
        intent.putExtra("id", articleId);
        context.startActivity(intent);
    }

    /**
     * 页面初始化：设置标题栏、RecyclerView、刷新组件与评论数据。
     */
    @Override
    public void init() {
        setupTitleBar();
        setupRecyclerView();
        bindListeners();
        // Runs before loadComments so that commentId is already set when the first load is issued.
        // bindListeners only needs adapter, which setupRecyclerView has created.
        readCommentId();
        // true is used for the initial load and for retry, and false for each load-more page.
        getPresenter().loadComments(true);
    }

    /**
     * 提供 MVP Presenter 实例。
     */
    @NotNull
    @Override
    public ImageTextCommentListPresenter createPresenter() {
        return new ImageTextCommentListPresenter();
    }

    /**
     * 配置标题栏文案与返回按钮样式。
     */
    public final void setupTitleBar() {
        titleTv.setText(R.string.comment_str);
        TitleBarStyler.setIcon(titleBarLeftStv, R.drawable.back2, 9, 16);
    }

    /**
     * 获取当前文章 ID。
     */
    public int getCommentId() {
        return commentId;
    }

    /**
     * 初始化 RecyclerView 与适配器。
     */
    public final void setupRecyclerView() {
        RecyclerViewHelper.setup(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ArticleDetailsAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 从 Intent 中读取文章 ID。
     */
    public final void readCommentId() {
        // Falls back to -1 when the activity is launched without an id extra.
        commentId = getIntent().getIntExtra("id", -1);
    }

    /**
     * 关联点击事件、加载更多等监听器。
     */
    public final void bindListeners() {
        loadingLayout.setOnRetryClickListener(view -> {
            getPresenter().loadComments(true);
        });

        // Each pull-up requests the next page with false. The spinner keeps running until
        // finishLoadMore or finishLoadMoreWithNoMoreData is called.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().loadComments(false);
        });

        // The lambda's adapter parameter hides the field, so the body reads this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ArticleDetails details = this.adapter.getItem(position);
            if (details == null) {
                return;
            }
            // Item taps act only on entries of type 5 that carry a comment, which opens reply
            // details for that comment's id; all other types are ignored.
            if (details.getItemType() == 5) {
                MainPageDetailsComment mainPageDetailsComment = details.getArticleComment();
                if (mainPageDetailsComment != null) {
                    ReplyDetailsActivity.start(this, mainPageDetailsComment.getId());
                }
            }
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A null item, or a type 5 item without a comment, returns false, so the press is not
            // consumed.
            ArticleDetails details = this.adapter.getItem(position);
            if (details == null) {
                return false;
            }
            if (details.getItemType() == 5) {
                MainPageDetailsComment articleComment = details.getArticleComment();
                if (articleComment == null) {
                    return false;
                }
                // Deletion is offered only when a user is logged in and that user's id equals the
                // comment author's id; a long press from anyone else falls through.
                if (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().getUserId() == articleComment.getUserId()) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.delete_this_comment_str)
                            .setPositiveButton(R.string.confirm_str, (dialog, which) ->
                                    getPresenter().deleteComment(articleComment.getId(), position))
                            .setNegativeButton(R.string.cancel_str, null)
                            .create()
                            .show();
                    // Returning true consumes the long press only when the dialog is shown; every
                    // other path returns false and leaves the event unhandled.
                    return true;
                }
            }
            return false;
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArticleDetails details = this.adapter.getItem(position);
            if (details == null) {
                return;
            }
            int id = view.getId();
            // Both the avatar and the nickname open the comment author's profile.
            if (id == R.id.head_portrait_iv || id == R.id.nickname_tv) {
                MainPageDetailsComment mainPageDetailsComment = details.getArticleComment();
                if (mainPageDetailsComment != null) {
                    PersonalMainPageActivity.start(this, mainPageDetailsComment.getUserId());
                }
            } else if (id == R.id.praise_tv) {
                // Liking requires a login: a guest is sent to the login screen and nothing is
                // toggled.
                if (UserManager.getCurrentUser() == null) {
                    LoginActivity.start(this);
                    return;
                }
                MainPageDetailsComment mainPageDetailsComment = details.getArticleComment();
                if (mainPageDetailsComment != null) {
                    // The position is passed along with the comment so that just that row can be
                    // redrawn through refreshItem.
                    getPresenter().togglePraise(mainPageDetailsComment, position);
                }
            }
        });
    }

    /**
     * 刷新指定条目。
     *
     * @param position 列表位置
     */
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * 从列表中移除指定条目。
     *
     * @param position 列表位置
     */
    public void removeItem(int position) {
        // Removing a row shifts the later rows up, so positions captured before this call may no
        // longer point to the same items.
        adapter.remove(position);
    }

    /**
     * 重置没有更多数据的状态。
     */
    public void resetNoMoreData() {
        // Clears an earlier no-more-data state so that load more works again, for example after
        // reloading from the first page.
        smartRefreshLayout.resetNoMoreData();
    }

    /**
     * 设置列表数据（新数据替换旧数据）。
     *
     * @param data 评论集合
     */
    public void setComments(List<ArticleDetails> data) {
        // Replaces the whole list, as for the first page, while appendComments adds later pages at
        // the end.
        adapter.setNewData(data);
    }

    /**
     * 追加加载更多的评论数据。
     *
     * @param data 分页数据
     */
    public void appendComments(List<ArticleDetails> data) {
        adapter.addData(data);
    }

    /**
     * 完成上拉加载动画，并设置没有更多数据。
     */
    public void finishLoadMoreWithNoMoreData() {
        // Ends the current load-more and blocks further load-more until resetNoMoreData is called.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 结束上拉加载。
     *
     * @param success 是否加载成功
     */
    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    /**
     * 展示正常内容界面。
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    /**
     * 展示空列表占位。
     */
    public void showEmpty() {
        loadingLayout.showEmpty();
    }

    /**
     * 展示加载中占位。
     */
    public void showLoading() {
        loadingLayout.showLoading();
    }

    /**
     * 显示悬浮进度框。
     */
    public void showProgress() {
        showHUD(null, false);
    }

    /**
     * 隐藏悬浮进度框。
     */
    public void hideProgress() {
        dismissHUD();
    }

    /**
     * 展示错误占位。
     */
    public void showError() {
        loadingLayout.showError();
    }

    /**
     * 轻提示。
     *
     * @param message 文案内容
     */
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }
}
