/*
 * Connects SmVideoItemFragment to its layout. The constructor stores the player and eight text and
 * image views in the fragment, and gives each of those eight a debounced click listener. The
 * description, the title and the comment counter all call comment. The nickname and the avatar
 * both call gotoPersonalMainPageActivity, and follow, like and forward each call their own
 * handler. unbind clears the fragment's fields and removes every listener, and it can run only
 * once.
 */
package com.solnevex.view.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.R;
import com.solnevex.video.MyFullscreenJzvdStd;

public class SmVideoItemFragment_ViewBinding implements Unbinder {
    public SmVideoItemFragment target;

    /**
     * Each clickable view is held here so unbind can still remove its listener after the
     * fragment's own fields are nulled.
     */
    public View descView;
    public View titleView;
    public View nicknameView;
    public View headPortraitView;
    public View followView;
    public View praiseView;
    public View commentView;
    public View forwardView;

    @UiThread
    public SmVideoItemFragment_ViewBinding(final SmVideoItemFragment target, View source) {
        this.target = target;

        // The player gets no listener, so it is looked up by type directly and no reference to it
        // is kept here.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", com.solnevex.video.MyFullscreenJzvdStd.class);
        // This is one of three views routed to comment. Tapping the description, the title or the
        // comment count opens the same comment popup.
        descView = Utils.findRequiredView(source, R.id.desc_tv, "field 'descTv' and method 'comment'");
        target.descTv = Utils.castView(descView, R.id.desc_tv, "field 'descTv'", TextView.class);
        // The debouncing listener drops rapid repeat taps, so a double tap does not run comment
        // twice.
        descView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        titleView = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'comment'");
        target.titleTv = Utils.castView(titleView, R.id.title_tv, "field 'titleTv'", TextView.class);
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        // Nickname and avatar share one handler, so either of them opens the publisher's profile.
        nicknameView = Utils.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv' and method 'gotoPersonalMainPageActivity'");
        target.nicknameTv = Utils.castView(nicknameView, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPersonalMainPageActivity();
            }
        });
        headPortraitView = Utils.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv' and method 'gotoPersonalMainPageActivity'");
        target.headPortraitIv = Utils.castView(headPortraitView, R.id.head_portrait_iv, "field 'headPortraitIv'", ImageView.class);
        headPortraitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPersonalMainPageActivity();
            }
        });
        // Follow and like each have their own handler, which checks sign-in before calling the
        // presenter.
        followView = Utils.findRequiredView(source, R.id.follow_iv, "field 'followIv' and method 'follow'");
        target.followIv = Utils.castView(followView, R.id.follow_iv, "field 'followIv'", ImageView.class);
        followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follow();
            }
        });
        praiseView = Utils.findRequiredView(source, R.id.praise_tv, "field 'praiseTv' and method 'praise'");
        target.praiseTv = Utils.castView(praiseView, R.id.praise_tv, "field 'praiseTv'", TextView.class);
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.praise();
            }
        });
        commentView = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'comment'");
        target.commentTv = Utils.castView(commentView, R.id.comment_tv, "field 'commentTv'", TextView.class);
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        // Forward calls its own handler, which either loads share info or shows the stored share
        // popup.
        forwardView = Utils.findRequiredView(source, R.id.forward_tv, "field 'forwardTv' and method 'forward'");
        target.forwardTv = Utils.castView(forwardView, R.id.forward_tv, "field 'forwardTv'", TextView.class);
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forward();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmVideoItemFragment target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.descTv = null;
        target.titleTv = null;
        target.nicknameTv = null;
        target.headPortraitIv = null;
        target.followIv = null;
        target.praiseTv = null;
        target.commentTv = null;
        target.forwardTv = null;

        // Listeners are removed through the View references kept by this binding, because the
        // matching fragment fields were set to null just above.
        descView.setOnClickListener(null);
        descView = null;
        titleView.setOnClickListener(null);
        titleView = null;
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
}
