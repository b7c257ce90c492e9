/*
 * Binds RecommendFragment's refresh layout, typed as MySmartRefreshLayout, and its recycler view;
 * unbind sets both back to null and may run only once.
 */
package com.solnevex.view.fragment.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.MySmartRefreshLayout;

import butterknife.internal.Utils;

public final class RecommendFragment_ViewBinding implements Unbinder {
    public RecommendFragment target;

    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the view, so smart_refresh_layout must be a
        // MySmartRefreshLayout or binding throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target before clearing the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
