// Stand-in for PictureSelector v3 (com.luck.picture.lib): the gallery, a plain list of the device's images (and videos).
package com.luck.picture.lib.basic;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Lists the images (and for ofAll the videos) of shared storage by name, newest first: from
 * MediaStore, or, when MediaStore gives nothing, from the files under DCIM, Pictures, Download and
 * Movies. SINGLE returns on the first tap; MULTIPLE checks up to the maximum and returns on the
 * confirm button.
 * The new picks are then compressed (images only) and copied to the sandbox with the caller's
 * engines on a worker thread, and onResult runs on the main thread.
 */
class PictureListDialog extends Dialog {

    private static final String TAG = "PictureSelector";
    private static final String[] DIRS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES};

    private final PictureSelectionModel model;
    private final OnResultCallbackListener<LocalMedia> listener;
    private final List<LocalMedia> items;
    private final List<LocalMedia> selected = new ArrayList<>();
    private final ListView listView;
    private final Button confirmView;

    /**
     * The library shows its gallery in its own screen, as a grid with album folders, previews and
     * a camera item; this dialog lists file names only.
     */
    PictureListDialog(PictureSelectionModel model, OnResultCallbackListener<LocalMedia> listener) {
        super(model.context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        this.model = model;
        this.listener = listener;
        Context context = model.context;
        boolean single = model.selectionMode == SelectModeConfig.SINGLE;
        items = queryMedia(context, model.selectMimeType);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Previous picks replace the listed entry of the same path, so the same objects come back.
            for (LocalMedia old : model.selectedData) {
                if (TextUtils.equals(items.get(i).getPath(), old.getPath())) {
                    items.set(i, old);
                    selected.add(old);
                }
            }
            names.add(items.get(i).getFileName());
        }

        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemTap(position));
        confirmView = new Button(context);
        confirmView.setOnClickListener(v -> finishWith(new ArrayList<>(selected)));
        confirmView.setVisibility(single ? View.GONE : View.VISIBLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirmView);
        updateChecks();
        setContentView(root);
        setOnCancelListener(dialog -> listener.onCancel());
    }

    private void onItemTap(int position) {
        LocalMedia media = items.get(position);
        // A single tap returns at once here; the library, unless set to return directly in single
        // mode, waits for the confirm button.
        if (model.selectionMode == SelectModeConfig.SINGLE) {
            List<LocalMedia> result = new ArrayList<>();
            result.add(media);
            finishWith(result);
            return;
        }
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (selected.size() >= model.maxSelectNum) {
            Toast.makeText(getContext(), "最多只能选择" + model.maxSelectNum + "个", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(media);
        }
        updateChecks();
    }

    private void updateChecks() {
        for (int i = 0; i < items.size(); i++) {
            listView.setItemChecked(i, selected.contains(items.get(i)));
        }
        confirmView.setText("完成(" + selected.size() + "/" + model.maxSelectNum + ")");
    }

    private void finishWith(final List<LocalMedia> result) {
        dismiss();
        final Context context = model.context;
        final List<LocalMedia> fresh = new ArrayList<>();
        for (LocalMedia media : result) {
            if (!model.selectedData.contains(media)) {
                fresh.add(media);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                compress(context, fresh);
                transformToSandbox(context, fresh);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(new ArrayList<>(result));
                    }
                });
            }
        }, TAG).start();
    }

    private void compress(Context context, List<LocalMedia> medias) {
        if (model.compressEngine == null) {
            return;
        }
        final Map<String, LocalMedia> byUri = new HashMap<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (LocalMedia media : medias) {
            if (media.getMimeType() != null && media.getMimeType().startsWith("image")) {
                Uri uri = media.getPath().startsWith("content://") ? Uri.parse(media.getPath()) : Uri.fromFile(new File(media.getPath()));
                uris.add(uri);
                byUri.put(uri.toString(), media);
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(uris.size());
        model.compressEngine.onStartCompress(context, uris, new OnKeyValueResultCallbackListener() {
            @Override
            public void onCallback(String srcPath, String resultPath) {
                LocalMedia media = byUri.get(srcPath);
                if (media != null && resultPath != null) {
                    media.setCompressPath(resultPath);
                    media.setCompressed(true);
                }
                latch.countDown();
            }
        });
        await(latch);
    }

    private void transformToSandbox(Context context, List<LocalMedia> medias) {
        if (model.sandboxFileEngine == null || medias.isEmpty()) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(medias.size());
        for (final LocalMedia media : medias) {
            String src = media.isCompressed() ? media.getCompressPath() : media.getPath();
            model.sandboxFileEngine.onUriToFileAsyncTransform(context, src, media.getMimeType(), new OnKeyValueResultCallbackListener() {
                @Override
                public void onCallback(String srcPath, String resultPath) {
                    media.setSandboxPath(resultPath);
                    latch.countDown();
                }
            });
        }
        await(latch);
    }

    private static void await(CountDownLatch latch) {
        try {
            if (!latch.await(2, TimeUnit.MINUTES)) {
                Log.e(TAG, "engine gave no answer in time");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static List<LocalMedia> queryMedia(Context context, int selectMimeType) {
        boolean withVideo = selectMimeType == SelectMimeType.ofAll();
        List<LocalMedia> list = new ArrayList<>();
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + (withVideo ? " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : "");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                boolean video = cursor.getInt(4) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                Uri uri = ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                list.add(new LocalMedia(uri.toString(), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        } catch (Exception e) {
            Log.e(TAG, "MediaStore query failed: " + e);
        }
        // The file scan of DIRS is this stub's own fallback; the library loads media only through
        // MediaStore.
        if (list.isEmpty()) {
            List<File> files = new ArrayList<>();
            for (String dir : DIRS) {
                collect(Environment.getExternalStoragePublicDirectory(dir), withVideo, files);
            }
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                list.add(new LocalMedia(file.getAbsolutePath(), file.getAbsolutePath(), file.getName(), mimeOf(file.getName())));
            }
        }
        return list;
    }

    private static void collect(File dir, boolean withVideo, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, withVideo, out);
            } else {
                String mime = mimeOf(child.getName());
                if (mime != null && (mime.startsWith("image") || (withVideo && mime.startsWith("video")))) {
                    out.add(child);
                }
            }
        }
    }

    private static String mimeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            default:
                return null;
        }
    }
}
