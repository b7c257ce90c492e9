/*
 * Connects NearbyFragment to its layout. The constructor stores the four views the fragment uses
 * in its fields. It adds a page-change listener to the ViewPager that calls onPageChange when a
 * page is selected, and a debounced click listener on the search area that calls
 * gotoSearchActivity. unbind undoes all of this once and throws if it is called again.
 */
package com.solnevex.view.fragment.nearby;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NearbyFragment_ViewBinding implements Unbinder {
    public NearbyFragment target;

    /**
     * Held only so unbind can remove the click listener; the search area is not a field of the
     * fragment.
     */
    public View searchView;
    /**
     * Kept together with pageChangeListener so that unbind detaches exactly the listener instance
     * added here.
     */
    public View viewPagerView;
    public ViewPager.OnPageChangeListener pageChangeListener;

    @UiThread
    public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
        this.target = target;

        target.rootFragmentFakeStatusBar = Utils.findRequiredView(source, R.id.root_fragment_fake_status_bar, "field 'rootFragmentFakeStatusBar'");
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // Found once as a plain View and then cast, so one reference serves both the fragment
        // field and the listener registration.
        viewPagerView = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageChange'");
        target.viewPager = Utils.castView(viewPagerView, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Only page selection is forwarded to the fragment; the scroll callbacks are left
            // empty.
            @Override
            public void onPageSelected(int position) {
                target.onPageChange();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        ((ViewPager) viewPagerView).addOnPageChangeListener(pageChangeListener);
        searchView = Utils.findRequiredView(source, R.id.search_ll, "method 'gotoSearchActivity'");
        // The debouncing listener drops rapid repeat taps, so a double tap opens search only once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearchActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyFragment target = this.target;
        // Clearing target before the cleanup makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootFragmentFakeStatusBar = null;
        target.loadingLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
