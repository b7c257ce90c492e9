/*
 * Connects a SimpleMapActivity to its title text, back-arrow text and map view by id. Clicks on
 * the left frame layout go to goBack through a listener that ignores rapid repeat clicks. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.solnevex.view.activity.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SimpleMapActivity_ViewBinding implements Unbinder {

    public SimpleMapActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    public View leftView;

    @UiThread
    public SimpleMapActivity_ViewBinding(SimpleMapActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        // This lookup throws if the layout has no map_view of type MapView, so the layout must
        // include one.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        View leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        this.leftView = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        SimpleMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.mapView = null;

        leftView.setOnClickListener(null);
        leftView = null;
    }
}
