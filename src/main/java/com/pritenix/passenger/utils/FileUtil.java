package com.pritenix.passenger.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the log screens.
 */
public class FileUtil {
    /**
     * The files directly in the directory, sub-directories left out.
     *
     * @return null when the path is not a directory
     */
    public static List<File> listFilesInDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * The size of the file as text, e.g. "512B", "1.50KB", "2.03MB".
     */
    public static String getFileSize(String filePath) {
        long size = new File(filePath).length();
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024d);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", size / (1024d * 1024));
        }
        return String.format(Locale.getDefault(), "%.2fGB", size / (1024d * 1024 * 1024));
    }

    /**
     * The whole file as text.
     *
     * @return null when the file cannot be read
     */
    public static String readFile2String(String filePath, String charsetName) {
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return os.toString(charsetName);
        } catch (IOException e) {
            LogUtil.e("readFile2String error:" + e.getMessage());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Opens the file in another app (ACTION_VIEW) through the app's FileProvider. The type comes
     * from the file extension; logs and other unknown extensions open as plain text.
     */
    public static void openFileByPath(Context context, String filePath) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + AppUtil.FILE_PROVIDER_SUFFIX, file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            mimeType = "text/plain";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("openFileByPath no app for " + mimeType + ":" + filePath);
            ToastUtil.warning("没有可以打开此文件的应用");
        }
    }
}
