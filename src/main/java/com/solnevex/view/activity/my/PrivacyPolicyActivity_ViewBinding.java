/*
 * Connects a PrivacyPolicyActivity to its layout. The constructor stores the root LinearLayout,
 * the title text and the left title-bar icon on the activity, and routes clicks on the left frame
 * to goBack. unbind clears those fields and the listener one time and throws on a second call.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    public PrivacyPolicyActivity target;

    public View leftView;

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        this.target = target;


        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);

        // The frame is kept only here, not on the activity, so unbind can remove its debounced
        // listener.
        leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so any later unbind is caught by the check above.
        this.target = null;

        target.rootView = null;
        target.titleTv = null;
        target.titleBarLeftStv = null;

        leftView.setOnClickListener(null);
        leftView = null;
    }
}
