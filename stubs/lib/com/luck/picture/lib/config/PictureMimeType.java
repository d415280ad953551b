// Stand-in for PictureSelector v3 (com.luck.picture.lib): tests on paths and URLs.
package com.luck.picture.lib.config;

import java.util.Locale;

/**
 * Has only three URL tests; the library's class also holds MIME constants and type checks such as
 * isHasVideo.
 */
public final class PictureMimeType {

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isUrlHasImage(String url) {
        String lower = url == null ? "" : url.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")
                || lower.endsWith(".bmp") || lower.endsWith(".heic") || lower.endsWith(".gif");
    }

    public static boolean isUrlHasGif(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
