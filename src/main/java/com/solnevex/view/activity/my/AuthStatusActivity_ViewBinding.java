/*
 * Binds AuthStatusActivity to its layout. Five required views, including the ViewStub, are
 * assigned to the activity's fields, and the back area is wired to goBack through a debounced
 * listener. The views inside the stub are not bound here; the activity finds them itself after
 * inflating. unbind nulls the target and the five fields, then detaches the back listener, and
 * throws if called twice.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthStatusActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind checks it to reject a repeated call.
     */
    public AuthStatusActivity target;

    public View backView;

    @UiThread
    public AuthStatusActivity_ViewBinding(AuthStatusActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(
                source,
                R.id.title_tv,
                "field 'titleTv'",
                TextView.class
        );
        target.titleBarLeftStv = Utils.findRequiredViewAsType(
                source,
                R.id.title_bar_left_stv,
                "field 'titleBarLeftStv'",
                SuperTextView.class
        );
        target.statusIv = Utils.findRequiredViewAsType(
                source,
                R.id.status_iv,
                "field 'statusIv'",
                ImageView.class
        );
        target.statusTv = Utils.findRequiredViewAsType(
                source,
                R.id.status_tv,
                "field 'statusTv'",
                TextView.class
        );
        // Only the stub itself is bound; once inflated it is replaced in the hierarchy, and the
        // field keeps the stub object.
        target.viewStub = Utils.findRequiredViewAsType(
                source,
                R.id.view_stub,
                "field 'viewStub'",
                ViewStub.class
        );

        View backView = Utils.findRequiredView(
                source,
                R.id.left_fl,
                "method 'goBack'"
        );
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthStatusActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.statusIv = null;
        target.statusTv = null;
        target.viewStub = null;

        // Clearing the listener first stops the back view from keeping the activity reachable
        // after unbind.
        backView.setOnClickListener(null);
        backView = null;
    }
}
