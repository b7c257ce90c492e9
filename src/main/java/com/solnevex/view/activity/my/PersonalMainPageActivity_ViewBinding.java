/*
 * Binds PersonalMainPageActivity to its layout. The constructor finds each required view under the
 * root, assigns it to the activity's fields, and attaches debounced click listeners that call the
 * activity's handlers. It also adds a page-change listener to the ViewPager and loads the category
 * title array. A view that is both a field and a click target is looked up once with
 * findRequiredView and then cast, so one lookup serves both purposes. unbind undoes all of this
 * one time by nulling the activity's fields and removing every listener added here; a second call
 * throws.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalMainPageActivity_ViewBinding implements Unbinder {
    public PersonalMainPageActivity target;

    /**
     * Each clickable view is kept here so unbind can still detach its listener after the
     * activity's own fields are nulled.
     */
    public View leftView;
    public View rightView;
    public View articleView;
    public View fansView;
    public View followView;
    public View emptyView;
    public View solidView;
    public View pageView;
    /**
     * Held so unbind can remove this exact instance; removeOnPageChangeListener needs the object
     * that was added.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    @UiThread
    public PersonalMainPageActivity_ViewBinding(PersonalMainPageActivity target, View source) {
        this.target = target;

        // Reused for each view that serves as both a field and a click target.
        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_fl, "field 'leftFl' and method 'goBack'");
        // castView checks the found view against FrameLayout and reports the quoted field if the
        // type does not match.
        target.leftFl = Utils.castView(view, R.id.left_fl, "field 'leftFl'", FrameLayout.class);
        leftView = view;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.right_fl, "field 'ellipsisFl' and method 'showReportPopupView'");
        target.ellipsisFl = Utils.castView(view, R.id.right_fl, "field 'ellipsisFl'", FrameLayout.class);
        rightView = view;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showReportPopupView();
            }
        });
        target.ellipsisStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'ellipsisStv'", SuperTextView.class);
        target.searchFl = Utils.findRequiredViewAsType(source, R.id.right1_fl, "field 'searchFl'", FrameLayout.class);
        target.searchStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right1_stv, "field 'searchStv'", SuperTextView.class);
        target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.head_portrait_iv, "field 'headPortraitIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.article_tv, "field 'articleTv' and method 'switchArticleFragment'");
        target.articleTv = Utils.castView(view, R.id.article_tv, "field 'articleTv'", TextView.class);
        articleView = view;
        articleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.switchArticleFragment();
            }
        });
        target.bePraisedTv = Utils.findRequiredViewAsType(source, R.id.be_praised_tv, "field 'bePraisedTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fans_tv, "field 'fansTv' and method 'gotoFollowAndFansActivity'");
        target.fansTv = Utils.castView(view, R.id.fans_tv, "field 'fansTv'", TextView.class);
        fansView = view;
        fansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view so the shared handler can tell the fans counter from the
                // follow counter by id.
                target.gotoFollowAndFansActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'gotoFollowAndFansActivity'");
        target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
        followView = view;
        followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoFollowAndFansActivity(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.empty_stv, "field 'emptyStv' and method 'emptyStvOnClick'");
        target.emptyStv = Utils.castView(view, R.id.empty_stv, "field 'emptyStv'", SuperTextView.class);
        emptyView = view;
        emptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both action buttons pass the tapped view, which their handlers use for the
                // quick-double-tap check.
                target.emptyStvOnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.solid_stv, "field 'solidStv' and method 'solidStvOnClick'");
        target.solidStv = Utils.castView(view, R.id.solid_stv, "field 'solidStv'", SuperTextView.class);
        solidView = view;
        solidView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.solidStvOnClick(clickedView);
            }
        });
        target.personalProfileStv = Utils.findRequiredViewAsType(source, R.id.personal_profile_stv, "field 'personalProfileStv'", SuperTextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageChange'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        pageView = view;
        // Only page selection is forwarded. It fires for swipes, title taps and setCurrentItem
        // calls such as switchArticleFragment, and each time the activity releases all videos.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                target.onPageChange();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        ((ViewPager) pageView).addOnPageChangeListener(pageChangeListener);

        Context context = source.getContext();
        // Read from the root view's context resources, from the same array named by the activity's
        // @BindArray.
        target.categoryArr = context.getResources().getStringArray(R.array.personal_main_page_category_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalMainPageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind throws above instead of touching cleared views.
        this.target = null;

        target.titleTv = null;
        target.leftFl = null;
        target.titleBarLeftStv = null;
        target.ellipsisFl = null;
        target.ellipsisStv = null;
        target.searchFl = null;
        target.searchStv = null;
        target.headPortraitIv = null;
        target.articleTv = null;
        target.bePraisedTv = null;
        target.fansTv = null;
        target.followTv = null;
        target.emptyStv = null;
        target.solidStv = null;
        target.personalProfileStv = null;
        target.magicIndicator = null;
        target.viewPager = null;

        // These calls use this class's own view references, which are still set even though the
        // activity's fields were just nulled.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        articleView.setOnClickListener(null);
        articleView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        followView.setOnClickListener(null);
        followView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
        solidView.setOnClickListener(null);
        solidView = null;
        ((ViewPager) pageView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        pageView = null;
    }
}
