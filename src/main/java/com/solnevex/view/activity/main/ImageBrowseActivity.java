/*
 * A full-screen image pager that gets its image list from an event bus, not from the launching
 * intent. start passes only the index to show. init reads that index and then subscribes to a
 * sticky URL-list event and a photo-tap event. When the list arrives, setupViewPager builds the
 * adapter and jumps to the stored index. A null or empty list, or any photo tap, closes the screen
 * with the scale-out animation.
 */
package com.solnevex.view.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.app.ui.base.BaseMVCActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.solnevex.adapter.main.ImageBrowseAdapter;
import com.solnevex.entity.event.EventGetUrlList;

import java.util.List;

import app.util.StatusBarUtils;

/**
 * 图片浏览页面。
 * <p>通过 {@link EventGetUrlList} 事件接收图片地址列表，
 * 使用 {@link ImageBrowseAdapter} 渲染 ViewPager。</p>
 */
public class ImageBrowseActivity extends BaseMVCActivity {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public List<String> urlList;
    public int currentPosition;

    public static void start(Context context, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ImageBrowseActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
        // The transition is applied only when the context is an Activity; other contexts start the
        // screen without it. An exit animation of 0 leaves the caller unanimated.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_scale_alpha_in, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void injectViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_black);
    }

    @Override
    public void init() {
        // This must come first, because a sticky event can be handled as soon as observing starts
        // and setupViewPager reads currentPosition.
        readPositionFromIntent();
        observeEvents();
    }

    /**
     * 退出页面并执行结束动画。
     */
    public final void exitWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.activity_scale_alpha_out);
    }

    /**
     * 读取目标展示图片的下标。
     */
    public final void readPositionFromIntent() {
        // Defaults to 0, the first image, when the intent has no position extra.
        currentPosition = getIntent().getIntExtra("position", 0);
    }

    /**
     * 根据接收到的 URL 列表初始化 ViewPager 与适配器。
     */
    public final void setupViewPager() {
        ImageBrowseAdapter adapter = new ImageBrowseAdapter(this, urlList);
        viewPager.setAdapter(adapter);
        // ViewPager clamps the index into range; for example, position 7 with 5 URLs shows the
        // last image.
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * 监听 LiveEventBus 事件，接收图片地址列表与点击关闭指令。
     */
    public final void observeEvents() {
        LiveEventBus.get("getUrlList", EventGetUrlList.class)
                .observeSticky(this, event -> {
                    if (event == null || event.getUrlList() == null || event.getUrlList().isEmpty()) {
                        exitWithAnimation();
                        return;
                    }
                    urlList = event.getUrlList();
                    setupViewPager();
                });
        // This observation is not sticky, so only taps posted while this screen is observing close
        // it.
        LiveEventBus.get("onPhotoTap").observe(this, o -> exitWithAnimation());
    }
}
