/*
 * Connects ChangePasswordActivity to its layout. The title text view and the left title bar view
 * are looked up and cast into the activity without listeners, so no extra references are kept for
 * them. Each of the three password inputs gets its own TextWatcher, and all three forward
 * afterTextChanged to the same onTextChanged method. The confirm button and the left_fl container
 * get debouncing click listeners. The class keeps each listened view and watcher so unbind can
 * remove those listeners after nulling the activity's fields; unbind works once and throws on a
 * second call.
 */
package com.solnevex.view.activity.my;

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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and later treats null as "already cleared".
     */
    public ChangePasswordActivity target;

    public View originalPasswordEtView;
    public TextWatcher originalPasswordEtTextWatcher;
    public View newPasswordEtView;
    public TextWatcher newPasswordEtTextWatcher;
    public View confirmPasswordEtView;
    public TextWatcher confirmPasswordEtTextWatcher;
    public View confirmStvView;
    public View leftFlView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookup finds and casts in one step, and these two views get no listener.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        // With ButterKnife's Utils, a missing view makes this call throw, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.original_password_et, "field 'originalPasswordEt' and method 'onTextChanged'");
        target.originalPasswordEt = Utils.castView(view, R.id.original_password_et, "field 'originalPasswordEt'", EditText.class);
        originalPasswordEtView = view;
        // Only afterTextChanged forwards; the other two callbacks are empty, so each edit produces
        // exactly one onTextChanged call.
        originalPasswordEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(originalPasswordEtTextWatcher);
        // Same wiring as the original-password field; a separate watcher per field lets unbind
        // detach each one from its own view.
        view = Utils.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt' and method 'onTextChanged'");
        target.newPasswordEt = Utils.castView(view, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
        newPasswordEtView = view;
        newPasswordEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(newPasswordEtTextWatcher);
        // The third watcher forwards to the same method, which is why the activity's handler takes
        // no arguments and rereads the fields itself.
        view = Utils.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt' and method 'onTextChanged'");
        target.confirmPasswordEt = Utils.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
        confirmPasswordEtView = view;
        confirmPasswordEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(confirmPasswordEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.confirm_stv, "field 'confirmStv' and method 'changePassword'");
        target.confirmStv = Utils.castView(view, R.id.confirm_stv, "field 'confirmStv'", SuperTextView.class);
        confirmStvView = view;
        // ButterKnife's DebouncingOnClickListener routes the click to doClick; changePassword also
        // applies its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePassword(p0);
            }
        });
        // left_fl has a click method but no field, so only the view reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        leftFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable after this.target is nulled.
        ChangePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's six view fields are nulled first; the watcher removals below use this
        // object's stored references, so they do not depend on those fields.
        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.originalPasswordEt = null;
        target.newPasswordEt = null;
        target.confirmPasswordEt = null;
        target.confirmStv = null;

        ((TextView) originalPasswordEtView).removeTextChangedListener(originalPasswordEtTextWatcher);
        originalPasswordEtTextWatcher = null;
        originalPasswordEtView = null;
        ((TextView) newPasswordEtView).removeTextChangedListener(newPasswordEtTextWatcher);
        newPasswordEtTextWatcher = null;
        newPasswordEtView = null;
        ((TextView) confirmPasswordEtView).removeTextChangedListener(confirmPasswordEtTextWatcher);
        confirmPasswordEtTextWatcher = null;
        confirmPasswordEtView = null;
        // Clearing both click listeners stops taps from reaching the unbound activity.
        confirmStvView.setOnClickListener(null);
        confirmStvView = null;
        leftFlView.setOnClickListener(null);
        leftFlView = null;
    }
}
