package helper;

import java.io.File;

import user.UserManager;

public final class AvatarUtils {

    private AvatarUtils() {
    }

    /**
     * Where a user's avatar image is kept when it has no file of its own: files/avatar/<name>.png.
     */
    public static String getDefaultAvatarPath(String userName) {
        return new File(new File(UserManager.getApp().getFilesDir(), "avatar"), userName + ".png").getAbsolutePath();
    }
}
