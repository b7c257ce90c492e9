/*
 * Shares a web page to Weibo from an activity whose window is shrunk to one pixel. start puts
 * ShareParams into the intent. onCreate moves the window to the top-left corner, registers with
 * the Weibo SDK and starts the share. The thumbnail is downloaded from the share image URL, with
 * the launcher icon as the fallback, then JPEG-compressed inside an Observable and attached to a
 * webpage message sent to the SDK. The SDK's result comes back through onActivityResult to the
 * share callbacks, and each callback finishes the activity, with a toast on success or failure.
 */
package com.solnevex.sina;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnevex.R;
import com.solnevex.entity.tencent.ShareParams;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.format.EditTextUtils;
import app.rx.RxTransformers;
import app.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SinaWeiboShareActivity extends AppCompatActivity implements WbShareCallback {
    public IWBAPI mWBAPI;

    // 分享到微博
    public static void start(Context context, ShareParams params) {
        final Intent intent = new Intent();
        intent.setClass(context, SinaWeiboShareActivity.class);
        // ShareParams must be Parcelable, since startShare reads it back with getParcelableExtra
        // under the same "params" key.
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = this.getWindow();
        // put the message in the top left
        window.setGravity(Gravity.START | Gravity.TOP);
        // 获取window的布局参数，这样可以改变这个activity的位置和大小
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 设置window的大小
        wl.width = 1;
        // With a 1 by 1 window at the corner, the activity shows no visible content of its own
        // while the share runs.
        wl.height = 1;
        window.setAttributes(wl);

        // 新浪微博配置信息
        final AuthInfo authInfo = new AuthInfo(this, "YOUR_SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        // mWBAPI has to exist before startShare sends the message, and onActivityResult later uses
        // the same instance.
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo);
        startShare();
    }

    public final void startShare() {
        final ShareParams shareParams = getIntent().getParcelableExtra("params");
        // Without params there is nothing to share, so the activity closes at once.
        if (shareParams == null) {
            finish();
            return;
        }
        // Any error in this chain closes the activity through onShareSubscribeError, with no share
        // and no toast.
        Observable.<byte[]>create(emitter -> compressThumbnail(shareParams, emitter))
                .compose(RxTransformers.observableTransformer())
                .as(EditTextUtils.bindLifecycle(this))
                .subscribe(thumbData -> shareWebpage(shareParams, thumbData), this::onShareSubscribeError);
    }

    private void compressThumbnail(final ShareParams shareParams, final ObservableEmitter<byte[]> emitter) throws Exception {
        final Bitmap bitmap;
        final String imageUrl = shareParams.getShareImageUrl();
        Bitmap resultBitmap = downloadBitmap(imageUrl);
        // A null result from downloadBitmap covers both a failed download and bytes that
        // BitmapFactory cannot decode; either way the launcher icon is used.
        if (resultBitmap == null) {
            resultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher);
        }
        bitmap = resultBitmap;

        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // JPEG quality is on a 0 to 100 scale; the compressed bytes become the message
            // thumbnail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
            emitter.onNext(byteArrayOutputStream.toByteArray());
            emitter.onComplete();
        } catch (Exception e) {
            // Observable.create also routes exceptions thrown outside this try, such as from
            // decodeResource, to the subscriber's error handler.
            emitter.onError(e);
        }
    }

    // 从URL下载图片
    public final Bitmap downloadBitmap(String urlString) {
        // The streams close in reverse order, so bufferedOutputStream is closed only after
        // toByteArray has run; the flush at the end of copyStream is what puts the whole image
        // into the byte array first.
        try (final BufferedInputStream bufferedInputStream = new BufferedInputStream(new URL(urlString).openStream(), 1024);
             final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream, 1024)) {
            // 将输入流复制到输出流
            copyStream(bufferedInputStream, bufferedOutputStream);
            // 获取字节数组
            final byte[] bytes = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (final IOException e) {
            // Only IOException is caught, and it becomes null, so a network or malformed-URL
            // failure falls back to the launcher icon.
            return null;
        }
    }

    // 分享网页
    private void shareWebpage(final ShareParams shareParams, final byte[] thumbData) throws Exception {
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        final WebpageObject webpage = new WebpageObject();
        webpage.identify = UUID.randomUUID().toString();
        webpage.actionUrl = shareParams.getShareUrl();
        webpage.defaultText = getString(R.string.share_web_page_str);
        webpage.title = shareParams.getShareTitle();
        webpage.description = shareParams.getShareSummary();
        webpage.thumbData = thumbData;
        weiboMessage.mediaObject = webpage;

        // The outcome is not returned here; it arrives later through onActivityResult at
        // onComplete, onCancel or onError.
        mWBAPI.shareMessage(weiboMessage, false);
    }

    private void onShareSubscribeError(final Throwable throwable) throws Exception {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This activity is passed as the WbShareCallback, so the returned intent ends in one of
        // the three callbacks below, each of which finishes the activity.
        mWBAPI.doResultIntent(data, this);
    }

    @Override
    public void onCancel() {
        // 取消了分享
        finish();
    }

    @Override
    public void onComplete() {
        ToastUtils.showToast(R.string.share_success_str);
        finish();
    }

    @Override
    public void onError(UiError error) {
        ToastUtils.showToast(R.string.share_fail_str);
        finish();
    }

    public final void copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final byte[] buffer = new byte[1024];
        int count;
        // Only count bytes are written from each chunk, so a short last read of, say, 300 bytes
        // does not copy the 724 stale bytes left from the previous read.
        while ((count = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, count);
        }
        // downloadBitmap reads the byte array before its buffered stream is closed, so without
        // this flush up to 1024 bytes could still sit in the buffer.
        outputStream.flush();
    }
}
