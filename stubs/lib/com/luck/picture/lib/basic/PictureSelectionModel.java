// Stand-in for PictureSelector v3 (com.luck.picture.lib): the gallery's settings; forResult opens the list.
package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * setImageEngine, setSelectorUIStyle, isDisplayCamera, isPageSyncAlbumCount, isPreviewImage and
 * isAutomaticTitleRecyclerTop are accepted and have no effect: the list is plain text rows, with no
 * thumbnails, styling, camera, albums or preview.
 */
public class PictureSelectionModel {

    final Context context;
    final int selectMimeType;
    int selectionMode = SelectModeConfig.MULTIPLE;
    int maxSelectNum = 9;
    CompressFileEngine compressEngine;
    UriToFileTransformEngine sandboxFileEngine;
    final List<LocalMedia> selectedData = new ArrayList<>();

    PictureSelectionModel(Context context, int selectMimeType) {
        this.context = context;
        this.selectMimeType = selectMimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    public PictureSelectionModel isPageSyncAlbumCount(boolean sync) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isAutomaticTitleRecyclerTop(boolean top) {
        return this;
    }

    public PictureSelectionModel setSelectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    /** The previous picks: they show as chosen and come back as the same objects. */
    public PictureSelectionModel setSelectedData(List<LocalMedia> data) {
        selectedData.clear();
        if (data != null) {
            selectedData.addAll(data);
        }
        return this;
    }

    /** Opens the list; the chosen files reach onResult on the main thread, backing out onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        new PictureListDialog(this, listener).show();
    }
}
