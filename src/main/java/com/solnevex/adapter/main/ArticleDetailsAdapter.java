/*
 * Binds article detail rows of six view types, each mapped to its own layout in the constructor,
 * and fills them in convert by switching on the holder's view type. The content row hosts a
 * WebView that is configured and pointed at the bundled article.html only once, guarded by the
 * shared mIsLoaded flag, with the article text handed to the page through a JavaScript interface.
 * Font size is kept in preferences under "webFontSize": setFontSize pushes a value into the page,
 * and when a view-type-2 row reattaches, requestFontSize reads the page's size and re-pushes the
 * stored one if they differ. Click listeners for author and comment widgets are registered once
 * per holder at creation.
 */
package com.solnevex.adapter.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.app.utils.MySPUtils;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.entity.jsinterface.JsInterface;
import com.solnevex.entity.main.ArticleDetails;
import com.solnevex.entity.main.ArticleInfo;
import com.solnevex.entity.main.MainPageDetailsComment;
import com.solnevex.view.activity.main.ArticlePraiseListActivity;

import user.UserManager;

import java.util.List;

import app.util.DensityUtils;
import app.util.ImageLoader;

/**
 * 文章详情适配器
 */
public class ArticleDetailsAdapter extends BaseMultiItemQuickAdapter<ArticleDetails, BaseViewHolder> {
    // webView是否加载过布局
    public boolean mIsLoaded = false;

    /**
     * Every item must report one of these six types, because convert and onCreateDefViewHolder
     * both switch on the same constants.
     */
    public ArticleDetailsAdapter(List<ArticleDetails> data) {
        super(data);

        addItemType(ArticleDetails.ITEM_TOP_LAYOUT, R.layout.article_top_layout);
        addItemType(ArticleDetails.ITEM_ARTICLE_TITLE, R.layout.article_title_layout);
        addItemType(ArticleDetails.ITEM_ARTICLE_CONTENT, R.layout.article_content_layout);
        addItemType(ArticleDetails.ITEM_ARTICLE_PRAISE, R.layout.article_praise_list_layout);
        addItemType(ArticleDetails.ITEM_DIVIDING_LINE, R.layout.content_comment_dividing_line);
        addItemType(ArticleDetails.ITEM_COMMENT, R.layout.details_page_comment_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ArticleDetails item) {
        // ITEM_DIVIDING_LINE falls through to default, so its layout is shown exactly as inflated.
        switch (helper.getItemViewType()) {
            case ArticleDetails.ITEM_TOP_LAYOUT:
                ArticleInfo articleInfo = item.getArticleInfo();
                // With no ArticleInfo the top row's views are left untouched, so a recycled holder
                // keeps whatever it last showed.
                if (articleInfo != null) {
                    helper.setText(R.id.author_nickname_tv, articleInfo.getNickname())
                            .setText(R.id.personal_profile_tv, articleInfo.getDate());
                    SuperTextView followStv = helper.getView(R.id.follow_stv);
                    // The follow button is hidden only when a user is logged in and that user
                    // wrote the article; with no current user the follow state is shown.
                    if (UserManager.getCurrentUser() != null &&
                            UserManager.getCurrentUser().getUserId() == articleInfo.getUserId()) {
                        // 是否是自己
                        followStv.setVisibility(View.GONE);
                    } else {
                        // Only an isFollow of 1 counts as followed (grey fill, followed text); any
                        // other value gets the blue fill and follow text.
                        if (articleInfo.getIsFollow() == 1) {
                            // 已关注
                            followStv.setSolid(ColorUtils.getColor(R.color.color_DFE5E9));
                            followStv.setText(StringUtils.getString(R.string.followed_str));
                        } else {
                            followStv.setSolid(ColorUtils.getColor(R.color.color_179AFE));
                            followStv.setText(StringUtils.getString(R.string.follow_str));
                        }
                        followStv.setVisibility(View.VISIBLE);
                    }

                    // Falls back to an empty string when there is no image list or it is empty;
                    // otherwise only the first image is used as the cover.
                    String cover = "";
                    if (articleInfo.getSingleImgList() != null && !articleInfo.getSingleImgList().isEmpty()) {
                        cover = articleInfo.getSingleImgList().get(0);
                    }
                    // 文章封面
                    ImageLoader.loadImage(helper.getView(R.id.article_cover_iv), cover);
                    // 作者头像
                    ImageLoader.loadHeadPortrait(helper.getView(R.id.author_head_portrait_iv), articleInfo.getHeadPortrait());
                }
                break;
            case ArticleDetails.ITEM_ARTICLE_TITLE:
                helper.setText(R.id.article_title_tv, item.getArticleTitle());
                break;
            case ArticleDetails.ITEM_ARTICLE_CONTENT:
                // Loading only on the first bind keeps later rebinds, such as after a data
                // refresh, from reloading the page and registering the JavaScript interface again.
                if (!mIsLoaded) {
                    WebView webView = helper.getView(R.id.web_view);
                    // Setup has to come before loadUrl, because a JavaScript interface added to a
                    // WebView becomes visible to pages loaded after it is added.
                    setupWebView(webView, item.getArticleContent());
                    webView.loadUrl("file:///android_asset/article.html");
                    mIsLoaded = true;
                }
                break;
            case ArticleDetails.ITEM_ARTICLE_PRAISE:
                helper.setText(R.id.praise_count_tv, mContext.getString(R.string.n_personal_likes_str, 0));
                bindPraiseUsers(helper, item);
                break;
            case ArticleDetails.ITEM_COMMENT:
                MainPageDetailsComment mainPageDetailsComment = item.getArticleComment();
                if (mainPageDetailsComment != null) {
                    // The reply label puts the count in front of the reply text only when it is
                    // above zero: 3 replies give "3" plus the text, 0 gives the text alone.
                    helper.setText(R.id.nickname_tv, mainPageDetailsComment.getNickname())
                            .setText(R.id.praise_tv, String.valueOf(mainPageDetailsComment.getPraiseNum()))
                            .setText(R.id.comment_content_tv, mainPageDetailsComment.getContent())
                            .setText(R.id.date_tv, mContext.getString(R.string.comment_date_str,
                                    mainPageDetailsComment.getDate()))
                            .setText(R.id.reply_count_stv, String.format("%s%s", mainPageDetailsComment.getReplyNum() > 0 ?
                                    mainPageDetailsComment.getReplyNum() : "", StringUtils.getString(R.string.reply_str)));
                    TextView praiseTv = helper.getView(R.id.praise_tv);
                    // The praise view is selected only when isPraise is exactly 1.
                    praiseTv.setSelected(mainPageDetailsComment.getIsPraise() == 1);

                    // 头像
                    ImageLoader.loadHeadPortrait(helper.getView(R.id.head_portrait_iv), mainPageDetailsComment.getHeadPortrait());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定点赞用户
     *
     * @param helper holder
     * @param item   文章详情条目
     */
    public final void bindPraiseUsers(BaseViewHolder helper, ArticleDetails item) {
        LinearLayout praiseUserLl = helper.getView(R.id.praise_user_ll);
        // A recycled holder may still hold avatars from an earlier bind, so clearing first keeps
        // them from piling up.
        praiseUserLl.removeAllViews();
        if (item.getPraiseUserHeadPortraitList() != null &&
                !item.getPraiseUserHeadPortraitList().isEmpty()) {
            // The list holds ready-made views that are added as they are; a view can have only one
            // parent, so each must not already sit in another layout.
            for (int i = 0, len = item.getPraiseUserHeadPortraitList().size(); i < len; i++) {
                praiseUserLl.addView(item.getPraiseUserHeadPortraitList().get(i));
            }
        } else {
            // When no avatars are supplied, six 34dp ImageViews with 2dp start and end margins are
            // built, and only the sixth (i == 5) opens the praise list when clicked.
            for (int i = 0; i < 6; i++) {
                ImageView imageView = new ImageView(mContext);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(34.0F), DensityUtils.dp2px(34.0F));
                layoutParams.setMarginStart(DensityUtils.dp2px(2.0F));
                layoutParams.setMarginEnd(DensityUtils.dp2px(2.0F));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadHeadPortrait(imageView, "http://img3.imgtn.bdimg.com/it/u=1107263072,1224997471&fm=26&gp=0.jpg");
                praiseUserLl.addView(imageView);
                if (i == 5) {
                    // 查看按钮点赞列表
                    imageView.setOnClickListener(this::openPraiseList);
                }
            }
        }
    }

    /**
     * 打开点赞列表
     */
    private void openPraiseList(View v) {
        // The clicked view is ignored; the praise list screen opens the same way from any caller.
        ArticlePraiseListActivity.start(mContext);
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView(WebView webView, String articleContent) {
        // The page reaches the interface as "qdh", built from the web view, the article text and
        // the stored size (1 is the fallback passed when none is saved); zoom is turned off, while
        // the wide viewport and overview mode make the page fit the screen width.
        WebSettings webSettings = webView.getSettings();
        // 设置js 交互接口
        webView.addJavascriptInterface(new JsInterface(webView, articleContent,
                MySPUtils.getInt2("webFontSize", 1)), "qdh");
        // 设置js 可用
        webSettings.setJavaScriptEnabled(true);
        // 设置显示缩放控制条
        webSettings.setDisplayZoomControls(false);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 设置内置缩放控制
        webSettings.setBuiltInZoomControls(false);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * 设置正文大小
     */
    public void setFontSize(int whichFontSize) {
        // Position 2 is hard-coded as the WebView row; when no view is found there the call does
        // nothing, so a size change is not applied until the row reattaches.
        WebView webView = (WebView) getViewByPosition(2, R.id.web_view);
        if (webView == null) return;

        // For example, whichFontSize 3 produces "javascript:setFontSize(3)"; whatever the script
        // returns is dropped.
        webView.evaluateJavascript("javascript:setFontSize(" + whichFontSize + ")", ArticleDetailsAdapter::ignoreJsResult);
    }

    /**
     * Empty callback for evaluateJavascript; being static, the method reference does not capture
     * the adapter.
     */
    public static void ignoreJsResult(String value) {

    }

    /**
     * 请求当前正文大小
     */
    public final void requestFontSize(WebView webView) {
        // evaluateJavascript is asynchronous, so the size arrives later in the callback as the
        // script's result in string form.
        webView.evaluateJavascript("javascript:getFontSize()", value -> applyFontSizeResult(value));
    }

    private void applyFontSizeResult(String value) {
        // A "null" result (for example, when the page has no getFontSize yet) means there is
        // nothing to compare; any other value must be a plain integer string such as "2", or
        // parseInt throws.
        if (value == null || "null".equals(value)) return;

        int result = Integer.parseInt(value);
        int webFontSize = MySPUtils.getInt2("webFontSize", 1);
        // Example: the page reports 1 while 3 is stored, so setFontSize(3) runs; when both are 3
        // no further script call is made.
        if (result != webFontSize) {
            setFontSize(webFontSize);
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Registering child click listeners here runs once per holder rather than on every bind,
        // and the clicks reach the adapter's child-click handler.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        switch (viewType) {
            case ArticleDetails.ITEM_TOP_LAYOUT:
                holder.addOnClickListener(R.id.author_head_portrait_iv)
                        .addOnClickListener(R.id.author_nickname_tv)
                        .addOnClickListener(R.id.personal_profile_tv)
                        .addOnClickListener(R.id.follow_stv);
                break;
            case ArticleDetails.ITEM_COMMENT:
                holder.addOnClickListener(R.id.head_portrait_iv)
                        .addOnClickListener(R.id.nickname_tv)
                        .addOnClickListener(R.id.praise_tv);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only type-2 holders, which must contain R.id.web_view, are synced, and only after the
        // page has been loaded once, since before that there is nothing to query.
        if (holder.getItemViewType() != 2) return;
        if (!mIsLoaded) return;

        requestFontSize(holder.getView(R.id.web_view));
    }
}
