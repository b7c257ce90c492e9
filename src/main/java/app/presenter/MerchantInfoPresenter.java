/*
 * Presenter bound to MerchantInfoFragment that adds nothing to BasePresenter.
 */
package app.presenter;

import com.solnevex.view.fragment.main.MerchantInfoFragment;

import app.mvp.base.BasePresenter;

public class MerchantInfoPresenter extends BasePresenter<MerchantInfoFragment> {

}
