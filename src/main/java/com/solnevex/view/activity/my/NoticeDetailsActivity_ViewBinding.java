/*
 * Connects a NoticeDetailsActivity to its layout. The constructor stores the title text, the left
 * title-bar icon, the LoadingLayout and the MyWebView on the activity, and routes clicks on the
 * left frame to goBack. unbind clears those fields and the listener one time and throws if it is
 * called again.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.MyWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NoticeDetailsActivity_ViewBinding implements Unbinder {
    public NoticeDetailsActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    public View leftView;

    @UiThread
    public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target, View source) {
        this.target = target;


        // Each lookup fails with the quoted field name when the id is absent or of the wrong type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyWebView.class);

        leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        // Debounced, so rapid repeated taps on the back frame do not call goBack several times.
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind is caught by the null check above.
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.loadingLayout = null;
        target.webView = null;

        leftView.setOnClickListener(null);
        leftView = null;
    }
}
