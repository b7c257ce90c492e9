/*
 * Binds AgreementActivity to its layout. The title text, back icon, loading layout and web view
 * are assigned to the activity's fields, and the back area is wired to goBack with a debounced
 * listener. unbind nulls the target and those four fields, then detaches the back listener;
 * calling it a second time throws IllegalStateException.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AgreementActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is the state the guard in unbind checks for.
     */
    public AgreementActivity target;

    public View backView;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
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
        target.loadingLayout = Utils.findRequiredViewAsType(
                source,
                R.id.loading_layout,
                "field 'loadingLayout'",
                LoadingLayout.class
        );
        // The WebView is fetched as a required view, so a layout without web_view fails binding
        // with the quoted description.
        target.webView = Utils.findRequiredViewAsType(
                source,
                R.id.web_view,
                "field 'webView'",
                WebView.class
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
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.loadingLayout = null;
        target.webView = null;

        // The listener is detached before the view reference is cleared so the back area no longer
        // holds the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
