/*
 * Shows one item, chosen by the integer "id" in the launching Intent, as a RecyclerView list and
 * acts as the view side of MicroInfoDetailsPresenter. init builds the views and the empty adapter,
 * attaches listeners, reads the id and then asks the presenter to load. Its public show, set,
 * append, refresh and remove methods put loaded data on screen. Row and bottom-bar clicks either
 * open another screen or go to the presenter, and actions that need a user open login first when
 * UserManager has none. Follow, praise and count values are copied into eventItem and posted over
 * LiveEventBus on destroy when a list position came with the Intent.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.MicroInfoDetailsAdapter;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.MicroInfo;
import com.solnevex.entity.main.MicroInfoDetails;
import com.solnevex.entity.main.Share;
import com.solnevex.entity.main.ShopInfo;
import com.solnevex.view.activity.location.SimpleMapActivity;
import com.solnevex.view.activity.my.LoginActivity;
import com.solnevex.view.activity.my.PersonalMainPageActivity;
import com.solnevex.view.custom.BottomMenuBottomPopup;
import com.solnevex.view.custom.CommentDialogFragment;
import com.solnevex.view.custom.FontSizeBottomPopup;
import com.solnevex.view.custom.ReportBottomPopup;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.ScrollSpeedLinearLayoutManger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.RecyclerViewHelper;
import app.util.TitleBarStyler;
import app.util.ToastHelper;

import org.jetbrains.annotations.NotNull;

import com.lxj.xpopup.XPopup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.MicroInfoDetailsPresenter;

/**
 * 微信息详情页
 */
public class MicroInfoDetailsActivity extends BaseActivity<MicroInfoDetailsPresenter> {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_bar_right_stv)
    public SuperTextView titleBarRightStv;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.details_rv)
    public RecyclerView detailsRv;
    @BindView(R.id.bottom_rl)
    public RelativeLayout bottomRl;
    @BindView(R.id.comment_count_stv)
    public SuperTextView commentCountStv;
    @BindView(R.id.collection_iv)
    public ImageView collectionIv;
    @BindView(R.id.praise_iv)
    public ImageView praiseIv;

    /**
     * Set once in initData; stays -1 when the Intent has no "id" extra, and is also passed to the
     * report popup.
     */
    public int currentId;
    public MicroInfoDetailsAdapter adapter;
    /**
     * Created together with sharePopup in showSharePopup; showMenu treats a null sharePopup as
     * "share data not loaded yet".
     */
    public BottomMenuBottomPopup bottomMenu;
    public BasePopupView sharePopup;
    /**
     * Created lazily by the first updateEventItem call, so it stays null, and nothing is posted on
     * destroy, if no item was ever shown.
     */
    public EventNewsInfoItem eventItem;
    /**
     * Built on the first comment click and reused afterwards, keeping the presenter listener bound
     * once.
     */
    public CommentDialogFragment commentDialog;
    public BasePopupView fontSizePopup;
    public BasePopupView reportPopup;


    /**
     * Passes no "position", so eventItem gets -1 and onDestroy posts no list update.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.setClass(context, MicroInfoDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The position is stored in eventItem; onDestroy posts the updated counts only when it is 0 or
     * more.
     */
    public static void startWithPosition(Context context, int id, int position) {

        Intent intent = new Intent();
        intent.setClass(context, MicroInfoDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_info_details;
    }

    /**
     * Order matters: initView creates the adapter that bindListeners registers on, and initData
     * starts loading only after both are ready.
     */
    @Override
    public void init() {
        initView();
        bindListeners();
        initData();
    }

    public final void initView() {
        titleTv.setText(R.string.WeiXun);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9, 16);
        TitleBarStyler.setDrawable(titleBarRightStv, R.drawable.png_ellipsis, 19, 4);

        ScrollSpeedLinearLayoutManger scrollSpeedLinearLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        detailsRv.setLayoutManager(scrollSpeedLinearLayoutManger);
        RecyclerViewHelper.setup(detailsRv);
        // Starts with no rows; showMicroInfo, addFooter and appendComments fill it later.
        adapter = new MicroInfoDetailsAdapter(null);
        detailsRv.setAdapter(adapter);
    }

    public final void initData() {
        // Falls back to -1 when the extra is absent.
        currentId = getIntent().getIntExtra("id", -1);
        getPresenter().readNews();
        getPresenter().refreshStats();
    }

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    /**
     * The first click hands the view to the presenter's clickShare. Later clicks reuse the cached
     * popup: right_fl turns share mode off and forward_iv turns it on, matching the rule in
     * showSharePopup.
     */
    @OnClick({R.id.right_fl, R.id.forward_iv})
    public void showMenu(View view) {
        if (sharePopup == null) {
            getPresenter().clickShare(view);
        } else {
            if (view.getId() == R.id.right_fl) {
                bottomMenu.setIsShare(false);
            } else {
                bottomMenu.setIsShare(true);
            }
            sharePopup.show();
        }
    }

    @OnClick(R.id.collection_iv)
    public void collect() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
        } else {
            getPresenter().clickCollection();
        }
    }

    /**
     * Returns before building the dialog when no user is signed in, so the dialog is only created
     * for a logged-in user.
     */
    @OnClick(R.id.write_comments_stv)
    public void showEditCommentPopup() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }
        if (commentDialog == null) {
            commentDialog = CommentDialogFragment.newInstance();
            commentDialog.setCommentListener(getPresenter()::sendComment);
        }
        commentDialog.showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.praise_iv)
    public void praise() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
        } else {
            getPresenter().clickPraise();
        }
    }


    public void showProgress() {
        showHUD(null, false);
    }

    public void dismissProgress() {
        dismissHUD();
    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        loadingLayout.showError();
    }

    public void showLoading() {
        loadingLayout.showLoading();
    }

    public final void bindListeners() {
        // Retry repeats only refreshStats, not readNews.
        loadingLayout.setOnRetryClickListener(this::onRetryClick);
        // Only load-more is wired here. Each upward drag at the end asks the presenter for the
        // next batch of rows.
        smartRefreshLayout.setOnLoadMoreListener(this::onRefresh);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Observing with this activity as lifecycle owner ties these callbacks to the activity's
        // lifecycle, so they stop once it is destroyed.
        LiveEventBus.get("changeFontSize").observe(this, this::onFontSizeChanged);
        LiveEventBus.get("reportArticle").observe(this, this::onReportArticle);
    }

    /**
     * Closes the share popup if one exists before the font-size popup is scheduled, so the two are
     * not shown together.
     */
    private void onFontSizeChanged(Object o) {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        showFontSizePopup();
    }

    private void onReportArticle(Object o) {
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
        showReportPopupView();
    }

    /**
     * Only two row kinds react to a tap: type 1 opens the merchant page for the shop's user id,
     * and type 3 opens reply details for the comment's id. Any other type is ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MicroInfoDetails data = this.adapter.getItem(position);
        if (data == null) return;
        switch (data.getItemType()) {
            case 1:
                ShopInfo shopInfo = data.getShopInfo();
                if (shopInfo != null) {
                    MerchantMainPageActivity.start(this, shopInfo.getUserId());
                }
                break;
            case 3:
                MainPageDetailsComment microInfoComment = data.getMicroInfoComment();
                if (microInfoComment != null) {
                    ReplyDetailsActivity.start(this, microInfoComment.getId());
                }
                break;
        }
    }

    /**
     * Returns true, consuming the long press, only for a type 3 row whose comment user id equals
     * the signed-in user's id. Every other case returns false.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MicroInfoDetails data = this.adapter.getItem(position);
        if (data == null) return false;
        if (data.getItemType() == 3) {
            MainPageDetailsComment microInfoComment = data.getMicroInfoComment();
            if (microInfoComment == null) return false;
            if (UserManager.getUser() != null && UserManager.getUser().getUserId() == microInfoComment.getUserId()) {
                // The row position travels with the comment id so the presenter can remove that
                // row after deletion.
                new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_this_comment_str)
                    .setPositiveButton(R.string.confirm_str, (dialog, which) -> this.deleteComment(microInfoComment, position, dialog, which))
                    .setNegativeButton(R.string.cancel_str, null)
                    .create().show();
                return true;
            }
        }
        return false;
    }

    private void deleteComment(MainPageDetailsComment microInfoComment, int position, DialogInterface dialog, int which) {
        getPresenter().deleteComment(microInfoComment.getId(), position);
    }

    /**
     * Each branch reads the part of the row it needs and returns early when that part is null.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MicroInfoDetails data = this.adapter.getItem(position);
        if (data == null) return;

        switch (view.getId()) {
            case R.id.follow_stv:
                /*关注-取消关注*/
                if (UserManager.getUser() == null) {
                    LoginActivity.start(this);
                    return;
                }
                MicroInfo microInfo = data.getMicroInfo();
                if (microInfo ==null) return;
                // Only the value 1 counts as followed; any other value triggers a follow request.
                if (microInfo.getIsFollow() == 1) {
                    getPresenter().unAttention();
                } else {
                    getPresenter().attention();
                }
                break;
            // Opening a commenter's page needs no login, unlike the follow and praise branches.
            case R.id.head_portrait_iv:
            case R.id.nickname_tv:
                /*评论用户信息*/
                MainPageDetailsComment microInfoComment = data.getMicroInfoComment();
                if (microInfoComment != null) {
                    PersonalMainPageActivity.start(this, microInfoComment.getUserId());
                }
                break;
            case R.id.praise_tv:
                /*评论点赞*/
                if (UserManager.getUser() == null) {
                    LoginActivity.start(this);
                    return;
                }
                MainPageDetailsComment comment = data.getMicroInfoComment();
                if (comment != null) {
                    // The position lets the presenter refresh just that row afterwards.
                    getPresenter().praiseComment(comment, position);
                }
                break;
            case R.id.location_tv:
                /*地址*/
                MicroInfo microInfo1 = data.getMicroInfo();
                if (microInfo1 == null) return;
                // Longitude and latitude arrive as strings. Missing or non-numeric coordinates
                // open no map.
                SimpleMapActivity.start(this,
                    microInfo1.getAddress(),
                    microInfo1.getLongitude(),
                    microInfo1.getLatitude());
                break;
            // Uses the item's own user id, whereas the head_portrait_iv branch uses the comment's
            // user id.
            case R.id.author_head_portrait_iv:
                MicroInfo microInfo2 = data.getMicroInfo();
                if (microInfo2 == null) return;
                PersonalMainPageActivity.start(this, microInfo2.getUserId());
                break;
        }
    }

    private void onRetryClick(View view) {
        getPresenter().refreshStats();
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        getPresenter().getVideoDetailsList(false);
    }


    public void resetNoMoreData() {
        smartRefreshLayout.resetNoMoreData();
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    public void finishLoadMore(boolean success) {
        smartRefreshLayout.finishLoadMore(success);
    }


    /**
     * Only the icon changes here; the count shown in row 0 is updated by updateEventItem.
     */
    public void setPraised(boolean praised) {
        if (praised) {
            ImageLoader.load(praiseIv, R.drawable.png_comment_praised);
        } else {
            ImageLoader.load(praiseIv, R.drawable.png_praise);
        }
    }

    public void setCollected(boolean collected) {
        if (collected) {
            ImageLoader.load(collectionIv, R.drawable.png_my_collection);
        } else {
            ImageLoader.load(collectionIv, R.drawable.png_collection);
        }
    }

    /**
     * Example: 150 shows "99+", 42 shows "42", and 0 or a negative count hides the badge and
     * resets its text to "0".
     */
    public void setCommentCount(int commentCount) {
        if (commentCount > 0) {
            commentCountStv.setVisibility(View.VISIBLE);
            commentCountStv.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
        } else {
            commentCountStv.setVisibility(View.GONE);
            commentCountStv.setText("0");
        }
    }

    /**
     * Replaces every row: row 0 is the item, and row 1 is the shop row only when shop info exists.
     * The bottom-bar count and icons are then synced from the same object.
     */
    public void showMicroInfo(MicroInfo microInfo) {
        List<MicroInfoDetails> list = new ArrayList<>();
        list.add(new MicroInfoDetails(microInfo));
        // Runs before setNewData, so the row-0 sync inside updateEventItem acts on the list shown
        // before this call.
        updateEventItem(microInfo);

        ShopInfo shopInfo = microInfo.getShopInfo();
        if (shopInfo != null) {
            list.add(new MicroInfoDetails(shopInfo, microInfo.getUserId()));
        }
        adapter.setNewData(list);
        setCommentCount(microInfo.getCommentNum());
        setPraised(microInfo.getIsPraise() == 1);
        setCollected(microInfo.getIsCollection() == 1);
    }

    public void refreshHeader() {
        adapter.notifyItemChanged(0);
    }

    /**
     * Copies the follow, praise and count fields into eventItem. It also writes the comment and
     * praise counts into row 0 when row 0 holds the item.
     */
    public void updateEventItem(MicroInfo microInfo) {
        if (eventItem == null) {
            eventItem = new EventNewsInfoItem();
            // The Intent position is read only once, when eventItem is first created.
            eventItem.setPosition(getIntent().getIntExtra("position", -1));
        }
        eventItem.setIsFollowed(microInfo.getIsFollow());
        eventItem.setRecommendNumber(microInfo.getRecommendNum());
        eventItem.setCommentNumber(microInfo.getCommentNum());
        eventItem.setPraiseNumber(microInfo.getPraiseNum());
        eventItem.setForwardNumber(microInfo.getForwardNum());
        eventItem.setIsPraised(microInfo.getIsPraise());

        /*更新微信息点赞评论*/
        MicroInfoDetails details = adapter.getItem(0);
        if (details != null && details.getItemType() == 0) {
            details.getMicroInfo().setCommentNum(microInfo.getCommentNum());
            details.getMicroInfo().setPraiseNum(microInfo.getPraiseNum());
            // The payload 1 lets the adapter tell this count update apart from a full rebind of
            // row 0.
            adapter.notifyItemChanged(0, 1);
        }
    }

    /**
     * Works as a toggle. If the last visible row is not a comment, it scrolls to position 3; if it
     * is, it scrolls back to the top.
     */
    @OnClick(R.id.comment_iv)
    public void commentPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) detailsRv.getLayoutManager();
        if (layoutManager == null) return;
        int position = layoutManager.findLastVisibleItemPosition();
        MicroInfoDetails data = adapter.getItem(position);
        if (data == null) return;
        // item type 3 is a comment
        if (data.getItemType() != 3) {
            detailsRv.smoothScrollToPosition(3);
        } else {
            detailsRv.smoothScrollToPosition(0);
        }
    }

    /**
     * Each call builds a new popup and caches it with its menu so that later showMenu clicks reuse
     * it. Share mode is off only for the right_fl title-bar button.
     */
    public void showSharePopup(View view, Share share) {
        bottomMenu = new BottomMenuBottomPopup(this, share);
        sharePopup = new XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .asCustom(bottomMenu);

        // Example: a click on forward_iv gives true, and a click on right_fl gives false.
        bottomMenu.setIsShare(view.getId() != R.id.right_fl);
        sharePopup.show();
    }

    /**
     * Built once and reused, then shown 120 ms later on the UI thread.
     */
    public final void showFontSizePopup() {
        if (fontSizePopup == null) {
            fontSizePopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new FontSizeBottomPopup(this));
        }
        ThreadUtils.runOnUiThreadDelayed(fontSizePopup::show, 120);

    }

    /**
     * Requires a signed-in user. The popup captures currentId and 1 when first built and is reused
     * after that.
     */
    public final void showReportPopupView() {
        if (UserManager.getUser() == null) {
            LoginActivity.start(this);
            return;
        }

        if (reportPopup == null) {
            reportPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new ReportBottomPopup(this, currentId, 1));
        }
        ThreadUtils.runOnUiThreadDelayed(reportPopup::show, 120);
    }

    public void addFooter() {
        adapter.addData(new MicroInfoDetails(2));
    }

    /**
     * replyPosition is (start, count) for RecyclerView's range removal. Those rows must already be
     * gone from the adapter data, because this call only notifies.
     */
    public void appendComments(List<MainPageDetailsComment> comments, Pair<Integer, Integer> replyPosition) {
        if (replyPosition != null) {
            adapter.notifyItemRangeRemoved(replyPosition.first, replyPosition.second);
        }
        // A null list returns after the removal notice and adds no rows.
        if (comments == null) return;
        List<MicroInfoDetails> list = new ArrayList<>();
        // Each comment becomes one row appended after the existing rows.
        for (MainPageDetailsComment comment : comments) {
            list.add(new MicroInfoDetails(comment));
        }
        adapter.addData(list);
    }


    /**
     * Posts only when an item was shown and the screen was opened with a position of 0 or more,
     * and it posts before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (eventItem != null && eventItem.getPosition() >= 0) {
            LiveEventBus.get("updateCurrentFragmentListItem").post(eventItem);
        }

        super.onDestroy();
    }

    public void showBottomBar() {
        bottomRl.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        bottomRl.setVisibility(View.GONE);
    }

    /**
     * Does nothing if the comment dialog was never opened.
     */
    public void dismissCommentDialog() {
        if (commentDialog != null) commentDialog.dismiss();
    }


    public void showToast(String msg) {
        ToastHelper.show(msg);
    }

    public List<MicroInfoDetails> getAdapterData() {
        return adapter.getData();
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Unlike appendComments' notice, this removes the data row and updates the list together.
     */
    public void removeItem(int position) {
        adapter.remove(position);
    }

    public int getCurrentId() {
        return currentId;
    }

    @NotNull
    @Override
    public MicroInfoDetailsPresenter createPresenter() {
        return new MicroInfoDetailsPresenter();
    }
}
