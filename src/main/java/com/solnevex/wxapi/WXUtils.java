package com.solnevex.wxapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.solnevex.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import user.UserManager;

/**
 * WeChat login and web-page sharing through the WeChat open SDK. Each call hands one request to
 * the WeChat client; the answer comes back to WXEntryActivity. sendReq returns false when no
 * client takes the request, which is reported as a failure.
 */
public class WXUtils {
    /**
     * The app id WeChat issued; LoginPresenter exchanges the login code with the same id.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Longest side of the share thumbnail in pixels.
     */
    public static final int THUMB_SIZE = 150;

    public static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * Asks WeChat for an authorization code; WXEntryActivity posts it under "getWXCode".
     */
    public static void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        if (!createApi(UserManager.getApp()).sendReq(req)) {
            ToastUtils.showToast(R.string.authentication_failed_str);
        }
    }

    public static void shareWebToSession(String url, String title, String desc, String coverUrl) {
        shareWeb(url, title, desc, coverUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWebToTimeline(String url, String title, String desc, String coverUrl) {
        shareWeb(url, title, desc, coverUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareWebToFavorite(String url, String title, String desc, String coverUrl) {
        shareWeb(url, title, desc, coverUrl, SendMessageToWX.Req.WXSceneFavorite);
    }

    /**
     * The cover is fetched off the main thread for the thumbnail; the request is sent on the main
     * thread once the thumbnail is ready.
     */
    @SuppressLint("CheckResult")
    public static void shareWeb(String url, String title, String desc, String coverUrl, int scene) {
        Context context = UserManager.getApp();
        Observable.fromCallable(() -> buildThumbnail(context, coverUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thumbData -> sendWebpage(context, url, title, desc, thumbData, scene),
                        throwable -> ToastUtils.showToast(R.string.share_fail_str));
    }

    private static void sendWebpage(Context context, String url, String title, String desc, byte[] thumbData, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = limit(title, WXMediaMessage.TITLE_LENGTH_LIMIT);
        message.description = limit(desc, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT);
        message.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!createApi(context).sendReq(req)) {
            ToastUtils.showToast(R.string.share_fail_str);
        }
    }

    /**
     * A cover that can't be loaded is replaced by the launcher icon. The JPEG quality drops until
     * the bytes fit WeChat's thumbnail limit.
     */
    private static byte[] buildThumbnail(Context context, String coverUrl) {
        Bitmap cover;
        FutureTarget<Bitmap> target = null;
        try {
            target = Glide.with(context).asBitmap().load(coverUrl).submit(THUMB_SIZE, THUMB_SIZE);
            cover = target.get();
        } catch (Exception e) {
            cover = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_launcher);
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(cover.getWidth(), cover.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(cover,
                Math.max(1, Math.round(cover.getWidth() * scale)),
                Math.max(1, Math.round(cover.getHeight() * scale)), true);
        int quality = 90;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > WXMediaMessage.THUMB_LENGTH_LIMIT && quality > 0);
        if (target != null) {
            Glide.with(context).clear(target);
        }
        return bytes;
    }

    private static String limit(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
