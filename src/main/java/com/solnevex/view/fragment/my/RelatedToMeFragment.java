/*
 * Lists news items for one type value, loading first and next pages through the presenter, which
 * reports back via setData, appendData and the finish, empty-view and progress methods. Besides
 * profile, follow, share, comment, praise and map actions, it runs a delete mode driven by event
 * bus keys whose payload must equal this fragment's type: one shows or hides checkboxes, one
 * checks every row, and one asks the presenter to delete the checked items. The running count of
 * checked rows is posted on getCheckedCount after each checkbox tap and after select-all.
 */
package com.solnevex.view.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.my.RelatedToMeAdapter;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.NewsData;
import com.solnevex.entity.main.NewsInfo;
import com.solnevex.entity.main.NewsType;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.location.SimpleMapActivity;
import com.solnevex.view.activity.main.ArticleDetailsActivity;
import com.solnevex.view.activity.main.ImageTextDetailsActivity;
import com.solnevex.view.activity.main.MicroInfoDetailsActivity;
import com.solnevex.view.activity.main.VideoDetailsActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.fragment.base.LazyBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.presenter2.RelatedToMePresenter;
import app.util.NewsDataResolver;
import app.util.RecyclerViewHelper;
import app.util.ToastUtils;

import com.lxj.xpopup.XPopup;

import user.UserManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RelatedToMeFragment extends LazyBaseFragment<RelatedToMePresenter> {

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * 0 until readArguments runs in initData, then the argument value or 1 when it is absent;
     * every delete-mode event handler compares its payload with it.
     */
    public int type;
    public RelatedToMeAdapter adapter;
    public CommentDialogFragment commentDialog;
    /**
     * Changed by checkbox taps, set to the row count by selectAll and reset to 0 by
     * clearSelection.
     */
    public int checkedCount = 0;


    /**
     * Only the type is passed; readArguments reads it back under the same key.
     */
    public static RelatedToMeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RelatedToMeFragment fragment = new RelatedToMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NotNull
    @Override
    public RelatedToMePresenter createPresenter() {
        return new RelatedToMePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public void loadData() {
        // Fires the refresh listener set in bindListeners, so the first page is requested through
        // the presenter.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        RecyclerViewHelper.configure(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(attachedContext,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(attachedContext)
                .sizeResId(R.dimen.dp_3).colorResId(R.color.color_EFF3F5).showLastDivider().build());
        // Starts empty; presenter results fill it through setData and appendData.
        adapter = new RelatedToMeAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        bindListeners();
        readArguments();
    }

    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }

    public void finishRefresh(boolean success) {
        smartRefreshLayout.finishRefresh(success);
    }

    public List<NewsInfo> getData() {
        return adapter.getData();
    }

    public int getType() {
        return type;
    }

    public final void readArguments() {
        try {
            Bundle args = getArguments();
            if (args == null) {
                return;
            }
            // A missing key gives 1 here, although the field starts at 0; any exception leaves
            // type unchanged.
            type = args.getInt("type", 1);
        } catch (Exception ignored) {

        }
    }

    public boolean isAllChecked() {
        // Reads the Boolean that onCheckBoxVisibilityChanged stores as the list's tag; no tag or a
        // tag of another class gives false.
        Object object = recyclerView.getTag();
        return object instanceof Boolean && (Boolean) object;
    }

    public void showEmptyView() {
        adapter.setEmptyView(R.layout.home_data_empty_view, recyclerView);
    }

    public void markDataLoaded() {
        setDataLoaded(true);
    }

    public void resetNoMoreData() {
        smartRefreshLayout.setNoMoreData(false);
    }

    public void dismissLoading() {
        hideProgressHud();

    }

    public void setData(List<NewsInfo> data) {
        adapter.setNewData(data);
    }

    public void appendData(List<NewsInfo> data) {
        adapter.addData(data);
    }

    public void showDeletingDialog() {
        // Shows the progress hud with the deleting text and false as the second flag, whereas
        // showLoading passes no text and true.
        showProgressHud(getString(R.string.deleting_str), false);
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    public void showLoading() {
        showProgressHud(null, true);
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public final void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // No item click listener is set: taps on the row body arrive as child clicks on
        // content_cv.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setActionListener(this::onPraiseClick);

        // Each delete-mode key carries a type so several instances can observe it at once; the
        // handlers act only when it equals this fragment's type.
        LiveEventBus.get("showOrHideDeleteCheckBox", Pair.class).observe(this,
                this::onCheckBoxVisibilityChanged);
        LiveEventBus.get("selectAll", Integer.class).observe(this, this::onSelectAllEvent);
        LiveEventBus.get("deleteRelatedToMe", Integer.class).observe(this, this::onDeleteRelatedToMe);
        LiveEventBus.get("updateCurrentFragmentListItem", EventNewsInfoItem.class)
                .observe(this, this::onNewsInfoUpdated);
    }

    private void onRefresh(RefreshLayout event) {
        getPresenter().loadNews(true);
    }

    private void onLoadMore(RefreshLayout event) {
        getPresenter().loadNews(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo newsInfo = this.adapter.getItem(position);
        if (newsInfo == null) {
            return;
        }
        switch (view.getId()) {
            // Avatar and nickname both open the author's profile page.
            case R.id.head_portrait_iv:
            case R.id.nickname_tv:
                PersonalMainPageActivity.start(attachedContext, newsInfo.getUserId());
                break;
            // No login check here. isFollow 1 calls unfollow, and any other value calls follow,
            // both with the author's user id.
            case R.id.follow_stv:
                if (newsInfo.getIsFollow() == 1) {
                    getPresenter().unfollow(newsInfo.getUserId());
                } else {
                    getPresenter().follow(newsInfo.getUserId());
                }
                break;

            case R.id.forward_stv:
                // 转发
                getPresenter().loadShare(newsInfo.getId());
                break;
            case R.id.comment_stv:
                // 评论
                if (UserManager.getUser() == null) {
                    LoginActivity.start(attachedContext);
                    return;
                }
                showCommentDialog(newsInfo, position);
                break;

            case R.id.check_box:
                // 勾选
                CheckBox checkBox = (CheckBox) this.adapter.getViewByPosition(recyclerView,
                        position + this.adapter.getHeaderLayoutCount(), R.id.check_box);
                if (checkBox == null) {
                    return;
                }
                // CompoundButton has already toggled itself when the click is delivered, so a
                // checked box means it was just ticked and the count goes up.
                if (checkBox.isChecked()) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }
                // Posted after every tap so observers of getCheckedCount see each change.
                LiveEventBus.get("getCheckedCount").post(checkedCount);
                break;

            case R.id.praise_stv:
                // 点赞
                if (UserManager.getUser() == null) {
                    LoginActivity.start(attachedContext);
                    return;
                }
                getPresenter().togglePraise(position, newsInfo);
                break;
            case R.id.location_tv:
                // 跳转地图
                SimpleMapActivity.start(attachedContext, newsInfo.getAddress(),
                        newsInfo.getLongitude(),
                        newsInfo.getLatitude());
                break;
            // The card body opens a detail screen chosen by item type, like a plain item click in
            // the personal news list.
            case R.id.content_cv:
                switch (newsInfo.getItemType()) {
                    case 4:
                        // 图文资讯
                        ImageTextDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
                        break;
                    case 1:
                        // 视频资讯

                        NewsData data = (NewsData) NewsDataResolver.of(newsInfo.getNewsType()).map(NewsType::getData).orNull();
                        if (data == null) {
                            return;
                        }
                        List<String> urls = data.getUrl();
                        if (urls == null || urls.isEmpty()) {
                            return;
                        }
                        String cover = null;
                        List<String> imgList = data.getImgList();
                        if (imgList != null && !imgList.isEmpty()) {
                            cover = imgList.get(0);
                        }
                        VideoDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(),
                                cover, urls.get(0), position);
                        break;
                    case 7:
                        // 文章资讯
                        ArticleDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
                        break;
                    // Type 2 opens the article screen without a list position, while type 7 passes
                    // one.
                    case 2:
                        ArticleDetailsActivity.start(attachedContext, newsInfo.getId());
                        break;
                    case 3:
                        MicroInfoDetailsActivity.startWithPosition(attachedContext, newsInfo.getId(), position);
                        break;
                }
                break;

        }
    }

    /**
     * Praise from the adapter's action callback takes the same login check and togglePraise call
     * as the praise_stv child click.
     */
    private void onPraiseClick(int position, NewsInfo newsInfo) {
        if (UserManager.getUser() == null) {
            LoginActivity.start(attachedContext);
            return;
        }
        getPresenter().togglePraise(position, newsInfo);
    }

    private void onCheckBoxVisibilityChanged(Pair<Integer, Boolean> pair) {
        // The pair holds a type and a show flag; a null pair or either half null is ignored.
        if (pair == null || pair.first == null || pair.second == null) {
            return;
        }

        if (pair.first == type) {
            boolean showOrHide = pair.second;
            // Stores the flag as the list's tag so isAllChecked can read it later.
            recyclerView.setTag(showOrHide);
            setCheckBoxVisible(showOrHide);
        }
    }

    private void onSelectAllEvent(Integer i) {
        if (i == null) {
            return;
        }
        // The Integer is unboxed for the comparison; the null check above keeps that from
        // throwing.
        if (i == type) {
            selectAll();
        }
    }

    private void onDeleteRelatedToMe(Integer i) {
        if (i == null) {
            return;
        }
        if (i == type) {
            // Which rows are checked is read by the presenter, not passed from here.
            getPresenter().deleteCheckedItems();
        }
    }

    public void updateFollowState(int userId, int isFollow) {
        // Every row by the given author takes the new follow value; rows 1 and 4 by user 7 both
        // change when user 7 is followed.
        for (NewsInfo info : adapter.getData()) {
            if (info.getUserId() == userId) {
                info.setIsFollow(isFollow);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    public void onCommentPosted(int position) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }

        refreshItem(position);
    }

    public final void setCheckBoxVisible(boolean visible) {
        // Hiding the boxes first unticks every row and resets the count, so showing them again
        // starts with nothing selected.
        if (!visible) {
            clearSelection();
        }
        for (NewsInfo newsInfo : adapter.getData()) {
            newsInfo.setShowCheckBox(visible);
        }
        // A full redraw, because every row's checkbox visibility changed.
        adapter.notifyDataSetChanged();
    }

    public final void selectAll() {
        for (NewsInfo newsInfo : adapter.getData()) {
            newsInfo.setCheckBoxChecked(true);
        }
        adapter.notifyDataSetChanged();
        // The count becomes the number of loaded rows, for example 15 after pages of 10 and 5, and
        // is posted so observers match.
        checkedCount = adapter.getData().size();
        LiveEventBus.get("getCheckedCount").post(checkedCount);
    }

    public final void clearSelection() {
        for (NewsInfo newsInfo : adapter.getData()) {
            newsInfo.setCheckBoxChecked(false);
        }
        // Resets the count without posting it on getCheckedCount, unlike selectAll.
        checkedCount = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示评论输入弹窗
     *
     * @param newsInfo 新闻信息
     * @param position 位置
     */
    public final void showCommentDialog(NewsInfo newsInfo, int position) {
        // A new dialog each time; the listener captures this item and position so the text is
        // posted for the row that was tapped.
        commentDialog = CommentDialogFragment.newInstance();
        commentDialog.setCommentListener(comment -> onCommentSubmit(newsInfo, position, comment));
        commentDialog.showDialog(getChildFragmentManager());
    }

    private void onCommentSubmit(NewsInfo newsInfo,
                                 int position,
                                 String comment) {
        getPresenter().postComment(newsInfo, comment, position);
    }


    private void onNewsInfoUpdated(EventNewsInfoItem event) {
        // 当前fragment不在栈顶
        if (!isResumed()) {
            return;
        }
        NewsInfo newsInfo = adapter.getItem(event.getPosition());
        if (newsInfo == null) {
            return;
        }
        // Copies the counters and the praise state from the event onto the item, then redraws just
        // that row.
        newsInfo.setRecommendNumber(event.getRecommendNumber());
        newsInfo.setCommentNumber(event.getCommentNumber());
        newsInfo.setIsPraise(event.getIsPraised());
        newsInfo.setPraiseNumber(event.getPraiseNumber());
        adapter.notifyItemChanged(event.getPosition());
    }

    public void showSharePopup(Share share) {
        // A detached fragment has no activity, so the popup is skipped.
        if (getActivity() == null) {
            return;
        }
        BottomMenuBottomPopup popup = new BottomMenuBottomPopup(attachedContext, share);
        // The popup ignores outside taps and slides in from the bottom; the share flag is set on
        // the content view before show.
        BasePopupView popupView = new XPopup.Builder(attachedContext)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom).asCustom(popup);
        popup.setIsShare(true);
        popupView.show();
    }

}
