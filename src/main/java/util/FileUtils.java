package util;

import java.io.File;

import user.UserManager;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The path of a file of this name in the app's cache directory.
     */
    public static String getCachePath(String fileName) {
        return new File(UserManager.getApp().getCacheDir(), fileName).getAbsolutePath();
    }

    /**
     * Deletes a file; true when it is gone afterwards.
     */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
