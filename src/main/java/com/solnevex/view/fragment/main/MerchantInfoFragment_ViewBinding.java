/*
 * Binds MerchantInfoFragment's three text views from the inflated layout and sends debounced taps
 * on license_tv to gotoMerchantAlbumActivity. unbind clears the fields and removes the listener,
 * and it may run only once.
 */
package com.solnevex.view.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantInfoFragment_ViewBinding implements Unbinder {
    public MerchantInfoFragment target;
    /**
     * license_tv has no fragment field, so this reference is the only way unbind can reach it to
     * clear the click listener.
     */
    public View licenseTvView;

    @UiThread
    public MerchantInfoFragment_ViewBinding(final MerchantInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at bind time if the id is missing or the view is not a TextView.
        target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.briefIntroductionTv = Utils.findRequiredViewAsType(source, R.id.brief_introduction_tv, "field 'briefIntroductionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.license_tv, "method 'gotoMerchantAlbumActivity'");
        licenseTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMerchantAlbumActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantInfoFragment target = this.target;
        // A second call throws because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phoneNumberTv = null;
        target.addressTv = null;
        target.briefIntroductionTv = null;
        licenseTvView.setOnClickListener(null);
        licenseTvView = null;
    }
}
