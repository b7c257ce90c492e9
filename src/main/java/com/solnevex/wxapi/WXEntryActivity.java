package com.solnevex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solnevex.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util.ToastUtils;

/**
 * WeChat starts this activity with the answer to a login or share request. A login code is posted
 * under "getWXCode" for LoginActivity; the activity shows nothing and finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXUtils.createApi(this);
        // An intent that is not from WeChat has nothing to deliver.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancel by the user is left without a message.
        boolean ok = baseResp.errCode == BaseResp.ErrCode.ERR_OK;
        boolean cancelled = baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL;
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (ok) {
                LiveEventBus.get("getWXCode").post(((SendAuth.Resp) baseResp).code);
            } else if (!cancelled) {
                ToastUtils.showToast(R.string.authentication_failed_str);
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (ok) {
                ToastUtils.showToast(R.string.share_success_str);
            } else if (!cancelled) {
                ToastUtils.showToast(R.string.share_fail_str);
            }
        }
        finish();
    }
}
