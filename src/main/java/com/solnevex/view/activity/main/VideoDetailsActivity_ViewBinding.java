/*
 * Connects the layout's views to VideoDetailsActivity's fields and click methods, as Butter Knife
 * does for @BindView and @OnClick. The constructor finds each required view in source, casts it
 * into the activity's field, and for clickable views adds a debouncing listener that calls the
 * matching activity method. Those clickable views are also kept here so that unbind can detach
 * their listeners. unbind clears the activity's fields and the listeners, and it may run only
 * once.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.video.MyJzvdStd;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    public VideoDetailsActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    public View collectionView;
    public View praiseView;
    public View goBackView;
    public View ellipsisView;
    public View forwardView;
    public View writeCommentsView;
    public View commentView;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source lacks the id or the view has another type; the
        // quoted text names the field in that error.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvdStd.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.detailsRv = Utils.findRequiredViewAsType(source, R.id.details_rv, "field 'detailsRv'", RecyclerView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
        target.commentCountStv = Utils.findRequiredViewAsType(source, R.id.comment_count_stv, "field 'commentCountStv'", SuperTextView.class);
        // The collection icon is both a bound field and a click target, so it is found once, then
        // cast into the field and given a listener.
        view = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'collect'");
        target.collectionIv = Utils.castView(view, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
        collectionView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after an earlier one, so a
        // fast double tap calls collect only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect();
            }
        });
        view = Utils.findRequiredView(source, R.id.praise_iv, "field 'praiseIv' and method 'praise'");
        target.praiseIv = Utils.castView(view, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.praise();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_back_fl, "method 'goBack'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        // The ellipsis and forward icons both call showMenu with the clicked view, and showMenu
        // reads that view's id to choose share mode.
        view = Utils.findRequiredView(source, R.id.ellipsis_fl, "method 'showMenu'");
        ellipsisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forward_iv, "method 'showMenu'");
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.write_comments_stv, "method 'showEditCommentPopup'");
        writeCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showEditCommentPopup();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_iv, "method 'commentPosition'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.commentPosition();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailsActivity target = this.target;
        // A second call throws instead of failing later on views already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so the check above catches any later call.
        this.target = null;

        target.videoPlayer = null;
        target.loadingLayout = null;
        target.smartRefreshLayout = null;
        target.detailsRv = null;
        target.bottomRl = null;
        target.commentCountStv = null;
        target.collectionIv = null;
        target.praiseIv = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // refer to the activity.
        collectionView.setOnClickListener(null);
        collectionView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        ellipsisView.setOnClickListener(null);
        ellipsisView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        writeCommentsView.setOnClickListener(null);
        writeCommentsView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
