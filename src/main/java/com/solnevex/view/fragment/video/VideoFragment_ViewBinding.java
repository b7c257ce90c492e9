/*
 * Connects VideoFragment to its layout. The constructor finds each required view, stores it in the
 * fragment's fields, and registers a listener that passes page selection on to onPageChange.
 * unbind clears those fields and removes the listener again. A second unbind throws, because the
 * target is already null by then.
 */
package com.solnevex.view.fragment.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views of VideoFragment and its page-selected callback; unbind undoes both.
 */
public class VideoFragment_ViewBinding implements Unbinder {
    public VideoFragment target;

    public View viewPagerView;
    public ViewPager.OnPageChangeListener pageChangeListener;

    @UiThread
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        target.rootFragmentFakeStatusBar = Utils.findRequiredView(source, R.id.root_fragment_fake_status_bar, "field 'rootFragmentFakeStatusBar'");
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // The pager view is also kept here, so that unbind can remove the listener from this same
        // view after target.viewPager has been nulled.
        viewPagerView = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageChange'");
        target.viewPager = Utils.castView(viewPagerView, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Only onPageSelected is forwarded; the scroll callbacks are left empty.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) viewPagerView).addOnPageChangeListener(pageChangeListener);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        // The target is the marker of a live binding: it is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootFragmentFakeStatusBar = null;
        target.loadingLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
    }
}
