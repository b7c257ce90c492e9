/*
 * Looks up the fragment's LoadingLayout and RecyclerView in the inflated view and stores them in
 * the fragment's fields. unbind nulls both fields and drops the fragment reference.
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

public class CommonProblemFragment_ViewBinding implements Unbinder {

    public CommonProblemFragment target;

    @UiThread
    public CommonProblemFragment_ViewBinding(CommonProblemFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and
        // names the quoted field in its message.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.commonProblemRv = Utils.findRequiredViewAsType(source, R.id.common_problem_rv, "field 'commonProblemRv'", RecyclerView.class);
    }

    @CallSuper
    @Override

    public void unbind() {
        CommonProblemFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.loadingLayout = null;
        target.commonProblemRv = null;
    }
}
