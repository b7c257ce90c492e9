/*
 * Binds SearchKeywordFragment's recycler view from its layout and clears it on unbind, which
 * throws if called a second time.
 */
package com.solnevex.view.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;

import butterknife.internal.Utils;

public class SearchKeywordFragment_ViewBinding implements Unbinder {
    public SearchKeywordFragment target;

    @UiThread
    public SearchKeywordFragment_ViewBinding(SearchKeywordFragment target, View source) {
        this.target = target;

        // Throws at bind time if recycler_view is missing or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKeywordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
