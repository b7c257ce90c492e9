/*
 * Attached popup listing publish actions built from three parallel arrays: titles, icons and
 * target activities, matched by index. loadMenuItems filters these by the current user's type and
 * auth status and feeds them to the adapter. A tap dismisses the popup and starts the entry's
 * activity. The two video entries share one activity and add a videoType extra to tell them apart.
 * onCreate creates the adapter before setListeners and loadMenuItems, since both use it.
 */
package com.solnevex.view.custom;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.solnevex.R;
import com.solnevex.adapter.popup.CustomMenuAdapter;
import com.solnevex.entity.main.MenuItem;
import com.solnevex.view.activity.main.PublishMicroInfoActivity;
import com.solnevex.view.activity.main.WriteAnArticleActivity;
import com.solnevex.view.activity.video.PublishSmVideoActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义菜单面板，用于显示发布内容的相关操作，目前适合小视频、视频空间、微资讯、图文，后面有其它需要添加的可以直接在menuTitleResIds、menuIconResIds、menuClasses加入标题、图标、跳转Activity.class
 */
public class CustomMenuAttachPopup extends AttachPopupView {
    public final Context context;
    /**
     * Index i in all three arrays describes one entry; the loop runs over this array's length, so
     * the others must be at least as long.
     */
    public final int[] menuTitleResIds = new int[]{R.string.micro_information_str, R.string.write_an_article_str, R.string.small_video_str, R.string.video_space_str};
    public final int[] menuIconResIds = new int[]{R.drawable.png_menu_micro_information_icon, R.drawable.png_menu_write_an_article_icon, R.drawable.png_menu_small_video_icon, R.drawable.png_menu_video_icon};
    /**
     * PublishSmVideoActivity appears twice; onMenuItemClick tells the two entries apart with a
     * videoType extra.
     */
    public final Class<?>[] menuClasses = new Class<?>[]{PublishMicroInfoActivity.class, WriteAnArticleActivity.class, PublishSmVideoActivity.class, PublishSmVideoActivity.class};

    public CustomMenuAdapter adapter;

    public CustomMenuAttachPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The empty override leaves out the base class's background.
     */
    @Override
    public void applyBg() {

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_menu_attach_popup;
    }

    @Override
    public void onCreate() {
        initRecyclerView();
        setListeners();
        loadMenuItems();
    }

    /**
     * The videoType extra is added only when isPutExtra is true; otherwise msg is ignored.
     */
    public final void startTargetActivity(Class<?> startActivityClass, boolean isPutExtra, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, startActivityClass);
        if (isPutExtra) {
            //小视频、视频空间
            intent.putExtra("videoType", msg);
        }
        context.startActivity(intent);
    }

    public final void loadMenuItems() {
        List<MenuItem> menuItems = new ArrayList<>();

        for (int i = 0; i < menuTitleResIds.length; i++) {
            // Example: type 1 with authStatus 1 keeps all four entries. Type 1 with authStatus 0
            // keeps micro information and small video. Type 0 or 2 keeps those same two whatever
            // the auth status.
            if (UserManager.getUserInfo().getType() == 0 || UserManager.getUserInfo().getType() == 2) {
                if (menuTitleResIds[i] == R.string.write_an_article_str || menuTitleResIds[i] == R.string.video_space_str) {
                    continue;
                }
            }
            if ((menuTitleResIds[i] == R.string.write_an_article_str || menuTitleResIds[i] == R.string.video_space_str) && UserManager.getUserInfo().getAuthStatus() != 1) {
                continue;
            }
            MenuItem item = new MenuItem(menuIconResIds[i], StringUtils.getString(menuTitleResIds[i]), menuClasses[i]);
            menuItems.add(item);
        }

        adapter.setNewData(menuItems);
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.menu_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_0_point_5)
                .colorResId(R.color.color_9AABB8)
                .marginResId(R.dimen.dp_5)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        // Starts empty and is filled by loadMenuItems.
        adapter = new CustomMenuAdapter(null);
        recyclerView.setAdapter(adapter);

        // 不响应滚动
        recyclerView.setNestedScrollingEnabled(false);
    }

    public final void setListeners() {
        adapter.setOnItemClickListener(this::onMenuItemClick);
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // dismiss() runs before the lookup, so it happens even when the item or its class is null.
        dismiss();

        MenuItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        Class<?> itemClass = item.getItemClass();
        if (itemClass == null) {
            return;
        }

        boolean isPutExtra = false;
        String msg = null;

        //特殊处理
        if (context.getString(R.string.small_video_str).equals(item.getMenuName())) {
            //小视频
            isPutExtra = true;
            // Small video sends "0" and video space sends "1" as the videoType extra.
            msg = "0";
        } else if (context.getString(R.string.video_space_str).equals(item.getMenuName())) {
            //视频空间
            isPutExtra = true;
            msg = "1";
        }
        startTargetActivity(itemClass, isPutExtra, msg);
    }
}
