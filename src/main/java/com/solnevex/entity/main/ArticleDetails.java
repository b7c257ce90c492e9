/*
 * Models one row of a multi-type article detail list. The itemType returned by getItemType tells a
 * multi-item adapter which layout to use, and only the fields matching that type are filled. Each
 * constructor picks the type from its argument, so a caller chooses the row kind by choosing the
 * constructor.
 */
package com.solnevex.entity.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArticleDetails implements MultiItemEntity {

    /**
     * Type codes 0 to 5; the adapter maps each one to a layout, so these values must stay
     * distinct.
     */
    public static final int ITEM_TOP_LAYOUT = 0, ITEM_ARTICLE_TITLE = 1, ITEM_ARTICLE_CONTENT = 2, ITEM_ARTICLE_PRAISE = 3, ITEM_DIVIDING_LINE = 4, ITEM_COMMENT = 5;

    private int itemType;
    private ArticleInfo articleInfo;
    private String articleTitle, articleContent;
    /**
     * No constructor sets this; it stays null until setPraiseUserHeadPortraitList is called.
     */
    private List<ImageView> praiseUserHeadPortraitList;
    private MainPageDetailsComment articleComment;

    /**
     * The only constructor that can produce ITEM_ARTICLE_PRAISE or ITEM_DIVIDING_LINE rows; all
     * data fields stay null.
     */
    public ArticleDetails(int itemType) {
        this.itemType = itemType;
    }

    public ArticleDetails(ArticleInfo articleInfo) {
        this.itemType = ITEM_TOP_LAYOUT;
        this.articleInfo = articleInfo;
    }

    /**
     * The flag chooses both type and field: true stores content as the title with type 1, and
     * false stores it as the body with type 2, leaving the other field null.
     */
    public ArticleDetails(boolean itemTitle, String content) {
        this.itemType = itemTitle ? ITEM_ARTICLE_TITLE : ITEM_ARTICLE_CONTENT;
        if (itemTitle) articleTitle = content;
        else {
            articleContent = content;
        }
    }

    public ArticleDetails(MainPageDetailsComment comment) {
        this.itemType = ITEM_COMMENT;
        this.articleComment = comment;
    }

    public MainPageDetailsComment getArticleComment() {
        return articleComment;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    /**
     * setItemType can change this without touching the data fields, so after a change the type may
     * point at a field that was never filled.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<ImageView> getPraiseUserHeadPortraitList() {
        return praiseUserHeadPortraitList;
    }

    public void setArticleComment(MainPageDetailsComment articleComment) {
        this.articleComment = articleComment;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPraiseUserHeadPortraitList(List<ImageView> praiseUserHeadPortraitList) {
        this.praiseUserHeadPortraitList = praiseUserHeadPortraitList;
    }
}
