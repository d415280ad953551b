// Stand-in for Luban (top.zibin.luban, PictureSelector's fork): scales and re-encodes images on a worker thread.
package top.zibin.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each source above ignoreBy KB that passes the filter is decoded at a power-of-two sample size
 * (longest side at most 1280 px) and written as JPEG (PNG stays PNG) into the cache dir. Other
 * sources are reported as they are (a content Uri is copied first). Callbacks run on the worker.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private OnRenameListener renameListener;
        private CompressionPredicate predicate;
        private OnNewCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<Uri> uris) {
            sources.addAll(uris);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreByKb = sizeKb;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            // The callbacks run on this worker thread, unlike Luban, which posts them to the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Uri uri : sources) {
                        String source = uri.toString();
                        if (compressListener != null) {
                            compressListener.onStart();
                        }
                        try {
                            File result = compress(uri, source);
                            if (compressListener != null) {
                                compressListener.onSuccess(source, result);
                            }
                        } catch (Throwable e) {
                            if (compressListener != null) {
                                compressListener.onError(source, e);
                            }
                        }
                    }
                }
            }, "Luban").start();
        }

        private File compress(Uri uri, String source) throws IOException {
            boolean isFile = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
            File sourceFile = isFile ? new File(uri.getPath()) : null;
            File target = targetFile(source);
            boolean wanted = predicate == null || predicate.apply(source);
            if (!wanted || length(uri, sourceFile) <= ignoreByKb * 1024L) {
                if (sourceFile != null) {
                    return sourceFile;
                }
                try (InputStream in = open(uri, null); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return target;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(uri, sourceFile)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The sample size doubles until the longest side divided by it is at most 1280: 4000
            // px gives 2 (2000), then 4 (1000), so 4; Luban chooses its sample size by its own
            // rules, so output sizes can differ.
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(uri, sourceFile)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            // No EXIF rotation is applied before encoding here, unlike Luban, which turns a JPEG
            // upright by its orientation tag.
            boolean png = target.getName().toLowerCase().endsWith(".png");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private File targetFile(String source) {
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            String name = renameListener != null ? renameListener.rename(source) : System.currentTimeMillis() + ".jpg";
            return new File(dir, name);
        }

        private long length(Uri uri, File sourceFile) throws IOException {
            if (sourceFile != null) {
                return sourceFile.length();
            }
            long total = 0;
            try (InputStream in = open(uri, null)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    total += n;
                }
            }
            return total;
        }

        private InputStream open(Uri uri, File sourceFile) throws IOException {
            if (sourceFile != null) {
                return new FileInputStream(sourceFile);
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }
    }
}
