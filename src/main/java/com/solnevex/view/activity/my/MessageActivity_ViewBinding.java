/*
 * Binds MessageActivity's title views, refresh layout and list to its fields and routes clicks on
 * the back area to goBack. unbind undoes both and throws if it is called a second time.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
    public MessageActivity target;
    /**
     * Kept only so unbind can remove the back-area click listener, because the activity has no
     * field for this view.
     */
    public View leftView;

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity messageActivity, View view) {
        this.target = messageActivity;
        messageActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        messageActivity.titleBarLeftStv = Utils.findRequiredViewAsType(view, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        messageActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        messageActivity.messageRv = Utils.findRequiredViewAsType(view, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
        View left = Utils.findRequiredView(view, R.id.left_fl, "method 'goBack'");
        this.leftView = left;
        // The debouncing listener ignores another tap that arrives before the first is handled, so
        // goBack is not run twice in a row.
        left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                messageActivity.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity messageActivity = this.target;
        // A null target means unbind already ran, which ends in the exception below.
        if (messageActivity != null) {
            this.target = null;
            messageActivity.titleTv = null;
            messageActivity.titleBarLeftStv = null;
            messageActivity.smartRefreshLayout = null;
            messageActivity.messageRv = null;
            this.leftView.setOnClickListener(null);
            this.leftView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
