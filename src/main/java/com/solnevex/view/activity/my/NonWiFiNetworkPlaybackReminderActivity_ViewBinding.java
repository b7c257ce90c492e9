/*
 * Connects a NonWiFiNetworkPlaybackReminderActivity to its layout. The constructor finds the title
 * text, two title-bar SuperTextViews and the RecyclerView under the root view and stores them on
 * the activity. It routes clicks on the left and right frames to goBack and submit, and loads the
 * reminder-times string array into the activity. unbind reverses this one time by nulling the
 * activity's view fields and detaching both click listeners; a second call throws.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NonWiFiNetworkPlaybackReminderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value means the bindings are already
     * gone.
     */
    public NonWiFiNetworkPlaybackReminderActivity target;

    /**
     * Kept only so unbind can remove their listeners; these two frames are not stored on the
     * activity.
     */
    public View leftView;
    public View rightView;

    @UiThread
    public NonWiFiNetworkPlaybackReminderActivity_ViewBinding(NonWiFiNetworkPlaybackReminderActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type, so a layout mismatch shows up at bind time.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap does not call goBack twice.
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });

        rightView = Utils.findRequiredView(source, R.id.right_fl, "method 'submit'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });

        // The array is read through the root view's context, so it follows that context's resource
        // configuration, such as its locale.
        Context context = source.getContext();
        target.reminderTimesArr = context.getResources().getStringArray(R.array.reminder_times_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        NonWiFiNetworkPlaybackReminderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared so that any later unbind reaches the exception
        // above instead of touching cleared views.
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.recyclerView = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
