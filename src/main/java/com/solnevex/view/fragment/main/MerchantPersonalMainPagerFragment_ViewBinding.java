/*
 * Binds MerchantPersonalMainPagerFragment's refresh layout and recycler view from its layout and
 * clears them on unbind. No listeners are attached here, because the fragment sets its own in
 * bindListeners.
 */
package com.solnevex.view.fragment.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MerchantPersonalMainPagerFragment_ViewBinding implements Unbinder {
    public MerchantPersonalMainPagerFragment target;

    @UiThread
    public MerchantPersonalMainPagerFragment_ViewBinding(MerchantPersonalMainPagerFragment target, View source) {
        this.target = target;

        // Throws if either id is missing or has the wrong type, so the fragment's later calls can
        // assume both fields hold views.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantPersonalMainPagerFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
