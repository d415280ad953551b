// Stand-in for Luban (top.zibin.luban, PictureSelector's fork): compression callbacks, one result per source.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
