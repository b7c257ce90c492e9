/*
 * Connects SmVideoDetailsActivity's view fields to the layout and routes six clickable views to
 * the activity's handlers, then undoes this in unbind. Four views (root layout, video player,
 * description and title) are only assigned. Nickname, avatar, follow, praise, comment and forward
 * are also stored here, each with a debounced click listener. unbind works once: it drops the
 * target reference first, nulls all ten activity fields, then detaches the six listeners through
 * the stored references.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.R;
import com.solnevex.video.MyFullscreenJzvdStd;

public final class SmVideoDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind then throws.
     */
    public SmVideoDetailsActivity target;

    @UiThread
    public SmVideoDetailsActivity_ViewBinding(SmVideoDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has a different
        // type.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'",
                RelativeLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyFullscreenJzvdStd.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // The nickname and the avatar both call gotoPersonalMainPageActivity and pass the clicked
        // view, so either tap leads to the same handler.
        View view = Utils.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv' and method 'gotoPersonalMainPageActivity'");
        target.nicknameTv = Utils.castView(view, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        nicknameView = view;
        // The debounced listener lets only one of several rapid taps on any bound view reach its
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoPersonalMainPageActivity(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv' and method 'gotoPersonalMainPageActivity'");
        target.headPortraitIv = Utils.castView(view, R.id.head_portrait_iv, "field 'headPortraitIv'", ImageView.class);
        headPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoPersonalMainPageActivity(view);
            }
        });
        // Follow, praise, comment and forward each get their own handler, which receives the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.follow_iv, "field 'followIv' and method 'follow'");
        target.followIv = Utils.castView(view, R.id.follow_iv, "field 'followIv'", ImageView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.follow(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.praise_tv, "field 'praiseTv' and method 'praise'");
        target.praiseTv = Utils.castView(view, R.id.praise_tv, "field 'praiseTv'", TextView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.praise(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'comment'");
        target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.comment(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.forward_tv, "field 'forwardTv' and method 'forward'");
        target.forwardTv = Utils.castView(view, R.id.forward_tv, "field 'forwardTv'", TextView.class);
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.forward(view);
            }
        });
    }

    /**
     * Can run only once; the null check below rejects a second call.
     */
    @Override
    public void unbind() {
        SmVideoDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeated call fails at the null check.
        this.target = null;

        target.rootRl = null;
        target.videoPlayer = null;
        target.descTv = null;
        target.titleTv = null;
        target.nicknameTv = null;
        target.headPortraitIv = null;
        target.followIv = null;
        target.praiseTv = null;
        target.commentTv = null;
        target.forwardTv = null;

        // Listeners are removed through the stored views because the activity's matching fields
        // were already nulled above.
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        followView.setOnClickListener(null);
        followView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
    }

    /**
     * Kept only for unbind, which clears each listener and then nulls the reference.
     */
    public View nicknameView;
    public View headPortraitView;
    public View followView;
    public View praiseView;
    public View commentView;
    public View forwardView;
}
