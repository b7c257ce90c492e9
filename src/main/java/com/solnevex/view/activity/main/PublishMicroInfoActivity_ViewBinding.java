/*
 * Connects PublishMicroInfoActivity to its layout. The constructor finds each required view under
 * rootView, stores six of them in the activity's fields, and gives nine views click listeners that
 * forward to the matching handler. Every listener is a DebouncingOnClickListener, which drops a
 * click that comes right after another. unbind reverses all of it and may run only once per
 * binding.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.ScrollRichEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishMicroInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    public PublishMicroInfoActivity target;

    /**
     * Each of these fields keeps a view that received a click listener, so that unbind can detach
     * the listener later.
     */
    public View view7f080108;
    public View view7f08020a;
    public View view7f080109;
    public View view7f080095;
    public View view7f0801bc;
    public View view7f0801a2;
    public View view7f08062c;
    public View view7f08062d;
    public View view7f080562;

    @UiThread
    public PublishMicroInfoActivity_ViewBinding(PublishMicroInfoActivity target, View rootView) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(rootView, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(rootView, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        // A view that is both a field and a click target is fetched once with findRequiredView and
        // then cast into the field. The description names both the field and the method for the
        // error raised when the view is absent or has the wrong type.
        View view = Utils.findRequiredView(rootView, R.id.title_bar_right_stv, "field 'titleBarRightStv' and method 'publish'");
        target.titleBarRightStv = Utils.castView(view, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
        view7f080108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publish(v);
            }
        });
        // Field-only bindings check presence and type in one call.
        target.newThingEt = Utils.findRequiredViewAsType(rootView, R.id.new_thing_et, "field 'newThingEt'", ScrollRichEditText.class);
        target.imgRv = Utils.findRequiredViewAsType(rootView, R.id.img_rv, "field 'imgRv'", RecyclerView.class);
        view = Utils.findRequiredView(rootView, R.id.location_stv, "field 'locationStv' and method 'selectLocation'");
        target.locationStv = Utils.castView(view, R.id.location_stv, "field 'locationStv'", SuperTextView.class);
        view7f08020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectLocation();
            }
        });
        // Click-only views are not stored in the activity, only in this binding for unbind.
        view = Utils.findRequiredView(rootView, R.id.left_fl, "method 'goBack'");
        view7f080095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        // nested_scroll_child_view and keyboard_iv both call showKeyboard, each with its own
        // listener and its own view field.
        view = Utils.findRequiredView(rootView, R.id.nested_scroll_child_view, "method 'showKeyboard'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showKeyboard(v);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.keyboard_iv, "method 'showKeyboard'");
        view7f0801bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showKeyboard(v);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.album_iv, "method 'selectImg'");
        view7f0801a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectImg(v);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.at_iv, "method 'gotoAtUserListActivity'");
        view7f08062c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoAtUserListActivity();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.sharp_iv, "method 'gotoTopicListActivity'");
        view7f08062d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoTopicListActivity();
            }
        });
        view = Utils.findRequiredView(rootView, R.id.countenance_iv, "method 'showEmoji'");
        view7f080562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showEmoji(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target is set to null,
        // and the null is what makes a second unbind throw.
        PublishMicroInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.newThingEt = null;
        target.imgRv = null;
        target.locationStv = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity after unbinding.
        view7f080108.setOnClickListener(null);
        view7f080108 = null;
        view7f08020a.setOnClickListener(null);
        view7f08020a = null;
        view7f080095.setOnClickListener(null);
        view7f080095 = null;
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f0801bc.setOnClickListener(null);
        view7f0801bc = null;
        view7f0801a2.setOnClickListener(null);
        view7f0801a2 = null;
        view7f08062c.setOnClickListener(null);
        view7f08062c = null;
        view7f08062d.setOnClickListener(null);
        view7f08062d = null;
        view7f080562.setOnClickListener(null);
        view7f080562 = null;
    }
}
