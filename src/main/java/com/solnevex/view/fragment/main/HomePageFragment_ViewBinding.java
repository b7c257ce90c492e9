/*
 * Connects a HomePageFragment to its inflated layout. The constructor looks up each required view
 * in source and stores the typed views in the fragment's fields. It sends taps and page selection
 * to the fragment's methods. The binding also keeps its own references to every view it attached a
 * listener to, so unbind can detach exactly those listeners and clear the fragment's fields. Each
 * instance is built once for one view tree and may be unbound only once.
 */
package com.solnevex.view.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null target is how unbind detects a repeated
     * call.
     */
    public HomePageFragment target;
    public View menuIvView;
    public View viewPagerView;
    /**
     * Kept so unbind can remove this same listener instance, because removeOnPageChangeListener
     * matches by instance and a new listener would not detach the one added here.
     */
    public ViewPager.OnPageChangeListener viewPagerChangeListener;
    public View searchLlView;
    public View ivMoreView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ids fails here at bind time instead of leaving a null field for later.
        target.rootFragmentFakeStatusBar = Utils.findRequiredView(source, R.id.root_fragment_fake_status_bar, "field 'rootFragmentFakeStatusBar'");
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // The description names both the field and the click method and shows up in the exception
        // message if the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_edit_zixun, "field 'menuIv' and method 'onViewClicked'");
        target.menuIv = Utils.castView(view, R.id.iv_edit_zixun, "field 'menuIv'", ImageView.class);
        menuIvView = view;
        // Taps go through a debouncing listener before reaching onViewClicked, so a rapid repeat
        // tap is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageChange'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Only onPageSelected is passed on; scroll callbacks are ignored, so onPageChange runs
        // once per selected page, for example when swiping from page 0 to page 1.
        viewPagerChangeListener = new ViewPager.OnPageChangeListener() {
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
        ((ViewPager) view).addOnPageChangeListener(viewPagerChangeListener);
        // search_ll and iv_more have no fragment field; the binding holds them only so their
        // listeners can be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.search_ll, "method 'gotoSearchActivity'");
        searchLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearchActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'gotoAllChannelsActivity'");
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAllChannelsActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // Fails fast on a second unbind; because target is nulled before the fields are cleared,
        // any repeated call reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootFragmentFakeStatusBar = null;
        target.loadingLayout = null;
        target.magicIndicator = null;
        target.menuIv = null;
        target.viewPager = null;
        // Removing the listeners drops the views' references to the fragment, which the anonymous
        // listeners hold through the captured target.
        menuIvView.setOnClickListener(null);
        menuIvView = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerChangeListener);
        viewPagerChangeListener = null;
        viewPagerView = null;
        searchLlView.setOnClickListener(null);
        searchLlView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
