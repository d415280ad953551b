/*
 * Three download events: progress with a total, failure with a message, success with the File.
 */
package com.pritenix.passenger.interfaces;

import java.io.File;

public interface OnDownloadCallback {
    void onDownloading(int progress, long total);

    void onDownloadFailed(String msg);

    void onDownloadSuccess(File file);
}
