/*
 * Binds PicturePreviewActivity's viewPager field to the view_pager view under the given root and
 * clears it in unbind. The lookup throws if the id is missing, and a second unbind call throws
 * because activity is already null.
 */
package com.solnevex.view.activity.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solnevex.R;

import butterknife.internal.Utils;

public final class PicturePreviewActivity_ViewBinding implements Unbinder {
    public PicturePreviewActivity activity;


    @UiThread
    public PicturePreviewActivity_ViewBinding(PicturePreviewActivity $activity, View $rootVIew) {
        this.activity = $activity;
        $activity.viewPager = Utils.findRequiredViewAsType($rootVIew, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        PicturePreviewActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;


        activity.viewPager = null;


    }
}
