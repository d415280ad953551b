/*
 * Compresses the images picked in the picture selector with Luban and reports each result back to
 * the selector as a pair of source and output path. One Luban builder chain sets the size
 * threshold, a rename rule, a filter and a listener, and `launch` then starts the run. Each source
 * is answered through the callback: the compressed file's absolute path on success, or null on
 * error.
 */
package com.pritenix.passenger.ui.view.picture;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(240).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // The last dot in the whole path picks the extension, so "/x/a.png" gives ".png";
                // a path with no dot falls back to ".jpg", and the name becomes a "CMP_"-prefixed
                // generated name plus that extension.
                int indexOf = filePath.lastIndexOf(".");
                String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }
        }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // 本地图片参与压缩
                if(PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)){
                    return true;
                }
                // GIF 不压缩
                return !PictureMimeType.isUrlHasGif(path);
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() { }

            @Override
            public void onSuccess(String source, File compressFile) {
                if(call != null){
                    // On success the caller receives the original source string together with the
                    // new file's absolute path.
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if(call != null){
                    // A null path in place of the output tells the caller that this source was not
                    // compressed.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
