package com.pritenix.passenger.entity;

/**
 * A video with its cover image: voidFile is the video, imgFile the cover.
 */
public class StudyVideoBean extends JsonBean {
    private String name;
    private FileInfoBean voidFile;
    private FileInfoBean imgFile;
    private boolean read;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVoidFile(FileInfoBean voidFile) {
        this.voidFile = voidFile;
    }

    public FileInfoBean getImgFile() {
        return imgFile;
    }

    public boolean isRead() {
        return read;
    }
}
