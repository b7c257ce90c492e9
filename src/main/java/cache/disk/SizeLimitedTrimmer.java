/*
 * Asks for trimming only while the total cache size is strictly above a positive limit: with limit
 * 1000, size 1000 keeps files and 1001 trims.
 */
package cache.disk;

import java.io.File;

public class SizeLimitedTrimmer extends CacheTrimmer {
    public final long maxSize;

    public SizeLimitedTrimmer(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean shouldTrim(File file, long cacheSize, int cacheFileCount) {
        return cacheSize > maxSize;
    }
}
