/*
 * Connects a MerchantSearchActivity to its layout. The constructor assigns the five view fields
 * from the source root, and each lookup fails if the id is missing or the view has the wrong
 * class. It gives the left and right title-bar frames debounced listeners that call goBack and
 * search. unbind clears those fields and listeners and throws if called a second time.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

public class MerchantSearchActivity_ViewBinding implements Unbinder {
	public MerchantSearchActivity target;

	/**
	 * The two clickable frames are held here only so unbind can remove their listeners.
	 */
	public View goBackView;
	public View searchView;

	@UiThread
	public MerchantSearchActivity_ViewBinding(final MerchantSearchActivity target, View source) {
		this.target = target;

		View view;
		target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
		target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
		target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		// The frames are not activity fields; only their click methods are bound.
		view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
		goBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.goBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.right_fl, "method 'search'");
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.search();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Nulling target first makes a repeated unbind throw instead of clearing everything twice.
		MerchantSearchActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.searchEt = null;
		target.titleBarLeftStv = null;
		target.titleBarRightStv = null;
		target.loadingLayout = null;
		target.recyclerView = null;

		goBackView.setOnClickListener(null);
		goBackView = null;
		searchView.setOnClickListener(null);
		searchView = null;
	}
}
