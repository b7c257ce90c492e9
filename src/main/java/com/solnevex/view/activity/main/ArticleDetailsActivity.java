/*
 * Shows one article and its comments in a single RecyclerView, with ArticleDetailsPresenter doing
 * the loading and calling back into this activity's public methods such as showArticle,
 * appendComments, setCommentCount and the show/hide state methods. init sets up the title bar,
 * then the list, then the listeners, and only then reads the "id" extra and asks the presenter to
 * mark the article read and load it. Scrolling the list fades the title bar and status bar from
 * transparent to white. Popups talk back through LiveEventBus keys for font size, reporting and
 * image preview. When the screen was opened with a list position, onDestroy posts an
 * EventNewsInfoItem with the latest comment and praise counts so the caller's list row can
 * refresh.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.app.ui.base.BaseActivity;
import com.common.app.utils.MySPUtils;
import com.coorchice.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.solnevex.R;
import com.solnevex.adapter.main.ArticleDetailsAdapter;
import com.solnevex.entity.event.EventNewsInfoItem;
import com.solnevex.entity.main.ArticleDetails;
import com.solnevex.entity.main.ArticleInfo;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.entity.main.Share;
import com.solnevex.view.activity.common.PicturePreviewActivity;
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

import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.RecyclerViewHelper;
import app.util.StatusBarUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.ArticleDetailsPresenter;

/**
 * 新闻详情页面
 * */
public class ArticleDetailsActivity extends BaseActivity<ArticleDetailsPresenter> {
     @BindView(R.id.title_layout)
     public ConstraintLayout titleLayout;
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
     // scroll distance over which the title bar fades from transparent to white
     private final int scrollThreshold=DensityUtils.dp2px(180f);
     /**
      * Running total of every onScrolled dy since the list was created, used as the list's scroll
      * offset; it is never read back from the RecyclerView itself.
      */
     private int scrollY=0;
     public ArticleDetailsAdapter adapter;
     /**
      * Set from the "id" extra in initData, -1 when the extra is absent; the presenter reads it
      * through getArticleId and the report popup is built with it.
      */
     public int articleId;
     /**
      * All three popups are created on first use and reused afterwards; menuPopup stays null until
      * showShareMenu runs, which is what showMenu checks.
      */
     public BasePopupView menuPopup,fontSizePopup,reportPopup;
     public BottomMenuBottomPopup shareMenuPopup;
     public CommentDialogFragment commentDialog;
     /**
      * Stays null until updateEventItem runs, and onDestroy posts it only when it is non-null.
      */
     public EventNewsInfoItem eventItem;

     public void hideHud() {
          dismissHUD();
     }

     public void finishLoadMore(boolean success) {
          smartRefreshLayout.finishLoadMore(success);
     }

     public int getArticleId() {
          return articleId;
     }

     /**
      * Returns the adapter's own list rather than a copy of it, so positions the presenter finds
      * in it match adapter positions for notifyItemChanged and removeItem.
      */
     public List<ArticleDetails> getAdapterData() {
          return adapter.getData();
     }

     public void hideBottomBar() {
          bottomRl.setVisibility(View.GONE);
     }

     @Override
     @NotNull
     public ArticleDetailsPresenter createPresenter() {
          return new ArticleDetailsPresenter();
     }

     @Override
     public int getLayoutId() {
          return R.layout.activity_article_details;
     }

     /**
      * Must run after initRecycler, because the presenter's callbacks write into the adapter that
      * initRecycler creates.
      */
     public final void initData(){
          articleId=getIntent().getIntExtra("id",-1);
          getPresenter().readNews();
          getPresenter().loadArticleInfo();
     }

     /**
      * The adapter starts with no data; showArticle later replaces it and appendComments adds to
      * it.
      */
     public final void initRecycler(){
          ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(this);
          detailsRv.setLayoutManager(layoutManger);
          RecyclerViewHelper.setup(detailsRv);
          adapter=new ArticleDetailsAdapter(null);
          adapter.bindToRecyclerView(detailsRv);
          detailsRv.setAdapter(adapter);
     }

     /**
      * White icons match the fully transparent bar that the scroll listener uses while scrollY is
      * 0 or less.
      */
     public final void initTitleBar(){
          titleBarLeftStv.setDrawableTint(Color.WHITE);
          titleBarRightStv.setDrawableTint(Color.WHITE);
          TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2,9f,16f);
          TitleBarStyler.setDrawable(titleBarRightStv, R.drawable.png_ellipsis,19f,4f);
     }

     public void notifyItemChanged(int position) {
          adapter.notifyItemChanged(position);
     }

     public void removeItem(int position) {
          adapter.remove(position);
     }

     /**
      * Undoes finishLoadMoreWithNoMoreData so that load-more can fire again.
      */
     public void resetNoMoreData() {
          smartRefreshLayout.resetNoMoreData();
     }

     /**
      * collected picks the "my collection" drawable, otherwise the plain collection drawable.
      */
     public void setCollectionState(boolean collected) {
          if(collected) {
               ImageLoader.load(collectionIv, R.drawable.png_my_collection);
          }
          else {
               ImageLoader.load(collectionIv, R.drawable.png_collection);
          }
     }

     /**
      * Counts above 99 are capped in the text; for example 150 shows "99+" and 42 shows "42". A
      * count of zero or below hides the badge and sets its text to "0".
      */
     public void setCommentCount(int count) {
          if(count>0){
               commentCountStv.setVisibility(View.VISIBLE);
               commentCountStv.setText(count>99?"99+":String.valueOf(count));
          }else {
               commentCountStv.setVisibility(View.GONE);
               commentCountStv.setText("0");
          }
     }

     /**
      * removePair holds (start, count) and only notifies the adapter that this range was removed;
      * the list is not changed here. After that, null data ends the call, otherwise each comment
      * is wrapped in an ArticleDetails row and the rows are added at the end in one batch.
      */
     public void appendComments(List<MainPageDetailsComment> data, Pair<Integer, Integer> removePair) {
          if(removePair!=null){
               int start=removePair.first;
               int count=removePair.second;
               adapter.notifyItemRangeRemoved(start,count);
          }
          if(null==data){
               return;
          }
          List<ArticleDetails> articleDetailsList=new ArrayList<>();
          for(MainPageDetailsComment item:data){
               ArticleDetails articleDetails=new ArticleDetails(item);
               articleDetailsList.add(articleDetails);
          }
          adapter.addData(articleDetailsList);
     }

     /**
      * Replaces all rows with exactly three: position 0 is the header built from the ArticleInfo,
      * 1 is the title row (true flag) and 2 is the content row (false flag); comment rows come
      * later through appendComments. A flag value of 1 means praised or collected.
      */
     public void showArticle(ArticleInfo articleInfo) {
          List<ArticleDetails> list = new ArrayList<>();
          list.add(new ArticleDetails(articleInfo));
          list.add(new ArticleDetails(true,articleInfo.getTitle()));
          list.add(new ArticleDetails(false,articleInfo.getContent()));
          adapter.setNewData(list);
          setCommentCount(articleInfo.getCommentNum());
          setPraiseState(articleInfo.getIsPraise()==1);
          setCollectionState(articleInfo.getIsCollection()==1);
     }

     /**
      * Appends a row built from type code 4 after whatever rows are already in the list.
      */
     public void addFooterItem() {
          adapter.addData(new ArticleDetails(4));
     }

     /**
      * The item is created only once and takes its position from the "position" extra (-1 if
      * absent); later calls only overwrite the comment count, praise count and praised flag.
      */
     public void updateEventItem(ArticleInfo articleInfo) {
          if(eventItem==null){
               eventItem=new EventNewsInfoItem();
               eventItem.setPosition(getIntent().getIntExtra("position",-1));
          }
          eventItem.setCommentNumber(articleInfo.getCommentNum());
          eventItem.setPraiseNumber(articleInfo.getPraiseNum());
          eventItem.setIsPraised(articleInfo.getIsPraise());
     }

     /**
      * Position 0 is the header row that showArticle puts first.
      */
     public void refreshHeader() {
          adapter.notifyItemChanged(0);
     }

     /**
      * The order matters: listeners are attached to the adapter and views created by the two
      * earlier calls, and initData starts the loads that fill them.
      */
     @Override
     public void init() {
          initTitleBar();
          initRecycler();
          bindListeners();
          initData();
     }

     /**
      * The retry button on the error view reloads the whole article, not only the comments.
      */
     private void onRetry(View view){
          getPresenter().loadArticleInfo();
     }

     public void showLoading() {
          loadingLayout.showLoading();
     }

     public void showContent() {
          loadingLayout.showContent();
     }

     public void showError() {
          loadingLayout.showError();
     }

     public void showHud() {
          showHUD(null,false);
     }

     @Override
     public void injectViews() {
          StatusBarUtils.setStatusBarLightMode(this,true);
          BarUtils.addMarginTopEqualStatusBarHeight(titleLayout);
     }

     /**
      * Attached as the load-more listener in bindListeners, so pulling up at the end of the list
      * asks the presenter for more comments.
      */
     private void refreshArticle(RefreshLayout refreshEvent) {
          getPresenter().loadComments(false);
     }

     /**
      * Only rows of item type 5 that carry a MainPageDetailsComment react to a tap, opening the
      * reply screen with that comment's id; a null row or null comment does nothing.
      */
     private void onDetailsItemClick(BaseQuickAdapter adapter, View view, int position) {
          ArticleDetails articleDetails=this.adapter.getItem(position);
          if(articleDetails==null){
               return;
          }
          if(articleDetails.getItemType()==5){
               MainPageDetailsComment mainPageDetailsComment=articleDetails.getArticleComment();
               if(null==mainPageDetailsComment){
                    return;
               }
               ReplyDetailsActivity.start(this,mainPageDetailsComment.getId());
          }
     }

     /**
      * Returns true, consuming the long press, only after showing the delete dialog. That happens
      * for a type-5 comment row whose userId equals the logged-in user's id; every other case
      * returns false.
      */
     private boolean onDetailsItemLongClick(BaseQuickAdapter adapter, View view, int position) {
          ArticleDetails articleDetails=this.adapter.getItem(position);
          if(articleDetails==null){
               return false;
          }
          if(articleDetails.getItemType()==5){
               MainPageDetailsComment mainPageDetailsComment=articleDetails.getArticleComment();
               if(mainPageDetailsComment==null){
                    return false;
               }
               if(UserManager.getUser()!=null&&UserManager.getUser().getUserId()==mainPageDetailsComment.getUserId()){
                    new AlertDialog.Builder(this).setMessage(R.string.delete_this_comment_str)
                            .setPositiveButton(R.string.confirm_str, (dialog,which)->deleteComment(mainPageDetailsComment,position,dialog,which))
                            .setNegativeButton(R.string.cancel_str,null).create().show();
                    return true;
               }
          }
          return false;
     }

     /**
      * The adapter position is passed along with the comment id so the presenter can remove that
      * row once the delete succeeds.
      */
     private void deleteComment(MainPageDetailsComment mainPageDetailsComment,int position,DialogInterface dialog, int which){
          getPresenter().deleteComment(mainPageDetailsComment.getId(),position);
     }

    //关注 取消关注 赞评论 点击头像到个人主页
     private void onDetailsChildClick(BaseQuickAdapter adapter, View view, int position) {
          // Dispatches by the id of the tapped child view. Following and praising need a logged-in
          // user and send a guest to login first; opening a profile does not need a login.
          ArticleDetails articleDetails=this.adapter.getItem(position);
          if(articleDetails==null){
               return;
          }
          switch (view.getId()){
               case R.id.follow_stv:
                    if(UserManager.getUser()==null){
                         LoginActivity.start(this);
                         return;
                    }
                    ArticleInfo articleInfo=articleDetails.getArticleInfo();
                    if(articleInfo==null){
                         return;
                    }
                    // isFollow of 1 means the author is already followed, so the tap unfollows;
                    // any other value follows.
                    if(articleInfo.getIsFollow()==1){
                         getPresenter().unfollow();
                    }else {
                         getPresenter().follow();
                    }
                    break;
               case R.id.praise_tv:
                    if(UserManager.getUser()==null){
                         LoginActivity.start(this);
                         return;
                    }
                    MainPageDetailsComment mainPageDetailsComment=articleDetails.getArticleComment();
                    if(mainPageDetailsComment==null){
                         return;
                    }
                    getPresenter().togglePraiseComment(mainPageDetailsComment,position);
                    break;
               // The commenter's avatar or nickname opens that commenter's page, and the author
               // fields below open the article author's page.
               case R.id.head_portrait_iv:
               case R.id.nickname_tv:
                    mainPageDetailsComment=articleDetails.getArticleComment();
                    if(mainPageDetailsComment==null){
                         return;
                    }
                    PersonalMainPageActivity.start(this,mainPageDetailsComment.getUserId());
                    break;
               case R.id.author_head_portrait_iv:
               case R.id.author_nickname_tv:
               case R.id.personal_profile_tv:
                    articleInfo=articleDetails.getArticleInfo();
                    if(articleInfo==null){
                         return;
                    }
                    PersonalMainPageActivity.start(this,articleInfo.getUserId());
                    break;
          }
     }

     /**
      * Closes the share menu before opening the font size popup, which showFontSizePopup shows
      * after a short delay.
      */
     private void onFontSizeChanged(Object object) {
          if (menuPopup != null) {
               menuPopup.dismiss();
          }
          showFontSizePopup();
     }

     /**
      * A null value is ignored. Otherwise the size is saved under "webFontSize" and applied to the
      * adapter at once.
      */
     private void onWebFontSizeChanged(Integer integer) {
          if (integer != null) {
               MySPUtils.putInt2("webFontSize", integer);
               adapter.setFontSize(integer);
          }
     }

     /**
      * Closes the share menu before showReportPopupView, which still checks for login itself.
      */
     private void onReportArticle(Object object) {
          if (menuPopup != null) {
               menuPopup.dismiss();
          }
          showReportPopupView();
     }

     /**
      * Wraps the single URL in a one-item list and opens the preview on index 0.
      */
     private void previewImage(String url) {
          List<String> urls = new ArrayList<>();
          urls.add(url);
          PicturePreviewActivity.start(this, urls, 0);
     }

     /**
      * Opens the screen without a "position" extra, so eventItem gets position -1 and onDestroy
      * never posts it.
      */
     public static void start(Context context,int id){
          Intent intent=new Intent();
          intent.setClass(context, ArticleDetailsActivity.class);
          intent.putExtra("id",id);
          context.startActivity(intent);
     }

     /**
      * The position extra is what lets onDestroy send the updated counts back to the list row that
      * opened this screen.
      */
     public static void startWithPosition(Context context,int id,int position){
          Intent intent=new Intent();
          intent.setClass(context, ArticleDetailsActivity.class);
          intent.putExtra("id",id);
          intent.putExtra("position",position);
          context.startActivity(intent);
     }

     @OnClick(R.id.left_fl)
     public void goBack(){
          finish();
     }

     //点赞
     @OnClick(R.id.praise_iv)
     public void praise(){
          // A guest is sent to login and the praise is not toggled.
          if(UserManager.getUser()==null){
               LoginActivity.start(this);
               return;
          }
          getPresenter().togglePraise();
     }

     //显示评论编辑框
     @OnClick(R.id.write_comments_stv)
     public void showEditCommentPopup(){
        // Guests go to login instead of seeing the editor.
        if(UserManager.getUser()==null){
            LoginActivity.start(this);
            return;
        }
       // The dialog is built once; its listener sends submitted text to the presenter's
       // postComment, and later taps reuse the same instance.
       if(commentDialog==null){
          commentDialog= CommentDialogFragment.newInstance();
          commentDialog.setCommentListener(getPresenter()::postComment);
       }
       commentDialog.showDialog(getSupportFragmentManager());
     }

     public void dismissCommentDialog() {
          if (commentDialog != null) {
               commentDialog.dismiss();
          }
     }

     //收藏 取消收藏
     @OnClick(R.id.collection_iv)
     public void collect(){
          if(UserManager.getUser()==null){
               LoginActivity.start(this);
               return;
          }
          getPresenter().toggleCollection();
     }

     //跳转到评论列表
     @OnClick(R.id.comment_iv)
     public void commentPosition(){
          // Works as a toggle: if the last visible row is not type 5, the list scrolls to position
          // 4; if a type-5 row is already last visible, it scrolls back to the top. A missing
          // layout manager or a null row does nothing.
          LinearLayoutManager layoutManager = (LinearLayoutManager) detailsRv.getLayoutManager();
          if (layoutManager == null) {
               return;
          }
          int lastPosition = layoutManager.findLastVisibleItemPosition();
          ArticleDetails articleDetails = adapter.getItem(lastPosition);
          if (articleDetails == null) {
               return;
          }
          if (articleDetails.getItemType() != 5) {
               detailsRv.smoothScrollToPosition(4);
          } else {
               detailsRv.smoothScrollToPosition(0);
          }
     }

     //显示菜单
     @OnClick({R.id.right_fl, R.id.forward_iv})
     public void showMenu(View view){
          // On the first tap the presenter's share is asked to produce the menu, with the tapped
          // view passed along for showShareMenu. Later taps reuse the popup and only switch its
          // mode: the title bar button shows it without sharing, the forward icon with sharing.
          if(menuPopup==null){
               getPresenter().share(view);
          }else {
               if(view.getId()==R.id.right_fl){
                    shareMenuPopup.setIsShare(false);
               }else {
                    shareMenuPopup.setIsShare(true);
               }
               menuPopup.show();
          }
     }

     /**
      * Builds a new menu popup each call, replacing both fields, and applies the same rule as
      * showMenu: right_fl turns sharing off and any other view turns it on.
      */
     public void showShareMenu(View view,Share share) {
          shareMenuPopup = new BottomMenuBottomPopup(this,share);
          menuPopup=new com.lxj.xpopup.XPopup.Builder(this).hasShadowBg(false)
                  .popupAnimation(PopupAnimation.TranslateFromBottom)
                  .asCustom(shareMenuPopup);
         shareMenuPopup.setIsWeb(true);
         if(view.getId()==R.id.right_fl){
              shareMenuPopup.setIsShare(false);
         }else {
              shareMenuPopup.setIsShare(true);
         }
          menuPopup.show();
     }

     /**
      * Built once and reused. It is shown 120 ms later on the UI thread, which gives the share
      * menu that onFontSizeChanged just dismissed time to close.
      */
     public final void showFontSizePopup() {
          if (fontSizePopup == null) {
               fontSizePopup = new com.lxj.xpopup.XPopup.Builder(this).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromBottom)
                        .asCustom(new FontSizeBottomPopup(this));
          }

          ThreadUtils.runOnUiThreadDelayed(fontSizePopup::show, 120L);
     }

     /**
      * Guests go to login. Otherwise the popup is built once with articleId and the fixed value 1,
      * then shown after the same 120 ms delay.
      */
     public final void showReportPopupView() {
            if (UserManager.getUser()==null) {
              LoginActivity.start(this);
          } else {
              if (reportPopup == null) {
                    reportPopup = new com.lxj.xpopup.XPopup.Builder(this).hasShadowBg(false)
                              .popupAnimation(PopupAnimation.TranslateFromBottom)
                              .asCustom(new ReportBottomPopup(this, articleId,1));
               }
               ThreadUtils.runOnUiThreadDelayed(reportPopup::show, 120L);
          }
     }

     /**
      * Only shows the text in a toast.
      */
     public void copyText(String text) {
          ToastUtils.show(text);
     }

     public final void bindListeners(){
          // Retry reloads the article, while load-more fetches further comments.
          loadingLayout.setOnRetryClickListener(this::onRetry);
          smartRefreshLayout.setOnLoadMoreListener(this::refreshArticle);

          //处理标题栏透明渐变问题
          detailsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
               @Override
               public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Below Android M the listener returns before scrollY is updated, so the bar
                    // keeps its initial look.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                         return;
                    }
                    // scrollY at 0 or below means the list is back at the top, where the bar is
                    // transparent with white icons.
                    scrollY += dy;
                    if (scrollY <= 0) {
                         BarUtils.setStatusBarColor(ArticleDetailsActivity.this, Color.argb(0, 255, 255, 255));
                         titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                         titleBarLeftStv.setDrawableTint(Color.WHITE);
                         titleBarRightStv.setDrawableTint(Color.WHITE);
                    } else if (scrollY <= scrollThreshold) {
                         // Alpha grows in a straight line with the offset. For example, at half
                         // the threshold scale is 0.5 and alpha is 127.5, cast to 127, so the
                         // icons stay white. They turn black once alpha reaches 150, at about 59%
                         // of the threshold, roughly 106 dp of scrolling.
                         float scale = (float) scrollY / scrollThreshold;
                         float alpha = 255 * scale;
                         BarUtils.setStatusBarColor(ArticleDetailsActivity.this, Color.argb((int) alpha, 255, 255, 255));
                         titleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                         if (alpha >= 150) {
                              titleBarLeftStv.setDrawableTint(Color.BLACK);
                              titleBarRightStv.setDrawableTint(Color.BLACK);
                         } else {
                              titleBarLeftStv.setDrawableTint(Color.WHITE);
                              titleBarRightStv.setDrawableTint(Color.WHITE);
                         }
                    } else {
                         // Past the threshold the bar stays fully opaque white with black icons.
                         BarUtils.setStatusBarColor(ArticleDetailsActivity.this, Color.argb(255, 255, 255, 255));
                         titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                         titleBarLeftStv.setDrawableTint(Color.BLACK);
                         titleBarRightStv.setDrawableTint(Color.BLACK);
                    }
               }
          });

          // All three adapter callbacks look the row up by position, so they stay correct after
          // rows are added or removed.
          adapter.setOnItemClickListener(this::onDetailsItemClick);
          adapter.setOnItemLongClickListener(this::onDetailsItemLongClick);
          adapter.setOnItemChildClickListener(this::onDetailsChildClick);

          // Each LiveEventBus observer is tied to this activity's lifecycle; the font size and
          // report events come from the share menu popup's actions.
          LiveEventBus
                  .get("changeFontSize")
                  .observe(this, this::onFontSizeChanged);

          LiveEventBus
                  .get("changeWebFontSize", Integer.class)
                  .observe(this, this::onWebFontSizeChanged);

          LiveEventBus
                  .get("reportArticle")
                  .observe(this, this::onReportArticle);

          LiveEventBus
                  .get("articleViewOriginalImg", String.class)
                  .observe(this, this::previewImage);
     }

     /**
      * After this call load-more stays disabled until resetNoMoreData is called.
      */
     public void finishLoadMoreWithNoMoreData() {
          smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * isPraised picks the praised drawable, otherwise the plain praise drawable.
     */
    public void setPraiseState(boolean isPraised) {
        if(isPraised) {
            ImageLoader.load(praiseIv, R.drawable.png_comment_praised);
        }
        else {
            ImageLoader.load(praiseIv, R.drawable.png_praise);
        }
    }

     public void showBottomBar() {
          bottomRl.setVisibility(View.VISIBLE);
     }

     @Override
     public void onDestroy() {
          // Posts only when updateEventItem has run and a real list position was passed through
          // startWithPosition; the post happens before super.onDestroy.
          if (eventItem != null && eventItem.getPosition() >= 0) {
               LiveEventBus
                       .get("updateCurrentFragmentListItem")
                       .post(eventItem);
          }
          super.onDestroy();
     }
}
