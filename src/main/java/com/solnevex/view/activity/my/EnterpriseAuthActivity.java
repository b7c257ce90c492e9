/*
 * Shows how to certify an enterprise from a computer: an instruction line followed by the portal
 * address. Tapping copy puts the full address on the clipboard and shows a success toast. init
 * sets the title and the back icon, then builds the styled text; this screen has no presenter.
 */
package com.solnevex.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.common.app.ui.base.BaseMVCActivity;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import com.blankj.utilcode.util.ClipboardUtils;
import app.util.TitleBarStyler;
import app.util.ToastUtils;

import style.TextStyles;

public class EnterpriseAuthActivity extends BaseMVCActivity {
    @BindView(R.id.title_bar_left_stv)
    public SuperTextView titleBarLeftStv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.copy_link_tv)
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

    @OnClick(R.id.left_fl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.copy_link_stv)
    public void copyLink() {
        // The copied value keeps its scheme, unlike the text shown in initView.
        ClipboardUtils.copyText("https://www.portal.example");
        ToastUtils.showTextRes(R.string.copy_successful_str);
    }

    @Override
    public void init() {
        initTitle();
        initView();
    }

    public final void initView() {
        // SpanUtils applies each styling call to the most recent append, so the font size, link
        // typeface and colour style only the address. The label and line break keep the view's
        // default style.
        SpanUtils.with(copyLinkTv)
                .append(getString(R.string.authentication_on_the_computer_side_str))
                .append("\n")
                .append("https://www.portal.example".replace("https://", "").replace("http://", ""))
                .setFontSize(14, true)
                .setTypeface(TextStyles.LINK_FONT)
                .setForegroundColor(ColorUtils.getColor(R.color.color_9AABB8))
                .create();
    }

    public final void initTitle() {
        titleTv.setText(R.string.enterprise_certification_str);
        TitleBarStyler.setDrawable(titleBarLeftStv, R.drawable.back2, 9.0F, 16.0F);
    }
}
