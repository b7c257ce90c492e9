/*
 * Shows a merchant's phone number, address and brief introduction, which arrive as a Triple in the
 * fragment arguments. Tapping the license text opens the merchant album for the same merchant id.
 * newInstance writes the arguments, and initData reads them through loadMerchantInfo, so the bound
 * text views must exist by the time initData runs.
 */
package com.solnevex.view.fragment.main;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.R;
import com.solnevex.view.activity.main.MerchantAlbumActivity;
import com.solnevex.view.fragment.base.LazyBaseFragment;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

import app.presenter.MerchantInfoPresenter;

public class MerchantInfoFragment extends LazyBaseFragment<MerchantInfoPresenter> {

    /**
     * Filled from the arguments in loadMerchantInfo. It is -1 when the key is missing and 0 until
     * that method runs, and that value is what the album screen receives.
     */
    public int merchantId;

    @BindView(R.id.phone_number_tv)
    public TextView phoneNumberTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.brief_introduction_tv)
    public TextView briefIntroductionTv;

    /**
     * The Triple is stored with putSerializable, and its order is phone, address, introduction,
     * matching how loadMerchantInfo reads it back.
     */
    public static MerchantInfoFragment newInstance(int merchantId,
                                                   Triple<String, String, String> merchantInfo) {
        Bundle args = new Bundle();
        args.putInt("merchantId", merchantId);
        args.putSerializable("merchantInfo", merchantInfo);
        MerchantInfoFragment fragment = new MerchantInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData() {
        loadMerchantInfo();
    }

    @NotNull
    @Override
    public MerchantInfoPresenter createPresenter() {
        return new MerchantInfoPresenter();
    }

    @OnClick(R.id.license_tv)
    public void gotoMerchantAlbumActivity() {
        MerchantAlbumActivity.start(attachedContext, merchantId);
    }

    /**
     * Returns quietly when there are no arguments or no Triple, leaving the text views as the
     * layout set them; in the second case merchantId has still been read.
     */
    public final void loadMerchantInfo() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        merchantId = args.getInt("merchantId", -1);
        Triple<String, String, String> merchantInfo =
                (Triple<String, String, String>) args.getSerializable("merchantInfo");
        if (merchantInfo == null) {
            return;
        }
        phoneNumberTv.setText(merchantInfo.getFirst());
        addressTv.setText(merchantInfo.getSecond());
        briefIntroductionTv.setText(merchantInfo.getThird());
    }
}
