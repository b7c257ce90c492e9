/*
 * Names cached files by a DigestUtil hash of the URL, adding the URL's extension when one is
 * found.
 */
package cache.disk;

import android.text.TextUtils;

import cache.DigestUtil;

public class UrlFileNameGenerator implements KeyGenerator {

    @Override
    public String generateKey(String imgUrl) {
        String extension = extractExtension(imgUrl);
        String fileName = DigestUtil.hash(imgUrl);
        if (!TextUtils.isEmpty(extension)) {
            fileName = fileName + "." + extension;
        }
        return fileName;
    }

    public final String extractExtension(String imgUrl) {
        String extension = ""; // Empty = no extension
        int dotIndex = imgUrl.lastIndexOf('.');
        int slashIndex = imgUrl.lastIndexOf('/');
        // Takes the text after the last dot that follows the last slash, only if it is 4
        // characters or fewer: "a/b.jpeg" gives "jpeg", and "a/b.jpg?x=1" gives none.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 /* extension length: JPEG = 4*/ > imgUrl.length()) {
            extension = imgUrl.substring(dotIndex + 1, imgUrl.length());
        }
        return extension;
    }
}
