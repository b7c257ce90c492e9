/*
 * Loads the current user's verification statuses and turns them into three list rows: self-media,
 * merchant self-media and enterprise. Each row carries a title, description, status, failure
 * reason, a type code and the activity to open. On error the view shows its error state.
 */
package app.presenter2;

import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.user.AuthStatus;
import com.solnevex.entity.user.IdentityAuth;
import com.solnevex.view.activity.my.AuthStatusActivity;
import com.solnevex.view.activity.my.EnterpriseAuthActivity;
import com.solnevex.view.activity.my.IdentityAuthActivity;
import com.solnevex.view.activity.my.SelfMediaAuthActivity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.base.BasePresenter;
import app.user.api.UserRequests;

public class IdentityAuthPresenter extends BasePresenter<IdentityAuthActivity> {

    public final UserRequests identityAuthRepo = new UserRequests();

    /**
     * 请求验证状态
     */
    public void loadAuthStatus() {
        view.showLoading();
        identityAuthRepo.getAuthStatus(this::onAuthStatusLoaded, this::onAuthStatusError);
    }

    private void onAuthStatusLoaded(String bizCode, AuthStatus bizData) {
        // A status of 3 or 4 routes a row to its form activity, and any other status routes to
        // AuthStatusActivity. For example, self-media status 3 opens SelfMediaAuthActivity, while
        // status 2 opens AuthStatusActivity.
        IdentityAuth identityAuth;
        List<IdentityAuth> authList = new ArrayList<>();

        // 自媒体认证
        identityAuth = new IdentityAuth(StringUtils.getString(R.string.self_media_authentication_str),
            StringUtils.getString(R.string.authentication_for_personal_user_s_real_identity_str), bizData.getSelfMediaAuthStatus(),
            bizData.getSelfMediaAuthFailedReason(), 0, (bizData.getSelfMediaAuthStatus() == 3 || bizData.getSelfMediaAuthStatus() == 4 ) ? SelfMediaAuthActivity.class : AuthStatusActivity.class);
        // The self-media and merchant rows share SelfMediaAuthActivity and differ only by the type
        // code passed, 0 and 1. The enterprise row passes -1 and uses EnterpriseAuthActivity.
        authList.add(identityAuth);

        // 商家自媒体认证
        identityAuth = new IdentityAuth(StringUtils.getString(R.string.merchant_self_media_authentication_str),
            StringUtils.getString(R.string.authentication_for_the_real_identity_of_self_media_users_of_merchants_str), bizData.getMerchantSelfMediaAuthStatus(),
            bizData.getMerchantSelfMediaAuthFailedReason(), 1, (bizData.getMerchantSelfMediaAuthStatus() == 3 || bizData.getMerchantSelfMediaAuthStatus() == 4) ? SelfMediaAuthActivity.class : AuthStatusActivity.class);
        authList.add(identityAuth);

        // 企业认证
        identityAuth = new IdentityAuth(StringUtils.getString(R.string.institutional_accreditation_str),
            StringUtils.getString(R.string.for_institutional_accreditation_str), bizData.getEnterpriseAuthStatus(),
            bizData.getEnterpriseAuthFailedReason(), -1, ((bizData.getEnterpriseAuthStatus() == 3 || bizData.getEnterpriseAuthStatus() == 4) ? EnterpriseAuthActivity.class : AuthStatusActivity.class));
        authList.add(identityAuth);

        // Rows reach the view in a fixed order: self-media, merchant, enterprise.
        view.setAuthList(authList);
        view.showContent();
    }

    private void onAuthStatusError(String msg) {
        view.showError();
    }
}
