/*
 * Centered popup that shows a list of article categories in a four-column grid. When a category is
 * tapped, the popup closes itself and posts that category's id on the "getArticleCategoryId"
 * event-bus channel. onCreate runs initViews, initRecyclerView and setListeners in that order,
 * because the grid needs the found view and the listener needs the built adapter.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.CenterPopupView;
import com.solnevex.R;
import com.solnevex.adapter.popup.ArticleCategoryAdapter;
import com.solnevex.entity.main.ArticleCategory;

import java.util.List;

public class ArticleCategoryCenterPopup extends CenterPopupView {
    public ArticleCategoryAdapter adapter;
    public List<ArticleCategory> categories;

    public ArticleCategoryCenterPopup(@NonNull Context context, List<ArticleCategory> categories) {
        super(context);
        this.categories = categories;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_article_category;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        initRecyclerView();
        setListeners();
    }

    public RecyclerView recyclerView;

    public final void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter is built over the exact list passed to the constructor.
        adapter = new ArticleCategoryAdapter(categories);
        recyclerView.setAdapter(adapter);
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.category_rv);
    }

    public final void setListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads through the field, not the same-named parameter; a null item ends the click
        // without dismissing the popup.
        ArticleCategory item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        // Dismisses first and then posts the id, so receivers get it while the popup is already
        // closing.
        dismiss();
        LiveEventBus.get("getArticleCategoryId").post(item.getId());
    }
}
