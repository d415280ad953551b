// Stand-in for PictureSelector v3 (com.luck.picture.lib): one chosen file.
package com.luck.picture.lib.entity;

/**
 * Paths, name and MIME type are fixed by the constructor; the library's LocalMedia also has a
 * no-arg constructor, setters for them, and size and duration.
 */
public class LocalMedia {

    /** content:// Uri from MediaStore, or the file path when the file was found on disk. */
    private String path;
    private String realPath;
    private String compressPath;
    private String sandboxPath;
    private String fileName;
    private String mimeType;
    private boolean compressed;

    public LocalMedia(String path, String realPath, String fileName, String mimeType) {
        this.path = path;
        this.realPath = realPath;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }
}
