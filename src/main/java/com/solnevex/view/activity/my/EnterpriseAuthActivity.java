package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.f_2;
import com.common.app.ui.base.BaseMVCActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import util.ClipboardUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import style.TextStyles;

/**
 * Screen with no presenter. It only shows the computer-side authentication address and copies it.
 */
public class EnterpriseAuthActivity extends BaseMVCActivity {
    @BindView
    public SuperTextView titleBarLeftStv;
    @BindView
    public TextView titleTv;
    @BindView
    public TextView copyLinkTv;

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, EnterpriseAuthActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_auth;
    }

    @OnClick
    public void goBack() {
        finish();
    }

    /**
     * The clipboard gets the full address with its scheme, while initView shows the same address
     * without it.
     */
    @OnClick
    public void copyLink() {
        ClipboardUtils.copyText("https://www.portal.example");
        ToastUtils.showTextRes(R.string.copy_successful_str);
    }

    @Override
    public void init() {
        initTitle();
        initView();
    }

    public final void initView() {
        SpanUtils.w(copyLinkTv)
                .a(getString(R.string.authentication_on_the_computer_side_str))
                .a("\n")
                .a("https://www.portal.example".replace("https://", "").replace("http://", ""))
                .o(14, true)
                .n(TextStyles.LINK_FONT)
                .p(f_2.a(R.color.color_9AABB8))
                .i();
    }

    public final void initTitle() {
        titleTv.setText(R.string.enterprise_certification_str);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
    }
}
