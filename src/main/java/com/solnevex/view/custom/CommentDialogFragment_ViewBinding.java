/*
 * Connects CommentDialogFragment's fields and handlers to views inside a source view. It finds
 * comment_et and send_stv, assigns them to the target, forwards after-text changes to
 * onAfterTextChanged, and forwards clicks to send. unbind reverses each step, and a second call
 * fails.
 */
package com.solnevex.view.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
    public CommentDialogFragment target;

    public View commentEtView;
    public TextWatcher commentTextWatcher;
    public View sendStvView;

    @UiThread
    public CommentDialogFragment_ViewBinding(CommentDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description string is used in that
        // failure's message.
        view = Utils.findRequiredView(source, R.id.comment_et, "field 'commentEt' and method 'onAfterTextChanged'");
        target.commentEt = Utils.castView(view, R.id.comment_et, "field 'commentEt'", EditText.class);
        // The view and watcher are kept so unbind can remove this exact watcher later.
        commentEtView = view;
        commentTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                target.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(commentTextWatcher);
        view = Utils.findRequiredView(source, R.id.send_stv, "field 'sendStv' and method 'send'");
        target.sendStv = Utils.castView(view, R.id.send_stv, "field 'sendStv'", SuperTextView.class);
        sendStvView = view;
        // ButterKnife's debouncing listener filters repeated clicks before send runs its own
        // fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.send(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialogFragment target = this.target;
        // Clearing target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields keeps it from holding views of a destroyed dialog.
        target.commentEt = null;
        target.sendStv = null;

        ((TextView) commentEtView).removeTextChangedListener(commentTextWatcher);
        commentTextWatcher = null;
        commentEtView = null;
        sendStvView.setOnClickListener(null);
        sendStvView = null;
    }
}
