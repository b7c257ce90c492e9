/*
 * Binds MicroInfoDetailsActivity's public view fields and click methods to the views under a given
 * root. The constructor finds each required id, casts it, stores it on the target, and attaches
 * debounced click listeners that call the matching target method. right_fl and forward_iv both
 * call showMenu with the clicked view, so that method can tell them apart. unbind undoes this
 * once: it nulls the target's fields, detaches every listener and drops the stored views, and a
 * second call throws IllegalStateException.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MicroInfoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null to reject a second unbind.
     */
    public MicroInfoDetailsActivity target;

    /**
     * Only views that get a click listener are kept, so unbind can detach those listeners later.
     */
    public View collectionView;
    public View praiseView;
    public View leftView;
    public View rightView;
    public View forwardView;
    public View writeCommentsView;
    public View commentView;

    @UiThread
    public MicroInfoDetailsActivity_ViewBinding(MicroInfoDetailsActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.titleBarRightStv = Utils.findRequiredViewAsType(source, R.id.title_bar_right_stv, "field 'titleBarRightStv'", SuperTextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.detailsRv = Utils.findRequiredViewAsType(source, R.id.details_rv, "field 'detailsRv'", RecyclerView.class);
        target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
        target.commentCountStv = Utils.findRequiredViewAsType(source, R.id.comment_count_stv, "field 'commentCountStv'", SuperTextView.class);


        // A single lookup serves both the collectionIv field and the collect click, so the error
        // text names both.
        collectionView = Utils.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'collect'");
        target.collectionIv = Utils.castView(collectionView, R.id.collection_iv, "field 'collectionIv'", ImageView.class);
        // The debouncing listener ignores further clicks until its posted reset runs, so a fast
        // double tap calls collect once.
        collectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect();
            }
        });


        praiseView = Utils.findRequiredView(source, R.id.praise_iv, "field 'praiseIv' and method 'praise'");
        target.praiseIv = Utils.castView(praiseView, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
        praiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.praise();
            }
        });


        // left_fl has no field on the activity, only the goBack click handler.
        leftView = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });

        // Passes the clicked view through, and showMenu uses its id to choose between menu mode
        // and share mode.
        rightView = Utils.findRequiredView(source, R.id.right_fl, "method 'showMenu'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMenu(v);
            }
        });

        // Same handler as right_fl; the different view id is what switches on share mode.
        forwardView = Utils.findRequiredView(source, R.id.forward_iv, "method 'showMenu'");
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMenu(v);
            }
        });


        writeCommentsView = Utils.findRequiredView(source, R.id.write_comments_stv, "method 'showEditCommentPopup'");
        writeCommentsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showEditCommentPopup();
            }
        });

        commentView = Utils.findRequiredView(source, R.id.comment_iv, "method 'commentPosition'");
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commentPosition();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MicroInfoDetailsActivity target = this.target;
        // Reading and clearing target first makes any second call fail here before anything else
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clears the activity's references to the bound views, so it no longer holds them.
        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.loadingLayout = null;
        target.smartRefreshLayout = null;
        target.detailsRv = null;
        target.bottomRl = null;
        target.commentCountStv = null;
        target.collectionIv = null;
        target.praiseIv = null;


        // Each listener is detached before its view reference is dropped, so the views no longer
        // call back into the activity.
        collectionView.setOnClickListener(null);
        collectionView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        writeCommentsView.setOnClickListener(null);
        writeCommentsView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
