/*
 * Finds the LoadingLayout and the RecyclerView with id recycler_view, and stores them in the
 * fragment's loadingLayout and fansRv fields. unbind clears both fields and the fragment
 * reference.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.Utils;

public class FansFragment_ViewBinding implements Unbinder {

    public FansFragment target;

    @UiThread
    public FansFragment_ViewBinding(FansFragment target, View source) {
        this.target = target;
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        // The layout id recycler_view maps to the field fansRv; a missing view or one of the wrong
        // type fails here at bind time.
        target.fansRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'fansRv'", RecyclerView.class);
    }

    @CallSuper
    @Override

    public void unbind() {
        FansFragment target = this.target;
        // Calling unbind a second time throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingLayout = null;
        target.fansRv = null;
    }
}
