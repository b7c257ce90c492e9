/*
 * Connects a PersonalNewsFragment to its views: the constructor looks up the refresh layout and
 * the list by id in the root view and assigns them to the fragment's public fields, and unbind
 * drops the fragment reference and nulls both fields.
 */
package com.solnevex.view.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class PersonalNewsFragment_ViewBinding implements Unbinder {
    public PersonalNewsFragment target;

    @UiThread
    public PersonalNewsFragment_ViewBinding(PersonalNewsFragment target, View source) {
        this.target = target;

        // Throws if the id is not found under source or the view is not of the requested class;
        // the quoted text names the field in that message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalNewsFragment target = this.target;
        // Unbinding twice throws here, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
