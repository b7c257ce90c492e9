/*
 * Shares a link card to QQ friends or Qzone from a 1×1 pixel activity and closes itself once the
 * SDK reports back. start packs a ShareParams and a target number into the intent, and onCreate
 * creates the SDK client and calls init. init checks that QQ is installed, reads both extras and
 * calls shareToQQ for target 0 or shareToQzone for target 1. Both share methods pass this activity
 * as the listener, so onActivityResult forwards the SDK result to onComplete, onError or onCancel.
 * Each of these shows a toast where relevant and then finishes.
 */
package com.solnevex.tencent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solnevex.R;
import com.solnevex.entity.tencent.ShareParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.format.EditTextUtils;

import java.util.ArrayList;

import app.util.ToastUtils;

/**
 * 分享到QQ好友，QQ空间
 */
public class TencentShareActivity
        extends AppCompatActivity
        implements IUiListener {

    /**
     * Set in onCreate before init runs; init, both share methods and the install check all use it.
     */
    public Tencent mTencent;

    /**
     * 启动页面
     *
     * @param context 启动页面的上下文
     * @param shareParams 分享信息
     * @param shareTarget 分享目标
     */
    public static void start(Context context, ShareParams shareParams, int shareTarget) {
        Intent intent = new Intent();
        intent.setClass(context, TencentShareActivity.class);
        // Read back in init with getParcelableExtra under the same "params" key.
        intent.putExtra("params", shareParams);
        // The target must be 0 for QQ friends or 1 for Qzone; init closes the page for any other
        // value.
        intent.putExtra("target", shareTarget);
        context.startActivity(intent);
    }

    /**
     * 显示安装qq对话框
     */
    public final void showInstallQQDialog() {

        EditTextUtils.showInstallDialog(this,
                "https://im.qq.com/",
                StringUtils.getString(R.string.please_install_QQ_client_first_str),
                this::finish);
    }

    /**
     * 分享到QQ
     */
    public final void shareToQQ(String shareTitle, String shareSummary, String shareUrl, String shareImage) {

        final Bundle params = new Bundle();
        // Both share methods send req_type 1 with a title, summary and target URL; they differ in
        // how the image is passed and in the app name being added only here.
        params.putInt("req_type", 1);
        // 分享的标题
        params.putString("title", shareTitle);
        // 分享的消息摘要
        params.putString("summary", shareSummary);
        // 这条分享消息被好友点击后的跳转URL
        params.putString("targetUrl", shareUrl);
        // 分享的图片, 以url的形式
        params.putString("imageUrl", shareImage);
        //这条分享消息是从哪个app分享的
        params.putString("appName", AppUtils.getAppName());
        // Passing this activity as listener routes the share result to onComplete, onError or
        // onCancel below.
        mTencent.shareToQQ(this, params, this);
    }

    /**
     * 分享到QQ空间
     */
    public final void shareToQzone(String shareTitle, String shareSummary, String shareUrl, String shareImage) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // 标题
        params.putString("title", shareTitle);
        // 摘要
        params.putString("summary", shareSummary);
        // 需要跳转的链接，URL字符串。
        params.putString("targetUrl", shareUrl);

        // Qzone takes imageUrl as a string list, so the single image is wrapped in a one-element
        // list, unlike the plain string sent by shareToQQ; a null image still becomes one element.
        ArrayList<String> images = new ArrayList<>();
        images.add(shareImage);
        params.putStringArrayList("imageUrl", images);
        mTencent.shareToQzone(this, params, this);
    }

    /**
     * 初始化页面
     */
    public final void init() {
        // Checked before the extras are read, so without QQ nothing is shared and the install
        // prompt's callback finishes the page.
        if (!mTencent.isQQInstalled(this)) {
            // 提示安装QQ客户端
            showInstallQQDialog();
            return;
        }

        // 获取分享信息
        Intent intent = getIntent();
        // A missing target defaults to -1, which reaches the default branch and closes the page.
        int shareTo = intent.getIntExtra("target", -1);
        ShareParams shareParams = intent.getParcelableExtra("params");
        if (shareParams == null) {
            // 分享信息为空，关闭页面
            finish();
            return;
        }

        // For example, start(context, params, 1) arrives here with shareTo 1 and calls
        // shareToQzone with the title, summary, URL and image URL from params.
        switch (shareTo) {
            case 0:
                // 分享到QQ好友
                shareToQQ(shareParams.getShareTitle(),
                        shareParams.getShareSummary(),
                        shareParams.getShareUrl(),
                        shareParams.getShareImageUrl());
                break;
            case 1:
                // 分享到QQ空间
                shareToQzone(shareParams.getShareTitle(),
                        shareParams.getShareSummary(),
                        shareParams.getShareUrl(),
                        shareParams.getShareImageUrl());
                break;
            default:
                // 未知分享目标，关闭页面
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 把Activity设为1像素并移动到左上角
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two request codes are handed to the SDK; any other result closes the page
        // without a toast.
        if (requestCode == 10103
                || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        } else {
            finish();
        }
    }

    @Override
    public void onComplete(Object obj) {
        // The result object is not inspected; any completion counts as success.
        ToastUtils.showMessageRes(R.string.share_success_str);
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showMessageRes(R.string.share_fail_str);
        finish();
    }

    @Override
    public void onCancel() {
        // Cancelling closes the page silently, while success and failure each show a toast first.
        finish();
    }
}
