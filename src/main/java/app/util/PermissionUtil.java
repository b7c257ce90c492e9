package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Runtime permission requests. The action runs once every permission is granted (at once when
 * they already are); a denial leaves the screen as it is.
 */
public final class PermissionUtil {

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] storagePermissions = STORAGE_PERMISSIONS;
    public static final String[] GALLERY_PERMISSIONS = STORAGE_PERMISSIONS;
    /**
     * Picking an image may also take a photo.
     */
    public static final String[] PICK_IMAGE_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] PERMISSIONS = PICK_IMAGE_PERMISSIONS;
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionUtil() {
    }

    /**
     * The request is shown over the top activity; context only names the caller.
     */
    public static void request(Context context, String[] permissions, Runnable action) {
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }

    public static void requestPermissions(Activity activity, String[] permissions, Runnable action) {
        request(activity, permissions, action);
    }

    public static void requestPermission(Activity activity, String[] permissions, Runnable action) {
        request(activity, permissions, action);
    }
}
