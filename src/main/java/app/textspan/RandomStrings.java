/*
 * Returns i characters taken from concatenated random UUID strings; i=50 joins two 36-character
 * UUIDs and keeps the first 50 characters.
 */
package app.textspan;

import java.util.UUID;

public class RandomStrings {
    public static String randomString(int i) {
        StringBuilder sb = new StringBuilder(UUID.randomUUID().toString());
        while (sb.length() < i) {
            sb.append(UUID.randomUUID().toString());
        }
        return sb.substring(0, i);
    }
}
