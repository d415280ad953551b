// Stand-in for PictureSelector v3 (com.luck.picture.lib): key/value result of an engine.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
