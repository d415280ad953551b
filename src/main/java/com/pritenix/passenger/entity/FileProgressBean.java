/*
 * Tracks one local file for a list that shows its upload progress. Fields change only through
 * their setters. progress, progressShow and upDone are independent values, so the caller must keep
 * them consistent.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * A local log file and the state of its upload. lastModified is in milliseconds.
 */
public class FileProgressBean extends JsonBean implements Serializable {
    private String name;
    private String path;
    private long lastModified;
    /**
     * No range is enforced here; whatever value the caller sets is returned unchanged.
     */
    private int progress;
    private boolean progressShow;
    private boolean upDone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * Milliseconds since the epoch, the unit File.lastModified uses; for example, 1000 is one
     * second after the epoch.
     */
    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isProgressShow() {
        return progressShow;
    }

    public void setProgressShow(boolean progressShow) {
        this.progressShow = progressShow;
    }

    public boolean isUpDone() {
        return upDone;
    }

    public void setUpDone(boolean upDone) {
        this.upDone = upDone;
    }
}
