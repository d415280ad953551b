package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * A notice: pushed over MQTT (msgType 160), listed by api/sysNotice/pageReceived, and kept in the
 * Room table TopicMsgBean, whose columns are the fields other than typeName. replyMsg holds the
 * two answers as "sure/cancel"; formType 0 is a plain hint.
 */
public class TopicMsgBean extends JsonBean implements Serializable {
    private Long id;
    private String title;
    private String content;
    private String publicTime;
    private Boolean isReply;
    private Boolean appSava;
    private String replyMsg;
    private Integer formType;
    private Integer type;
    /**
     * Label of type as the server sends it; not a column, so a row read back from Room has none.
     */
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public Boolean getIsReply() {
        return isReply;
    }

    public void setIsReply(Boolean isReply) {
        this.isReply = isReply;
    }

    public Boolean getAppSava() {
        return appSava;
    }

    public void setAppSava(Boolean appSava) {
        this.appSava = appSava;
    }

    public String getReplyMsg() {
        return replyMsg;
    }

    public void setReplyMsg(String replyMsg) {
        this.replyMsg = replyMsg;
    }

    public Integer getFormType() {
        return formType;
    }

    public void setFormType(Integer formType) {
        this.formType = formType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
