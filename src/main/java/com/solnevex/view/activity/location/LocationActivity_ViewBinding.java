/*
 * Binds LocationActivity's title bar, refresh layout and list fields to views in the root and
 * routes clicks on the left and right frames to the activity's single onClick(View), which must
 * tell them apart by the view passed in. Only the two frames are held here, because they carry
 * listeners. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package com.solnevex.view.activity.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LocationActivity_ViewBinding implements Unbinder {
    public LocationActivity activity;


    public View leftFlView;


    public View rightFlView;


    @UiThread
    public LocationActivity_ViewBinding(LocationActivity $activity, View $rootVIew) {
        this.activity = $activity;
        $activity.titleTv = Utils.findRequiredViewAsType($rootVIew, R.id.title_tv, "field 'titleTv'", TextView.class);
        $activity.titleBarLeftStv = Utils.findRequiredViewAsType($rootVIew, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        $activity.titleBarRightStv = Utils.findRequiredViewAsType($rootVIew, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
        $activity.smartRefreshLayout = Utils.findRequiredViewAsType($rootVIew, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        $activity.recyclerView = Utils.findRequiredViewAsType($rootVIew, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        // These frames have no activity field; the view is kept only so that unbind can remove its
        // listener. The string names the method in the exception thrown when the id is absent.
        leftFlView = Utils.findRequiredView($rootVIew, R.id.left_fl, "method 'onClick'");
        leftFlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                $activity.onClick(v);
            }
        });

        rightFlView = Utils.findRequiredView($rootVIew, R.id.right_fl, "method 'onClick'");
        rightFlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                $activity.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        LocationActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing activity first is what makes a second unbind call throw instead of nulling the
        // fields again.
        this.activity = null;


        activity.titleTv = null;


        activity.titleBarLeftStv = null;


        activity.titleBarRightStv = null;


        activity.smartRefreshLayout = null;


        activity.recyclerView = null;


        leftFlView.setOnClickListener(null);
        leftFlView = null;

        rightFlView.setOnClickListener(null);
        rightFlView = null;

    }
}
