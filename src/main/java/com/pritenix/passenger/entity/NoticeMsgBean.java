package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * A received notice (api/sysNotice/pageReceived). readStatus 1 means read; sysNotice is the
 * notice itself.
 */
public class NoticeMsgBean extends JsonBean implements Serializable {
    private long id;
    private int readStatus;
    private TopicMsgBean sysNotice;

    public long getId() {
        return id;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public TopicMsgBean getSysNotice() {
        return sysNotice;
    }
}
