package com.pritenix.passenger.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small file cache: one file per key in the app's cache dir "ACache". An entry stored with a
 * lifetime keeps its expiry time in front of the value ("expiry millis" + ' ' + value; 0 = never)
 * and reads back as null once expired.
 */
public class ACache {
    private static volatile ACache aCache;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        if (aCache == null) {
            synchronized (ACache.class) {
                if (aCache == null) {
                    aCache = new ACache(new File(context.getCacheDir(), "ACache"));
                }
            }
        }
        return aCache;
    }

    public void put(String key, String value) {
        write(key, "0 " + value);
    }

    /**
     * @param saveTime lifetime in seconds
     */
    public void put(String key, String value, int saveTime) {
        write(key, (System.currentTimeMillis() + saveTime * 1000L) + " " + value);
    }

    /**
     * Null when absent or expired (an expired entry is deleted).
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        String data;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            data = new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        int space = data.indexOf(' ');
        long expiry = Long.parseLong(data.substring(0, space));
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return data.substring(space + 1);
    }

    private void write(String key, String data) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(newFile(key))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File newFile(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
