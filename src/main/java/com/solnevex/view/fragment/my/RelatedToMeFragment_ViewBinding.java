/*
 * Connects RelatedToMeFragment to its layout. The constructor finds the refresh layout and the
 * recycler view inside the inflated source and stores them in the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelatedToMeFragment_ViewBinding implements Unbinder {
    public RelatedToMeFragment target;

    @UiThread
    public RelatedToMeFragment_ViewBinding(RelatedToMeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a bad layout fails here, at bind time.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelatedToMeFragment target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
