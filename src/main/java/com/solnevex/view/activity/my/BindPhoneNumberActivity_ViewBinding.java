/*
 * Connects BindPhoneNumberActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's field, and attaches a TextWatcher to each input and a debouncing
 * click listener to each button. The watchers and listeners forward to the activity's annotated
 * methods. The class keeps its own references to those views and watchers so that unbind can
 * detach exactly what it attached after the activity's fields are nulled. The target field doubles
 * as the bound flag: unbind clears it, so a second unbind throws.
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

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it and later treats null as "already cleared".
     */
    public BindPhoneNumberActivity target;

    /**
     * These references outlive the activity's fields, which unbind nulls first, so the listeners
     * can still be removed afterwards.
     */
    public View phoneNumberEtView;
    public TextWatcher phoneNumberEtTextWatcher;
    public View verificationCodeEtView;
    public TextWatcher verificationCodeEtTextWatcher;
    public View getVerificationCodeStvView;
    public View bindStvView;
    public View skipTvView;

    @UiThread
    public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        // With ButterKnife's Utils, a missing view makes this call throw, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt' and method 'phoneNumberEtAfterTextChanged'");
        target.phoneNumberEt = Utils.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
        phoneNumberEtView = view;
        // Only afterTextChanged forwards, so the activity sees each edit once, after the text has
        // changed.
        phoneNumberEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.phoneNumberEtAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(phoneNumberEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt' and method 'verificationCodeEtAfterTextChanged'");
        target.verificationCodeEt = Utils.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
        verificationCodeEtView = view;
        verificationCodeEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.verificationCodeEtAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(verificationCodeEtTextWatcher);
        view = Utils.findRequiredView(source, R.id.get_verification_code_stv, "field 'getVerificationCodeStv' and method 'getVerificationCode'");
        target.getVerificationCodeStv = Utils.castView(view, R.id.get_verification_code_stv, "field 'getVerificationCodeStv'", SuperTextView.class);
        getVerificationCodeStvView = view;
        // ButterKnife's DebouncingOnClickListener routes the click to doClick; the activity adds
        // its own isFastClick check inside getVerificationCode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerificationCode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_stv, "field 'bindStv' and method 'bind'");
        target.bindStv = Utils.castView(view, R.id.bind_stv, "field 'bindStv'", SuperTextView.class);
        bindStvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind(p0);
            }
        });
        // skip_tv has a click method but no field, so only the view reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.skip_tv, "method 'skip'");
        skipTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable after this.target is nulled.
        BindPhoneNumberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled before the listeners are removed; removal uses the
        // stored view and watcher references, not the activity's now-null fields.
        target.phoneNumberEt = null;
        target.verificationCodeEt = null;
        target.getVerificationCodeStv = null;
        target.bindStv = null;

        ((TextView) phoneNumberEtView).removeTextChangedListener(phoneNumberEtTextWatcher);
        phoneNumberEtTextWatcher = null;
        phoneNumberEtView = null;
        ((TextView) verificationCodeEtView).removeTextChangedListener(verificationCodeEtTextWatcher);
        verificationCodeEtTextWatcher = null;
        verificationCodeEtView = null;
        // Clearing each click listener stops taps from reaching the unbound activity.
        getVerificationCodeStvView.setOnClickListener(null);
        getVerificationCodeStvView = null;
        bindStvView.setOnClickListener(null);
        bindStvView = null;
        skipTvView.setOnClickListener(null);
        skipTvView = null;
    }
}
