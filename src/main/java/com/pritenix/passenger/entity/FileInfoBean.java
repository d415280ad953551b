package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * An uploaded file as the upload API returns it (id, url, names), plus the local path it was
 * uploaded from. showAdd marks the "+" tile of an attachment grid.
 */
public class FileInfoBean extends JsonBean implements Serializable {
    private Long id;
    private String name;
    private String fileName;
    private String url;
    private String realPath;
    private boolean video;
    private boolean showAdd;

    public FileInfoBean(String realPath, boolean showAdd) {
        this.realPath = realPath;
        this.showAdd = showAdd;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isShowAdd() {
        return showAdd;
    }
}
