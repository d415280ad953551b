// Stand-in for PictureSelector v3 (com.luck.picture.lib): loads pictures into the gallery's image views (GlideEngine implements it).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** The gallery list only calls loadGridImage; the others have no-op defaults. */
public interface ImageEngine {

    void loadGridImage(Context context, String url, ImageView imageView);

    default void loadImage(Context context, String url, ImageView imageView) {
    }

    default void loadAlbumCover(Context context, String url, ImageView imageView) {
    }

    default void pauseRequests(Context context) {
    }

    default void resumeRequests(Context context) {
    }
}
