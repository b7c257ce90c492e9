/*
 * Binds AboutUsActivity to its layout: eight required views are assigned to the activity's fields,
 * and two clickable views are wired so that back calls goBack and the privacy entry calls
 * gotoPrivacyPolicyActivity. unbind clears the target and those fields, then detaches and drops
 * the two listener views; a second call throws IllegalStateException.
 */
package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
     */
    public AboutUsActivity target;

    /**
     * Held only so unbind can remove the click listeners attached to them.
     */
    public View backView;
    public View privacyPolicyView;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the view is missing or has
        // another type.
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
        target.appNameTv = Utils.findRequiredViewAsType(
                source,
                R.id.app_name_tv,
                "field 'appNameTv'",
                TextView.class
        );
        target.versionNameTv = Utils.findRequiredViewAsType(
                source,
                R.id.version_name_tv,
                "field 'versionNameTv'",
                TextView.class
        );
        target.contactNumberTv = Utils.findRequiredViewAsType(
                source,
                R.id.contact_number_tv,
                "field 'contactNumberTv'",
                TextView.class
        );
        target.officialWebsiteTv = Utils.findRequiredViewAsType(
                source,
                R.id.official_website_tv,
                "field 'officialWebsiteTv'",
                TextView.class
        );
        target.companyMailboxTv = Utils.findRequiredViewAsType(
                source,
                R.id.company_mailbox_tv,
                "field 'companyMailboxTv'",
                TextView.class
        );
        target.copyrightTv = Utils.findRequiredViewAsType(
                source,
                R.id.copyright_tv,
                "field 'copyrightTv'",
                TextView.class
        );

        View backView = Utils.findRequiredView(
                source,
                R.id.left_fl,
                "method 'goBack'"
        );
        this.backView = backView;
        // The debounced listener suppresses rapid repeated taps before finish runs.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        View privacyPolicyView = Utils.findRequiredView(
                source,
                R.id.privacy_policy_tv,
                "method 'gotoPrivacyPolicyActivity'"
        );
        this.privacyPolicyView = privacyPolicyView;
        // Opening the privacy policy goes through the same debounced listener, so a double tap
        // launches it once.
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPrivacyPolicyActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.titleBarLeftStv = null;
        target.appNameTv = null;
        target.versionNameTv = null;
        target.contactNumberTv = null;
        target.officialWebsiteTv = null;
        target.companyMailboxTv = null;
        target.copyrightTv = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity.
        backView.setOnClickListener(null);
        backView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
