/*
 * Finds the fans and reading-volume TextViews in the inflated view and assigns them to the
 * fragment. unbind nulls both fields and the fragment reference, and it throws if it is called
 * twice.
 */
package com.solnevex.view.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnevex.R;

import butterknife.internal.Utils;

public class DataFragment_ViewBinding implements Unbinder {

    public DataFragment target;

    @UiThread
    public DataFragment_ViewBinding(DataFragment target, View source) {
        this.target = target;
        // Fails at bind time if either id is absent from the layout or does not name a TextView.
        target.fansNumberTv = Utils.findRequiredViewAsType(source, R.id.fans_number_tv, "field 'fansNumberTv'", TextView.class);
        target.readingVolumeTv = Utils.findRequiredViewAsType(source, R.id.reading_volume_tv, "field 'readingVolumeTv'", TextView.class);
    }

    @CallSuper
    @Override

    public void unbind() {
        DataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fansNumberTv = null;
        target.readingVolumeTv = null;
    }
}
