/*
 * Connects a MerchantMainPageActivity to its inflated layout. The constructor finds each required
 * view under the given source root, stores it in the activity's fields and attaches debounced
 * click listeners that forward to the activity's handler methods. It then loads the page title
 * array from resources. The clickable views are also kept in this binding's own fields so that
 * unbind can detach their listeners later. unbind may run once after construction: it nulls the
 * activity's view fields and the listeners, and a second call throws.
 */
package com.solnevex.view.activity.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MerchantMainPageActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks the binding as already
	 * released.
	 */
	public MerchantMainPageActivity target;

	/**
	 * Each view here received a click listener and is held only so unbind can remove it; the
	 * telephone and map navigation views exist nowhere else, because the activity has no field for
	 * them.
	 */
	public View mapNavigationView;
	public View ellipsisView;
	public View followView;
	public View searchView;
	public View goBackView;
	public View telephoneView;

	@UiThread
	public MerchantMainPageActivity_ViewBinding(final MerchantMainPageActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is absent from source or the view has another
		// class; the description string names the field in that error.
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
		target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
		target.merchantNameTv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchantNameTv'", TextView.class);
		target.praiseCountTv = Utils.findRequiredViewAsType(source, R.id.praise_count_tv, "field 'praiseCountTv'", TextView.class);
		target.followAndFansCountTv = Utils.findRequiredViewAsType(source, R.id.follow_and_fans_count_tv, "field 'followAndFansCountTv'", TextView.class);
		// Each clickable view is found once, cast into the activity field, remembered here for
		// unbind and then given a listener; the local view variable is reused for every such view.
		view = Utils.findRequiredView(source, R.id.follow_stv, "field 'followStv' and method 'follow'");
		target.followStv = Utils.castView(view, R.id.follow_stv, "field 'followStv'", SuperTextView.class);
		followView = view;
		// DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not call
		// follow twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.follow();
			}
		});
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		view = Utils.findRequiredView(source, R.id.go_back_stv, "field 'goBackStv' and method 'goBack'");
		target.goBackStv = Utils.castView(view, R.id.go_back_stv, "field 'goBackStv'", SuperTextView.class);
		goBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.goBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.search_stv, "field 'searchStv' and method 'gotoMerchantSearchActivity'");
		target.searchStv = Utils.castView(view, R.id.search_stv, "field 'searchStv'", SuperTextView.class);
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoMerchantSearchActivity();
			}
		});
		view = Utils.findRequiredView(source, R.id.ellipsis_stv, "field 'ellipsisStv' and method 'showReportPopupView'");
		target.ellipsisStv = Utils.castView(view, R.id.ellipsis_stv, "field 'ellipsisStv'", SuperTextView.class);
		ellipsisView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showReportPopupView();
			}
		});
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
		// Only the call handler is bound for telephone_tv, and likewise only navigation for
		// map_navigation_tv; neither view is written to an activity field.
		view = Utils.findRequiredView(source, R.id.telephone_tv, "method 'call'");
		telephoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.call();
			}
		});
		view = Utils.findRequiredView(source, R.id.map_navigation_tv, "method 'navigation'");
		mapNavigationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.navigation();
			}
		});
		// The title strings come from a resource array rather than a view and are read through the
		// source view's context; unbind does not clear titleArr.
		Context context = source.getContext();
		Resources resources = context.getResources();
		target.titleArr = resources.getStringArray(R.array.merchant_main_page_title_array);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copying target into a local and nulling the field before anything else makes a second
		// call fail fast with the exception below.
		MerchantMainPageActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.loadingLayout = null;
		target.appBarLayout = null;
		target.coverIv = null;
		target.merchantNameTv = null;
		target.praiseCountTv = null;
		target.followAndFansCountTv = null;
		target.followStv = null;
		target.toolbar = null;
		target.goBackStv = null;
		target.searchStv = null;
		target.ellipsisStv = null;
		target.magicIndicator = null;
		target.viewPager = null;

		// Removing each listener drops the view's reference to the anonymous listener, which
		// refers to the activity, so the views no longer call into the released activity.
		followView.setOnClickListener(null);
		followView = null;
		goBackView.setOnClickListener(null);
		goBackView = null;
		searchView.setOnClickListener(null);
		searchView = null;
		ellipsisView.setOnClickListener(null);
		ellipsisView = null;
		telephoneView.setOnClickListener(null);
		telephoneView = null;
		mapNavigationView.setOnClickListener(null);
		mapNavigationView = null;
	}
}
