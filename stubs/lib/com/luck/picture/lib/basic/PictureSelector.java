// Stand-in for PictureSelector v3 (com.luck.picture.lib): entry point of the gallery.
package com.luck.picture.lib.basic;

import android.content.Context;

public final class PictureSelector {

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** @param selectMimeType SelectMimeType.ofImage() or ofAll() (images and videos) */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context, selectMimeType);
    }
}
