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

import binding.ClickListener;
import binding.ViewFinder;

/**
 * This class finds the activity's views, wires click handlers to its methods, and undoes both in
 * unbind(). One instance serves one activity.
 */
public class WriteAnArticleActivity_ViewBinding implements Unbinder {
    public WriteAnArticleActivity target;

    /**
     * Each clickable view is kept in a field so that unbind() can remove its listener.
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

        // The description strings name the field or method and appear in the error if a view is
        // missing or has the wrong type.
        target.titleTv = ViewFinder.findViewAsType(
                source,
                R.id.title_tv,
                "field 'titleTv'",
                TextView.class
        );
        target.titleBarLeftStv = ViewFinder.findViewAsType(
                source,
                R.id.title_bar_left_stv,
                "field 'titleBarLeftStv'",
                SuperTextView.class
        );

        // The publish button is both a field and a click target, so it is looked up once and then
        // cast to SuperTextView.
        View publishView = ViewFinder.findView(
                source,
                R.id.title_bar_right_stv,
                "field 'titleBarRightStv' and method 'publish'"
        );
        target.titleBarRightStv = ViewFinder.castView(
                publishView,
                R.id.title_bar_right_stv,
                "field 'titleBarRightStv'",
                SuperTextView.class
        );
        this.publishView = publishView;
        // The clicked view is passed on so publish() can check for repeated clicks on that view.
        publishView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.publish(v);
            }
        });
        target.titleEt = ViewFinder.findViewAsType(
                source,
                R.id.title_et,
                "field 'titleEt'",
                EditText.class
        );
        target.richEditor = ViewFinder.findViewAsType(
                source,
                R.id.rich_editor,
                "field 'richEditor'",
                RichEditorNew.class
        );

        View leftView = ViewFinder.findView(
                source,
                R.id.left_fl,
                "method 'goBack'"
        );
        this.leftView = leftView;
        leftView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });

        // All twelve toolbar buttons route to onEditor(), which tells them apart by view id. Each
        // still needs its own listener and field so it can be cleared in unbind().
        View undoView = ViewFinder.findView(
                source,
                R.id.undo_ib,
                "method 'onEditor'"
        );
        this.undoView = undoView;
        undoView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View redoView = ViewFinder.findView(
                source,
                R.id.redo_ib,
                "method 'onEditor'"
        );
        this.redoView = redoView;
        redoView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View boldView = ViewFinder.findView(
                source,
                R.id.bold_ib,
                "method 'onEditor'"
        );
        this.boldView = boldView;
        boldView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View italicView = ViewFinder.findView(
                source,
                R.id.italic_ib,
                "method 'onEditor'"
        );
        this.italicView = italicView;
        italicView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View strikethroughView = ViewFinder.findView(
                source,
                R.id.strikethrough_ib,
                "method 'onEditor'"
        );
        this.strikethroughView = strikethroughView;
        strikethroughView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View underlineView = ViewFinder.findView(
                source,
                R.id.underline_ib,
                "method 'onEditor'"
        );
        this.underlineView = underlineView;
        underlineView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View insertImageView = ViewFinder.findView(
                source,
                R.id.insert_image_ib,
                "method 'onEditor'"
        );
        this.insertImageView = insertImageView;
        insertImageView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View indentView = ViewFinder.findView(
                source,
                R.id.indent_ib,
                "method 'onEditor'"
        );
        this.indentView = indentView;
        indentView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View outdentView = ViewFinder.findView(
                source,
                R.id.outdent_ib,
                "method 'onEditor'"
        );
        this.outdentView = outdentView;
        outdentView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View alignLeftView = ViewFinder.findView(
                source,
                R.id.align_left_ib,
                "method 'onEditor'"
        );
        this.alignLeftView = alignLeftView;
        alignLeftView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View alignCenterView = ViewFinder.findView(
                source,
                R.id.align_center_ib,
                "method 'onEditor'"
        );
        this.alignCenterView = alignCenterView;
        alignCenterView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });

        View alignRightView = ViewFinder.findView(
                source,
                R.id.align_right_ib,
                "method 'onEditor'"
        );
        this.alignRightView = alignRightView;
        alignRightView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditor(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and clearing target first makes a second unbind() throw IllegalStateException
        // instead of clearing the views twice.
        WriteAnArticleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // This clears the activity's view fields, and the activity must not touch them after this
        // point.
        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.titleBarRightStv = null;
        target.titleEt = null;
        target.richEditor = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // path back to the activity.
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
