/*
 * Binds the topic details list fragment's refresh layout and recycler view into its fields, and
 * unbind nulls them again; unlike the other bindings, unbind here carries no CallSuper mark.
 */
package com.solnevex.view.fragment.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.MySmartRefreshLayout;

import butterknife.internal.Utils;

public final class TopicDetailsListFragment_ViewBinding implements Unbinder {
    public TopicDetailsListFragment target;

    @UiThread
    public TopicDetailsListFragment_ViewBinding(TopicDetailsListFragment target, View source) {
        this.target = target;
        // The refresh layout found here must be a MySmartRefreshLayout, or the lookup throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", MySmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TopicDetailsListFragment target = this.target;
        // Unbinding twice is an error, since the first call clears the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
