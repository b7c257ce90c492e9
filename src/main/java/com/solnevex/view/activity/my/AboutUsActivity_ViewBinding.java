package com.solnevex.view.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * This binds AboutUsActivity's eight text views and its two click targets. unbind() reverses this
 * and may be called only once.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
    public AboutUsActivity target;

    public View backView;
    public View privacyPolicyView;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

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
        target.appNameTv = ViewFinder.findViewAsType(
                source,
                R.id.app_name_tv,
                "field 'appNameTv'",
                TextView.class
        );
        target.versionNameTv = ViewFinder.findViewAsType(
                source,
                R.id.version_name_tv,
                "field 'versionNameTv'",
                TextView.class
        );
        target.contactNumberTv = ViewFinder.findViewAsType(
                source,
                R.id.contact_number_tv,
                "field 'contactNumberTv'",
                TextView.class
        );
        target.officialWebsiteTv = ViewFinder.findViewAsType(
                source,
                R.id.official_website_tv,
                "field 'officialWebsiteTv'",
                TextView.class
        );
        target.companyMailboxTv = ViewFinder.findViewAsType(
                source,
                R.id.company_mailbox_tv,
                "field 'companyMailboxTv'",
                TextView.class
        );
        target.copyrightTv = ViewFinder.findViewAsType(
                source,
                R.id.copyright_tv,
                "field 'copyrightTv'",
                TextView.class
        );

        // The back area and the privacy-policy link are the only clickable views. They are kept in
        // fields so their listeners can be removed.
        View backView = ViewFinder.findView(
                source,
                R.id.left_fl,
                "method 'goBack'"
        );
        this.backView = backView;
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        View privacyPolicyView = ViewFinder.findView(
                source,
                R.id.privacy_policy_tv,
                "method 'gotoPrivacyPolicyActivity'"
        );
        this.privacyPolicyView = privacyPolicyView;
        privacyPolicyView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPrivacyPolicyActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the view fields, so a repeated call throws instead of clearing
        // things twice.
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

        // Removing the listeners drops the references from these views back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
