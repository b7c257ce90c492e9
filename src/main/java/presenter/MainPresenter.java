package presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.common.app.utils.MySPUtils;
import com.solnevex.entity.main.NoLoginToken;
import com.solnevex.entity.main.VersionInfo;
import com.solnevex.http.HttpUtils;
import com.solnevex.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.api.ApiRequests;
import app.format.EditTextUtils;
import app.mvp.base.BasePresenter;
import app.util.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import user.UserManager;

/**
 * 首页：版本检查、游客令牌、安装包下载和定位权限
 */
public class MainPresenter extends BasePresenter<MainActivity> {
    public final ApiRequests model = new ApiRequests();

    /**
     * The last whole percent passed to the view, so each percent is reported once.
     */
    public int lastProgress = -1;

    /**
     * The update popup opens only when the server's version is newer than the installed one.
     */
    public void checkVersion() {
        model.fetchVersionInfo(view, this::onVersionInfo);
    }

    private void onVersionInfo(String msg, VersionInfo versionInfo) {
        if (versionInfo == null || versionInfo.getVersionName() == null) {
            return;
        }
        if (compareVersions(versionInfo.getVersionName(), AppUtils.getAppVersionName()) > 0) {
            view.showVersionUpdate(versionInfo);
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing or
     * non-numeric part counts as 0.
     */
    public static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parsePart(a[i]) : 0;
            int y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The token is kept in UserManager and under "tourist_token", where MainActivity reads it back
     * on the next start.
     */
    public void fetchTouristToken(Context context) {
        model.fetchNoLoginToken(context, this::onTouristToken);
    }

    private void onTouristToken(String msg, NoLoginToken noLoginToken) {
        if (noLoginToken == null || noLoginToken.getToken() == null) {
            return;
        }
        UserManager.setToken(noLoginToken.getToken());
        MySPUtils.putString2("tourist_token", noLoginToken.getToken());
    }

    /**
     * The marker query parameter makes HttpUtils wrap the response so the download reports its
     * progress. The file is written to the cache folder and then handed to the installer.
     */
    public void downloadApk(String apkUrl) {
        String url = apkUrl + (apkUrl.contains("?") ? "&" : "?") + "DOWNLOAD_SOLNEVEX_APK_PARAM=DOWNLOAD_SOLNEVEX_APK";
        File apkFile = new File(view.getCacheDir(), "update.apk");
        lastProgress = -1;
        HttpUtils.createDownloadService(this::onDownloadProgress)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> writeApk(body, apkFile))
                .observeOn(AndroidSchedulers.mainThread())
                .as(EditTextUtils.bindLifecycle(view))
                .subscribe(this::installApk, this::onDownloadError);
    }

    private void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        if (contentLength <= 0) {
            return;
        }
        int progress = (int) (bytesRead * 100 / contentLength);
        if (progress != lastProgress) {
            lastProgress = progress;
            view.onDownloadProgress(progress);
        }
    }

    private void onDownloadError(Throwable throwable) {
        view.onUpdateError(throwable.getMessage());
    }

    public static File writeApk(ResponseBody body, File apkFile) throws IOException {
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return apkFile;
    }

    /**
     * From API 24 the package is passed as a content URI of the app's FileProvider
     * (packageName + ".provider").
     */
    public final void installApk(File apkFile) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(view, view.getPackageName() + ".provider", apkFile)
                : Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        view.startActivity(intent);
    }

    /**
     * The nearby tab opens once location permission is granted.
     */
    public void checkLocationPermission() {
        PermissionUtil.request(view, PermissionUtil.LOCATION_PERMISSIONS, view::showNearbyTab);
    }
}
