/*
 * Connects a MicroInfoFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's fields and attaches debouncing click listeners to the search and
 * edit views, which call gotoSearchActivity and onViewClicked. unbind reverses this once, clearing
 * the fields and the listeners.
 */
package com.solnevex.view.fragment.microinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MicroInfoFragment_ViewBinding implements Unbinder {
	public MicroInfoFragment target;

	/**
	 * Kept so that unbind can remove the click listeners set on the search and edit views.
	 */
	public View searchView;

	public View editView;

	@UiThread
	public MicroInfoFragment_ViewBinding(final MicroInfoFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the layout lacks the id; the quoted text names the field or method
		// for that error.
		target.rootFragmentFakeStatusBar = Utils.findRequiredView(source, R.id.root_fragment_fake_status_bar, "field 'rootFragmentFakeStatusBar'");
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.search_ll, "method 'gotoSearchActivity'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gotoSearchActivity();
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_edit_zixun, "method 'onViewClicked'");
		editView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MicroInfoFragment target = this.target;
		// A second call throws, because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootFragmentFakeStatusBar = null;
		target.loadingLayout = null;
		target.smartRefreshLayout = null;
		target.recyclerView = null;

		searchView.setOnClickListener(null);
		searchView = null;
		editView.setOnClickListener(null);
		editView = null;
	}
}
