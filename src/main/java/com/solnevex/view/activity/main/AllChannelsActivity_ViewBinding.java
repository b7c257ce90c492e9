/*
 * Connects an AllChannelsActivity to eight layout views by id. Clicks on the left and right frame
 * layouts go to goBack and edit, through listeners that ignore rapid repeat clicks. unbind clears
 * every field and both listeners, and throws if called a second time.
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
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllChannelsActivity_ViewBinding implements Unbinder {

    public AllChannelsActivity target;

    /**
     * The two clickable frames are kept here, not on the activity, because unbind still needs them
     * to detach their listeners.
     */
    public View leftView;

    public View rightView;

    @UiThread
    public AllChannelsActivity_ViewBinding(AllChannelsActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
        // Each lookup throws if its id is missing or the view is of another type, so every one of
        // these views must exist in the layout.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.myChannelTv = Utils.findRequiredViewAsType(source, R.id.my_channel_tv, "field 'myChannelTv'", TextView.class);
        target.channelsRv = Utils.findRequiredViewAsType(source, R.id.channels_rv, "field 'channelsRv'", RecyclerView.class);
        target.recommendChannelTv = Utils.findRequiredViewAsType(source, R.id.recommend_channel_tv, "field 'recommendChannelTv'", TextView.class);
        target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
        View leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        this.leftView = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
        View rightView = Utils.findRequiredView(source, R.id.right_fl, "method 'edit'");
        this.rightView = rightView;
        // Clicks on the right frame go to edit, which toggles the channel edit mode.
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.edit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllChannelsActivity target = this.target;
        // A null target means unbind already ran. The target is cleared first, so this check
        // catches any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.loadingLayout = null;
        target.myChannelTv = null;
        target.channelsRv = null;
        target.recommendChannelTv = null;
        target.recommendRv = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
