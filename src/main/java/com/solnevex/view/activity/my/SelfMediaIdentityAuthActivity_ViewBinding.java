/*
 * Connects SelfMediaIdentityAuthActivity's view fields, click and text handlers, and string arrays
 * to an inflated view tree, and undoes the connections later. The constructor finds each required
 * view by id under the source root, assigns it to the activity, and attaches debounced click
 * listeners and text watchers that call the activity's handler methods. It keeps every view and
 * watcher it attached in its own fields, so unbind can detach exactly those instances. unbind may
 * run only once: it drops the target, nulls the activity's view fields, then removes every watcher
 * and click listener.
 */
package com.solnevex.view.activity.my;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.StepView;

public class SelfMediaIdentityAuthActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which makes a second unbind throw.
     */
    public SelfMediaIdentityAuthActivity target;

    @UiThread
    public SelfMediaIdentityAuthActivity_ViewBinding(SelfMediaIdentityAuthActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing or the
        // view has the wrong type. The quoted description only feeds that exception's message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.titleBarLeftStv = Utils.findRequiredViewAsType(source, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
        // The description names both the field and the handler method, so a missing view is
        // reported against both.
        View view = Utils.findRequiredView(source, R.id.name_et, "field 'nameEt' and method 'nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged'");
        target.nameEt = Utils.castView(view, R.id.name_et, "field 'nameEt'", EditText.class);
        nameEtView = view;
        // Only afterTextChanged does work, matching the AFTER_TEXT_CHANGED callback declared on
        // the activity; the other two callbacks are empty.
        nameEtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(nameEtWatcher);
        view = Utils.findRequiredView(source, R.id.id_number_et, "field 'idNumberEt' and method 'nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged'");
        target.idNumberEt = Utils.castView(view, R.id.id_number_et, "field 'idNumberEt'", EditText.class);
        idNumberEtView = view;
        idNumberEtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(idNumberEtWatcher);
        target.idNumberBottomLine = Utils.findRequiredView(source, R.id.id_number_bottom_line, "field 'idNumberBottomLine'");
        target.industryLl = Utils.findRequiredViewAsType(source, R.id.industry_ll, "field 'industryLl'", LinearLayout.class);
        // industry_tv carries two bindings: a click opens the industry chooser, and a text change
        // re-evaluates the submit button. Both are stored so unbind can remove both.
        view = Utils.findRequiredView(source, R.id.industry_tv, "field 'industryTv', method 'selectIndustryInWhich', and method 'nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged'");
        target.industryTv = Utils.castView(view, R.id.industry_tv, "field 'industryTv'", TextView.class);
        industryTvView = view;
        // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is
        // reset by a posted runnable. Rapid taps across any of these bound views therefore reach a
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectIndustryInWhich();
            }
        });
        industryTvWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.nameEtOrIdNumberEtOrIndustryTvOnAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(industryTvWatcher);
        // All three photo views call the same selectImg and pass the clicked view, so the activity
        // can tell the slots apart by id.
        view = Utils.findRequiredView(source, R.id.front_of_id_card_iv, "field 'frontOfIDCardIv' and method 'selectImg'");
        target.frontOfIDCardIv = Utils.castView(view, R.id.front_of_id_card_iv, "field 'frontOfIDCardIv'", ImageView.class);
        frontOfIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectImg(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_of_id_card_iv, "field 'backOfIDCardIv' and method 'selectImg'");
        target.backOfIDCardIv = Utils.castView(view, R.id.back_of_id_card_iv, "field 'backOfIDCardIv'", ImageView.class);
        backOfIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectImg(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.holding_front_of_id_card_iv, "field 'holdingFrontOfIDCardIv' and method 'selectImg'");
        target.holdingFrontOfIDCardIv = Utils.castView(view, R.id.holding_front_of_id_card_iv, "field 'holdingFrontOfIDCardIv'", ImageView.class);
        holdingFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectImg(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_sample_pictures_stv, "field 'viewSamplePicturesStv' and method 'viewSamplePictures'");
        target.viewSamplePicturesStv = Utils.castView(view, R.id.view_sample_pictures_stv, "field 'viewSamplePicturesStv'", SuperTextView.class);
        viewSamplePicturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewSamplePictures();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_step_stv, "field 'nextStepStv' and method 'nextStep'");
        target.nextStepStv = Utils.castView(view, R.id.next_step_stv, "field 'nextStepStv'", SuperTextView.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nextStep(view);
            }
        });
        // left_fl has no field on the activity; it is kept here only so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.left_fl, "method 'goBack'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });

        // Loads the same arrays named by the activity's @BindArray annotations, from the source
        // view's context resources.
        Resources res = source.getContext().getResources();
        target.smStepArr = res.getStringArray(R.array.review_progress_2_array);
        target.bsmStepArr = res.getStringArray(R.array.review_progress_4_array);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelfMediaIdentityAuthActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below, so a repeated call fails at the null check above.
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.loadingLayout = null;
        target.stepView = null;
        target.nameEt = null;
        target.idNumberEt = null;
        target.idNumberBottomLine = null;
        target.industryLl = null;
        target.industryTv = null;
        target.frontOfIDCardIv = null;
        target.backOfIDCardIv = null;
        target.holdingFrontOfIDCardIv = null;
        target.viewSamplePicturesStv = null;
        target.nextStepStv = null;

        ((TextView) nameEtView).removeTextChangedListener(nameEtWatcher);
        nameEtWatcher = null;
        nameEtView = null;
        ((TextView) idNumberEtView).removeTextChangedListener(idNumberEtWatcher);
        idNumberEtWatcher = null;
        idNumberEtView = null;
        // industry_tv needs both its click listener and its text watcher removed.
        industryTvView.setOnClickListener(null);
        ((TextView) industryTvView).removeTextChangedListener(industryTvWatcher);
        industryTvWatcher = null;
        industryTvView = null;
        frontOfIdCardView.setOnClickListener(null);
        frontOfIdCardView = null;
        backOfIdCardView.setOnClickListener(null);
        backOfIdCardView = null;
        holdingFrontView.setOnClickListener(null);
        holdingFrontView = null;
        viewSamplePicturesView.setOnClickListener(null);
        viewSamplePicturesView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }

    /**
     * Views and watchers kept only for unbind; each is nulled there after its listener is removed.
     */
    public View nameEtView;
    public TextWatcher nameEtWatcher;
    public View idNumberEtView;
    public TextWatcher idNumberEtWatcher;
    public View industryTvView;
    public TextWatcher industryTvWatcher;
    public View frontOfIdCardView;
    public View backOfIdCardView;
    public View holdingFrontView;
    public View viewSamplePicturesView;
    public View nextStepView;
    public View leftView;
}
