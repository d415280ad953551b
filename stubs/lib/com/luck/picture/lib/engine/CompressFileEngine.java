// Stand-in for PictureSelector v3 (com.luck.picture.lib): compresses the chosen images.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {

    /** Reports each source (its Uri string as key) with the compressed file's path, or null. */
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
