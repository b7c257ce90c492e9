/*
 * Connects the protocol-upload activity to its layout. The constructor looks up four typed views
 * and attaches a long-click listener and four click listeners that forward to the activity's
 * handlers. It also loads the two step-title arrays from resources. unbind clears the activity's
 * view fields, detaches every listener through references kept here, and throws if called twice.
 */
package com.solnevex.view.activity.my;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.StepView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadProtocolActivity_ViewBinding implements Unbinder {
    public UploadProtocolActivity target;

    public View copyLinkView;
    public View leftFlView;
    public View downloadProtocolView;
    public View uploadProtocolView;
    public View submitView;

    @UiThread
    public UploadProtocolActivity_ViewBinding(UploadProtocolActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
        View view = Utils.findRequiredView(source, R.id.copy_link_tv, "field 'copyLinkTv' and method 'copyLink'");
        target.copyLinkTv = Utils.castView(view, R.id.copy_link_tv, "field 'copyLinkTv'", TextView.class);
        copyLinkView = view;
        // A plain long-click listener with no debouncing. copyLink's return value passes straight
        // through and decides whether the press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.copyLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        leftFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.download_the_word_protocol_tv, "method 'downloadProtocol'");
        downloadProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_upload_protocol_stv, "method 'uploadProtocol'");
        uploadProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadProtocol();
            }
        });
        // submit receives the tapped view so the activity can run its own fast-click check on top
        // of this debouncing.
        view = Utils.findRequiredView(source, R.id.submit_stv, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });

        // The arrays are read through the layout's context, so they follow its current locale.
        // unbind leaves them on the activity.
        Resources res = source.getContext().getResources();
        target.smStepArr = res.getStringArray(R.array.review_progress_2_array);
        target.bsmStepArr = res.getStringArray(R.array.review_progress_4_array);
    }

    @CallSuper
    @Override
    public void unbind() {
        UploadProtocolActivity temp = target;
        // A second unbind throws here before any field is changed.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.titleTv = null;
        temp.titleBarLeftStv = null;
        temp.stepView = null;
        temp.copyLinkTv = null;

        // Each stored view is detached with the same listener type it received. The copy link
        // needs setOnLongClickListener, and the others need setOnClickListener.
        copyLinkView.setOnLongClickListener(null);
        copyLinkView = null;
        leftFlView.setOnClickListener(null);
        leftFlView = null;
        downloadProtocolView.setOnClickListener(null);
        downloadProtocolView = null;
        uploadProtocolView.setOnClickListener(null);
        uploadProtocolView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
