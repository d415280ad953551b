// Stand-in for PictureSelector v3 (com.luck.picture.lib): copies a file or content Uri into the app's own storage.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SandboxTransformUtils {

    /**
     * Copies srcPath (a content:// Uri or a file path) into the app's external files dir (or its
     * files dir) under Sandbox/, returning the new path, or null when the copy fails.
     */
    public static String copyPathToSandbox(Context context, String srcPath, String mineType) {
        try {
            File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
            File dir = new File(base, "Sandbox");
            dir.mkdirs();
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mineType);
            if (extension == null) {
                int dot = srcPath.lastIndexOf('.');
                extension = dot != -1 && srcPath.indexOf('/', dot) == -1 ? srcPath.substring(dot + 1) : "jpg";
            }
            File target = new File(dir, DateUtils.getCreateFileName(mineType != null && mineType.startsWith("video") ? "VID_" : "IMG_") + "." + extension);
            try (InputStream in = srcPath.startsWith("content://") ? context.getContentResolver().openInputStream(Uri.parse(srcPath))
                    : new FileInputStream(srcPath); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.e("SandboxTransformUtils", "copyPathToSandbox " + srcPath + ": " + e);
            return null;
        }
    }
}
