package app.presenter;

import com.solnevex.view.activity.main.MerchantSearchActivity;

import app.mvp.base.BasePresenter;

/**
 * 商家搜索
 */
public class MerchantSearchPresenter extends BasePresenter<MerchantSearchActivity> {
}
