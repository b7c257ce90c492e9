/*
 * Connects a merchant-information form layout to MerchantNumberInfoActivity through ButterKnife's
 * Unbinder contract. The constructor looks up each required view and stores it in the activity's
 * fields. It hooks clicks and text changes to activity methods: every text field and both picker
 * text views report to onAfterTextChanged, the photo slots share onImgClick, the sample-graph
 * buttons share onSampleGraphClick, and the next-step and back areas call nextStep and goBack. The
 * binding keeps its own references to each view that has a listener, and to each watcher, so that
 * unbind can detach exactly those listeners later. unbind may succeed only once per binding, and a
 * second call throws.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;
import com.solnevex.widget.ScrollEditText;
import com.solnevex.widget.StepView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The binding holds the activity only until unbind, and a null target marks the binding as spent.
 */
public class MerchantNumberInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields receive the views. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    public MerchantNumberInfoActivity target;
    /**
     * Views kept here are the ones with listeners attached. The activity's own fields are cleared
     * separately, so these copies are what unbind uses to reach the views again.
     */
    public View businessCategoryView;
    /**
     * Each watcher field holds the exact instance passed to addTextChangedListener, because
     * removeTextChangedListener removes by instance and a newly built watcher would not match.
     */
    public TextWatcher businessCategoryWatcher;
    public View businessLicenseSampleView;
    public View businessLicenseView;
    public View businessProfileView;
    public TextWatcher businessProfileWatcher;
    public View doorFaceSampleView;
    public View doorFaceView;
    public View environment1View;
    public View environment2View;
    public View environment3View;
    public View environmentSampleView;
    public View houseNumberView;
    public TextWatcher houseNumberWatcher;
    /**
     * The back area has no activity field, so this reference exists only so its click listener can
     * be removed.
     */
    public View leftView;
    public View licenceSampleView;
    public View licenceView;
    public View nextStepView;
    public TextWatcher phoneNumberWatcher;
    public View phoneNumberView;
    public TextWatcher plaqueNameWatcher;
    public View plaqueNameView;
    public View shopAddressView;
    public TextWatcher shopAddressWatcher;

    /**
     * Must run on the main thread after the layout is inflated into view. Any id missing from the
     * layout makes the Utils lookup fail with the quoted description, so the layout and these ids
     * have to change together.
     */
    @UiThread
    public MerchantNumberInfoActivity_ViewBinding(final MerchantNumberInfoActivity merchantNumberInfoActivity, View view) {
        this.target = merchantNumberInfoActivity;
        // Title, title-bar icon, loading layout and step view get only a field assignment with no
        // listener, so unbind just nulls them.
        merchantNumberInfoActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        merchantNumberInfoActivity.titleBarLeftStv = Utils.findRequiredViewAsType(view, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
        merchantNumberInfoActivity.loadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        merchantNumberInfoActivity.stepView = Utils.findRequiredViewAsType(view, R.id.step_view, "field 'stepView'", StepView.class);
        // The business category view serves three bindings: a field, a click handler and a text
        // watcher. It is therefore looked up once with findRequiredView and then type-checked with
        // castView, instead of going through findRequiredViewAsType.
        View businessCategory = Utils.findRequiredView(view, R.id.business_category_tv, "field 'businessCategoryTv', method 'gotoIndustryInWhichActivity', and method 'onAfterTextChanged'");
        merchantNumberInfoActivity.businessCategoryTv = Utils.castView(businessCategory, R.id.business_category_tv, "field 'businessCategoryTv'", TextView.class);
        this.businessCategoryView = businessCategory;
        // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
        // moved past the first one, so rapid taps do not run gotoIndustryInWhichActivity twice.
        businessCategory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.gotoIndustryInWhichActivity();
            }
        });
        // Only afterTextChanged does work, and the activity gets no arguments, so it must re-read
        // its fields itself. TextView fires watchers on setText as well, so text that code writes
        // into this view after a pick also triggers onAfterTextChanged.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                merchantNumberInfoActivity.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.businessCategoryWatcher = textWatcher;
        ((TextView) businessCategory).addTextChangedListener(textWatcher);
        // The phone number is a plain input with a field and a watcher but no click handler, so
        // unbind only removes its watcher.
        View phoneNumber = Utils.findRequiredView(view, R.id.phone_number_et, "field 'phoneNumberEt' and method 'onAfterTextChanged'");
        merchantNumberInfoActivity.phoneNumberEt = Utils.castView(phoneNumber, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
        this.phoneNumberView = phoneNumber;
        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                merchantNumberInfoActivity.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.phoneNumberWatcher = textWatcher2;
        ((TextView) phoneNumber).addTextChangedListener(textWatcher2);
        // The shop address mirrors the business category binding. A click runs the activity's
        // shopAddress action, and the watcher reports later text changes, including text set by
        // code.
        View shopAddress = Utils.findRequiredView(view, R.id.shop_address_tv, "field 'shopAddressTv', method 'shopAddress', and method 'onAfterTextChanged'");
        merchantNumberInfoActivity.shopAddressTv = Utils.castView(shopAddress, R.id.shop_address_tv, "field 'shopAddressTv'", TextView.class);
        this.shopAddressView = shopAddress;
        shopAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.shopAddress();
            }
        });
        TextWatcher textWatcher3 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                merchantNumberInfoActivity.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.shopAddressWatcher = textWatcher3;
        ((TextView) shopAddress).addTextChangedListener(textWatcher3);
        // The house number follows the same input-only pattern as the phone number.
        View houseNumber = Utils.findRequiredView(view, R.id.house_number_et, "field 'houseNumberEt' and method 'onAfterTextChanged'");
        merchantNumberInfoActivity.houseNumberEt = Utils.castView(houseNumber, R.id.house_number_et, "field 'houseNumberEt'", EditText.class);
        this.houseNumberView = houseNumber;
        TextWatcher textWatcher4 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                merchantNumberInfoActivity.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.houseNumberWatcher = textWatcher4;
        ((TextView) houseNumber).addTextChangedListener(textWatcher4);
        // Door face, the three environment views, the business licence view and the licence view
        // all call onImgClick with the clicked view. The activity must tell them apart from the
        // view it receives, for example by its id.
        View doorFace = Utils.findRequiredView(view, R.id.door_face_iv, "field 'doorFaceIv' and method 'onImgClick'");
        merchantNumberInfoActivity.doorFaceIv = Utils.castView(doorFace, R.id.door_face_iv, "field 'doorFaceIv'", ImageView.class);
        this.doorFaceView = doorFace;
        doorFace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onImgClick(clickedView);
            }
        });
        // The plaque name is another input-only field whose every edit reaches onAfterTextChanged.
        View plaqueName = Utils.findRequiredView(view, R.id.name_of_offline_plaque_et, "field 'nameOfOfflinePlaqueEt' and method 'onAfterTextChanged'");
        merchantNumberInfoActivity.nameOfOfflinePlaqueEt = Utils.castView(plaqueName, R.id.name_of_offline_plaque_et, "field 'nameOfOfflinePlaqueEt'", EditText.class);
        this.plaqueNameView = plaqueName;
        TextWatcher textWatcher5 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                merchantNumberInfoActivity.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.plaqueNameWatcher = textWatcher5;
        ((TextView) plaqueName).addTextChangedListener(textWatcher5);
        View environment1 = Utils.findRequiredView(view, R.id.environment1_iv, "field 'environment1Iv' and method 'onImgClick'");
        merchantNumberInfoActivity.environment1Iv = Utils.castView(environment1, R.id.environment1_iv, "field 'environment1Iv'", ImageView.class);
        this.environment1View = environment1;
        environment1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onImgClick(clickedView);
            }
        });
        View environment2 = Utils.findRequiredView(view, R.id.environment2_iv, "field 'environment2Iv' and method 'onImgClick'");
        merchantNumberInfoActivity.environment2Iv = Utils.castView(environment2, R.id.environment2_iv, "field 'environment2Iv'", ImageView.class);
        this.environment2View = environment2;
        environment2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onImgClick(clickedView);
            }
        });
        View environment3 = Utils.findRequiredView(view, R.id.environment3_iv, "field 'environment3Iv' and method 'onImgClick'");
        merchantNumberInfoActivity.environment3Iv = Utils.castView(environment3, R.id.environment3_iv, "field 'environment3Iv'", ImageView.class);
        this.environment3View = environment3;
        environment3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onImgClick(clickedView);
            }
        });
        View businessLicense = Utils.findRequiredView(view, R.id.business_license_iv, "field 'businessLicenseIv' and method 'onImgClick'");
        merchantNumberInfoActivity.businessLicenseIv = Utils.castView(businessLicense, R.id.business_license_iv, "field 'businessLicenseIv'", ImageView.class);
        this.businessLicenseView = businessLicense;
        businessLicense.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onImgClick(clickedView);
            }
        });
        View licence = Utils.findRequiredView(view, R.id.licence_iv, "field 'licenceIv' and method 'onImgClick'");
        merchantNumberInfoActivity.licenceIv = Utils.castView(licence, R.id.licence_iv, "field 'licenceIv'", ImageView.class);
        this.licenceView = licence;
        licence.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onImgClick(clickedView);
            }
        });
        // castView confirms the ScrollEditText type here. The later TextView cast requires
        // ScrollEditText to be a TextView subclass, or adding the watcher fails with a
        // ClassCastException.
        View businessProfile = Utils.findRequiredView(view, R.id.business_profile_et, "field 'businessProfileEt' and method 'onAfterTextChanged'");
        merchantNumberInfoActivity.businessProfileEt = Utils.castView(businessProfile, R.id.business_profile_et, "field 'businessProfileEt'", ScrollEditText.class);
        this.businessProfileView = businessProfile;
        TextWatcher textWatcher6 = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                merchantNumberInfoActivity.onAfterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        this.businessProfileWatcher = textWatcher6;
        ((TextView) businessProfile).addTextChangedListener(textWatcher6);
        // The next-step button passes its own view to nextStep, unlike goBack, which takes none.
        View nextStep = Utils.findRequiredView(view, R.id.next_step_stv, "field 'nextStepStv' and method 'nextStep'");
        merchantNumberInfoActivity.nextStepStv = Utils.castView(nextStep, R.id.next_step_stv, "field 'nextStepStv'", SuperTextView.class);
        this.nextStepView = nextStep;
        nextStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.nextStep(clickedView);
            }
        });
        // The description names only a method, because the activity stores no field for this view.
        View left = Utils.findRequiredView(view, R.id.left_fl, "method 'goBack'");
        this.leftView = left;
        left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.goBack();
            }
        });
        // The four sample-graph buttons share onSampleGraphClick and, like the back area, have no
        // activity field. Each one is kept here only so its listener can be removed.
        View doorFaceSample = Utils.findRequiredView(view, R.id.door_face_sample_graph_stv, "method 'onSampleGraphClick'");
        this.doorFaceSampleView = doorFaceSample;
        doorFaceSample.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onSampleGraphClick(clickedView);
            }
        });
        View environmentSample = Utils.findRequiredView(view, R.id.environment_sample_graph_stv, "method 'onSampleGraphClick'");
        this.environmentSampleView = environmentSample;
        environmentSample.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onSampleGraphClick(clickedView);
            }
        });
        View businessLicenseSample = Utils.findRequiredView(view, R.id.business_license_sample_graph_stv, "method 'onSampleGraphClick'");
        this.businessLicenseSampleView = businessLicenseSample;
        businessLicenseSample.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onSampleGraphClick(clickedView);
            }
        });
        View licenceSample = Utils.findRequiredView(view, R.id.licence_sample_graph_stv, "method 'onSampleGraphClick'");
        this.licenceSampleView = licenceSample;
        licenceSample.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                merchantNumberInfoActivity.onSampleGraphClick(clickedView);
            }
        });
        // The step labels are read through the inflated view's context after every view lookup has
        // succeeded. A missing view therefore fails the constructor before any resource is read.
        Context context = view.getContext();
        Resources resources = context.getResources();
        // stepArr is filled once per binding, and unbind leaves it in place because it holds no
        // view.
        merchantNumberInfoActivity.stepArr = resources.getStringArray(R.array.review_progress_4_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantNumberInfoActivity merchantNumberInfoActivity = this.target;
        // target being non-null marks a live binding. It is nulled first, so a second unbind
        // reaches the IllegalStateException below instead of touching views that are already
        // cleared.
        if (merchantNumberInfoActivity != null) {
            this.target = null;
            merchantNumberInfoActivity.titleTv = null;
            merchantNumberInfoActivity.titleBarLeftStv = null;
            merchantNumberInfoActivity.loadingLayout = null;
            merchantNumberInfoActivity.stepView = null;
            merchantNumberInfoActivity.businessCategoryTv = null;
            merchantNumberInfoActivity.phoneNumberEt = null;
            merchantNumberInfoActivity.shopAddressTv = null;
            merchantNumberInfoActivity.houseNumberEt = null;
            merchantNumberInfoActivity.doorFaceIv = null;
            merchantNumberInfoActivity.nameOfOfflinePlaqueEt = null;
            merchantNumberInfoActivity.environment1Iv = null;
            merchantNumberInfoActivity.environment2Iv = null;
            merchantNumberInfoActivity.environment3Iv = null;
            merchantNumberInfoActivity.businessLicenseIv = null;
            merchantNumberInfoActivity.licenceIv = null;
            merchantNumberInfoActivity.businessProfileEt = null;
            merchantNumberInfoActivity.nextStepStv = null;
            // Views with both a click listener and a watcher need both removed, and the watcher
            // has to be the stored instance for removeTextChangedListener to find it.
            this.businessCategoryView.setOnClickListener(null);
            ((TextView) this.businessCategoryView).removeTextChangedListener(this.businessCategoryWatcher);
            this.businessCategoryWatcher = null;
            this.businessCategoryView = null;
            ((TextView) this.phoneNumberView).removeTextChangedListener(this.phoneNumberWatcher);
            this.phoneNumberWatcher = null;
            this.phoneNumberView = null;
            this.shopAddressView.setOnClickListener(null);
            ((TextView) this.shopAddressView).removeTextChangedListener(this.shopAddressWatcher);
            this.shopAddressWatcher = null;
            this.shopAddressView = null;
            ((TextView) this.houseNumberView).removeTextChangedListener(this.houseNumberWatcher);
            this.houseNumberWatcher = null;
            this.houseNumberView = null;
            // Image views and buttons carry only a click listener, so clearing it is enough.
            this.doorFaceView.setOnClickListener(null);
            this.doorFaceView = null;
            ((TextView) this.plaqueNameView).removeTextChangedListener(this.plaqueNameWatcher);
            this.plaqueNameWatcher = null;
            this.plaqueNameView = null;
            this.environment1View.setOnClickListener(null);
            this.environment1View = null;
            this.environment2View.setOnClickListener(null);
            this.environment2View = null;
            this.environment3View.setOnClickListener(null);
            this.environment3View = null;
            this.businessLicenseView.setOnClickListener(null);
            this.businessLicenseView = null;
            this.licenceView.setOnClickListener(null);
            this.licenceView = null;
            ((TextView) this.businessProfileView).removeTextChangedListener(this.businessProfileWatcher);
            this.businessProfileWatcher = null;
            this.businessProfileView = null;
            this.nextStepView.setOnClickListener(null);
            this.nextStepView = null;
            this.leftView.setOnClickListener(null);
            this.leftView = null;
            this.doorFaceSampleView.setOnClickListener(null);
            this.doorFaceSampleView = null;
            this.environmentSampleView.setOnClickListener(null);
            this.environmentSampleView = null;
            this.businessLicenseSampleView.setOnClickListener(null);
            this.businessLicenseSampleView = null;
            this.licenceSampleView.setOnClickListener(null);
            this.licenceSampleView = null;
            return;
        }
        // Reached only when unbind is called again after an earlier call succeeded.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
