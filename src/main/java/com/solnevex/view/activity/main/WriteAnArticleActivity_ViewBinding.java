/*
 * Connects WriteAnArticleActivity to its layout. The constructor finds each required view in
 * source by id, stores five of them in the activity's fields, and attaches click listeners to
 * fourteen views. The back area calls goBack, the publish button calls publish, and the twelve
 * toolbar buttons all call onEditor, which picks an action from the clicked view's id. unbind
 * reverses this: it nulls the activity's fields, detaches every listener and drops the stored
 * views. It may run only once.
 */
package com.solnevex.view.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.rex.editor.view.RichEditorNew;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WriteAnArticleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    public WriteAnArticleActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener later.
     */
    public View publishView;
    public View leftView;
    public View undoView;
    public View redoView;
    public View boldView;
    public View italicView;
    public View strikethroughView;
    public View underlineView;
    public View insertImageView;
    public View indentView;
    public View outdentView;
    public View alignLeftView;
    public View alignCenterView;
    public View alignRightView;

    @UiThread
    public WriteAnArticleActivity_ViewBinding(WriteAnArticleActivity target, View source) {
        this.target = target;

        // A required lookup fails with the quoted description if the id is missing from source or
        // the view has the wrong type.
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

        // One lookup serves both the titleBarRightStv field and the publish click, so the view is
        // found once and then cast for the field.
        View publishView = Utils.findRequiredView(
                source,
                R.id.title_bar_right_stv,
                "field 'titleBarRightStv' and method 'publish'"
        );
        target.titleBarRightStv = Utils.castView(
                publishView,
                R.id.title_bar_right_stv,
                "field 'titleBarRightStv'",
                SuperTextView.class
        );
        this.publishView = publishView;
        // A DebouncingOnClickListener suppresses rapid repeat clicks before publish runs; publish
        // applies its own repeated-click check as well.
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publish(v);
            }
        });
        target.titleEt = Utils.findRequiredViewAsType(
                source,
                R.id.title_et,
                "field 'titleEt'",
                EditText.class
        );
        target.richEditor = Utils.findRequiredViewAsType(
                source,
                R.id.rich_editor,
                "field 'richEditor'",
                RichEditorNew.class
        );

        // left_fl is bound only for its click and is not stored in any activity field.
        View leftView = Utils.findRequiredView(
                source,
                R.id.left_fl,
                "method 'goBack'"
        );
        this.leftView = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });

        // The undo button and every following toolbar button use the same listener body; onEditor
        // tells them apart by v.getId().
        View undoView = Utils.findRequiredView(
                source,
                R.id.undo_ib,
                "method 'onEditor'"
        );
        this.undoView = undoView;
        undoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View redoView = Utils.findRequiredView(
                source,
                R.id.redo_ib,
                "method 'onEditor'"
        );
        this.redoView = redoView;
        redoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View boldView = Utils.findRequiredView(
                source,
                R.id.bold_ib,
                "method 'onEditor'"
        );
        this.boldView = boldView;
        boldView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View italicView = Utils.findRequiredView(
                source,
                R.id.italic_ib,
                "method 'onEditor'"
        );
        this.italicView = italicView;
        italicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View strikethroughView = Utils.findRequiredView(
                source,
                R.id.strikethrough_ib,
                "method 'onEditor'"
        );
        this.strikethroughView = strikethroughView;
        strikethroughView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View underlineView = Utils.findRequiredView(
                source,
                R.id.underline_ib,
                "method 'onEditor'"
        );
        this.underlineView = underlineView;
        underlineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        // The insert-image button also goes through onEditor, where it leads to the presenter's
        // permission request rather than straight to the gallery.
        View insertImageView = Utils.findRequiredView(
                source,
                R.id.insert_image_ib,
                "method 'onEditor'"
        );
        this.insertImageView = insertImageView;
        insertImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View indentView = Utils.findRequiredView(
                source,
                R.id.indent_ib,
                "method 'onEditor'"
        );
        this.indentView = indentView;
        indentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View outdentView = Utils.findRequiredView(
                source,
                R.id.outdent_ib,
                "method 'onEditor'"
        );
        this.outdentView = outdentView;
        outdentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View alignLeftView = Utils.findRequiredView(
                source,
                R.id.align_left_ib,
                "method 'onEditor'"
        );
        this.alignLeftView = alignLeftView;
        alignLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View alignCenterView = Utils.findRequiredView(
                source,
                R.id.align_center_ib,
                "method 'onEditor'"
        );
        this.alignCenterView = alignCenterView;
        alignCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View alignRightView = Utils.findRequiredView(
                source,
                R.id.align_right_ib,
                "method 'onEditor'"
        );
        this.alignRightView = alignRightView;
        alignRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and the field nulled first, so a second unbind call hits
        // the exception instead of clearing again.
        WriteAnArticleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields means later access to them after unbind fails fast
        // instead of reaching detached views.
        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.titleEt = null;
        target.richEditor = null;

        // Each listener is removed before the reference is dropped, because the anonymous
        // listeners hold the activity and would otherwise keep it reachable through the views.
        publishView.setOnClickListener(null);
        publishView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        undoView.setOnClickListener(null);
        undoView = null;
        redoView.setOnClickListener(null);
        redoView = null;
        boldView.setOnClickListener(null);
        boldView = null;
        italicView.setOnClickListener(null);
        italicView = null;
        strikethroughView.setOnClickListener(null);
        strikethroughView = null;
        underlineView.setOnClickListener(null);
        underlineView = null;
        insertImageView.setOnClickListener(null);
        insertImageView = null;
        indentView.setOnClickListener(null);
        indentView = null;
        outdentView.setOnClickListener(null);
        outdentView = null;
        alignLeftView.setOnClickListener(null);
        alignLeftView = null;
        alignCenterView.setOnClickListener(null);
        alignCenterView = null;
        alignRightView.setOnClickListener(null);
        alignRightView = null;
    }
}
