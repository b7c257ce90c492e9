/*
 * Dialog fragment whose window is built by hand in onCreateDialog, bound to the dialog's views
 * with ButterKnife, and given keyboard focus. Callers set either a CommentListener, or a
 * ReplyCallback plus a reply position, before calling showDialog. send prefers the listener and
 * falls back to the callback only when a position is set. onDestroyView resets the position and
 * releases the bindings.
 */
package com.solnevex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import listener.CommentListener;
import listener.ReplyCallback;

import app.util.ClickUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Bottom-anchored comment input dialog. Every text change runs StringUtils.isTrimEmpty on the text to toggle
 * the send button's clickability and color.
 */
public class CommentDialogFragment extends DialogFragment {
    @BindView(R.id.comment_et)
    public EditText commentEt;
    @BindView(R.id.send_stv)
    public SuperTextView sendStv;

    public String replyTo;
    public CommentListener commentListener;
    public Context context;
    public Unbinder unbinder;
    public ReplyCallback commentCallback;
    /**
     * Static, so the 500 ms window in isRapidClick is shared by every instance of this class.
     */
    public static long lastClickTime;

    /**
     * -1 means no reply target; send then skips the reply callback.
     */
    public int replyPosition = -1;

    public static CommentDialogFragment newInstance() {
        return new CommentDialogFragment();
    }

    /**
     * Example: with lastClickTime at 1000, a call at 1300 returns true and leaves the stored time
     * unchanged. A call at 1600 returns false and stores 1600. The first call ever compares
     * against 0 and passes.
     */
    public final boolean isRapidClick() {
        long thisClickTime = System.currentTimeMillis();
        if (thisClickTime - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = thisClickTime;
        return false;
    }

    public void setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setCommentCallback(ReplyCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    public final void initCommentInput() {
        commentEt.setFocusable(true);
        commentEt.setFocusableInTouchMode(true);
        commentEt.requestFocus();
        // Runs on each layout pass until showSoftInput reports success, then removes itself. The
        // keyboard is therefore retried on later layouts if it cannot be shown yet.
        commentEt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getActivity() == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.showSoftInput(commentEt, 0)) {
                    commentEt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void showDialog(FragmentManager manager) {
        // 快速点击检测
        if (isRapidClick()) {
            return;
        }

        // Uses the class name as the fragment tag.
        show(manager, getClass().getName());
    }

    @OnTextChanged(value = R.id.comment_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged() {
        if (StringUtils.isTrimEmpty(commentEt.getText().toString())) {
            sendStv.setClickable(false);
            sendStv.setTextColor(ColorUtils.getColor(R.color.color_DFE5E9));
        } else {
            sendStv.setClickable(true);
            sendStv.setTextColor(ColorUtils.getColor(R.color.color_18AEFF));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Kept for onCreateDialog, which runs after attach and builds the Dialog from it.
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context, R.style.MyDialogFragmentStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_layout);
        dialog.setCanceledOnTouchOutside(true);

        Window w = dialog.getWindow();
        if (w != null) {
            // The window is resized when the keyboard appears, keeping the input above it.
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;

            w.setAttributes(lp);
        }

        // Binding must follow setContentView so the views exist; initCommentInput and the next
        // line use the bound fields.
        unbinder = ButterKnife.bind(this, dialog);
        initCommentInput();
        // The send button starts unclickable, because onAfterTextChanged only runs once the text
        // changes.
        sendStv.setClickable(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Reset so a reused instance does not send a reply for an earlier position.
        replyPosition = -1;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout's own hint stays unless a non-empty replyTo is set.
        if (replyTo != null && !replyTo.isEmpty()) {
            commentEt.setHint(StringUtils.getString(R.string.reply, replyTo));
        }
    }

    @OnClick(R.id.send_stv)
    public void send(View view) {
        // 快速点击检测
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // The text is passed exactly as typed, including surrounding spaces; only the button's
        // state depends on a trimmed check.
        if (commentListener != null) {
            commentListener.onComment(commentEt.getText().toString());
        } else if (commentCallback != null && replyPosition != -1) {
            commentCallback.onReply(replyPosition, commentEt.getText().toString());
        }
    }
}
