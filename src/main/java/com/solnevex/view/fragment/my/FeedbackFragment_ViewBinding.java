/*
 * Binds the feedback form's views into the fragment and wires its events. A TextWatcher on each of
 * the two edit fields forwards afterTextChanged to the fragment's change handlers, and a
 * debouncing click listener on the submit view calls submit. The edit views, their watchers and
 * the submit view are kept in fields so that unbind can detach exactly what was attached, even
 * after it has nulled the fragment's view fields.
 */
package com.solnevex.view.fragment.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.ScrollEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackFragment_ViewBinding implements Unbinder {

    public FeedbackFragment target;

    /**
     * Kept apart from target.problemEt, because unbind nulls that fragment field before it removes
     * the watcher.
     */
    public View problemEtView;

    /**
     * Stored so that unbind can remove this same watcher instance.
     */
    public TextWatcher problemTextWatcher;

    public View contactInformationEtView;

    public TextWatcher contactInformationTextWatcher;

    public View submitView;

    @UiThread
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;
        target.pleaseDescribeYourProblemsTv = Utils.findRequiredViewAsType(source, R.id.please_describe_your_problems_tv, "field 'pleaseDescribeYourProblemsTv'", TextView.class);
        View view;
        // The shared local view receives each looked-up view so the listener below can be attached
        // to it; castView fails if the view is not a ScrollEditText.
        target.problemEt = Utils.castView(view = Utils.findRequiredView(source, R.id.problem_et, "field 'problemEt' and method 'onProblemEtTextChanged'"), R.id.problem_et, "field 'problemEt'", ScrollEditText.class);
        problemEtView = view;
        problemTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only afterTextChanged forwards, passing the Editable so the fragment can read its
            // length; the other two callbacks are empty.
            @Override
            public void afterTextChanged(Editable s) {
                target.onProblemEtTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(problemTextWatcher);
        target.problemCountTv = Utils.findRequiredViewAsType(source, R.id.problem_count_tv, "field 'problemCountTv'", TextView.class);
        target.credentialsCountTv = Utils.findRequiredViewAsType(source, R.id.credentials_count_tv, "field 'credentialsCountTv'", TextView.class);
        target.credentialsRv = Utils.findRequiredViewAsType(source, R.id.credentials_rv, "field 'credentialsRv'", RecyclerView.class);
        target.contactInformationTv = Utils.findRequiredViewAsType(source, R.id.contact_information_tv, "field 'contactInformationTv'", TextView.class);
        target.contactInformationEt = Utils.castView(view = Utils.findRequiredView(source, R.id.contact_information_et, "field 'contactInformationEt' and method 'onContactInformationEtTextChanged'"), R.id.contact_information_et, "field 'contactInformationEt'", EditText.class);
        contactInformationEtView = view;
        contactInformationTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This handler takes no argument, because the fragment reads both fields itself.
                target.onContactInformationEtTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(contactInformationTextWatcher);
        target.submitStv = Utils.castView(view = Utils.findRequiredView(source, R.id.submit_stv, "field 'submitStv' and method 'submit'"), R.id.submit_stv, "field 'submitStv'", SuperTextView.class);
        submitView = view;
        // ButterKnife's debouncing listener ignores repeat clicks until its reset, posted to the
        // main thread, has run; this comes on top of the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p1) {
                target.submit(p1);
            }
        });
    }

    @CallSuper
    @Override

    public void unbind() {
        FeedbackFragment target = this.target;
        // Calling unbind twice throws, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fragment's view fields are nulled first, and the listeners below are then detached
        // through the views this binding saved rather than through those fields.
        target.pleaseDescribeYourProblemsTv = null;
        target.problemEt = null;
        target.problemCountTv = null;
        target.credentialsCountTv = null;
        target.credentialsRv = null;
        target.contactInformationTv = null;
        target.contactInformationEt = null;
        target.submitStv = null;

        ((TextView) problemEtView).removeTextChangedListener(problemTextWatcher);
        problemTextWatcher = null;
        problemEtView = null;

        ((TextView) contactInformationEtView).removeTextChangedListener(contactInformationTextWatcher);
        contactInformationTextWatcher = null;
        contactInformationEtView = null;

        // Clearing the click listener stops the debouncing listener from calling submit on the
        // released fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
