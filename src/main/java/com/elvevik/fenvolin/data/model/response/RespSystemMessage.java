/*
 * Holds one system message as a plain holder: referenceType, content text, receive time, an image
 * and a link as Strings, and a DetailsAudioData for audio. Getters and setters store and return
 * values unchanged.
 */
package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

/**
 * One system message: its kind (referenceType), text (or audio address), time, picture, link and audio state.
 */
public class RespSystemMessage implements IModel {
    /**
     * An int with default 0; nothing here restricts its range.
     */
    private int referenceType;
    private String content;
    private long receiveTime;
    private String image;
    private String referenceUrl;
    /**
     * Null unless set, so readers must check it before use; its type comes from the common details
     * model.
     */
    private com.elvevik.fenvolin.data.model.common.details.DetailsAudioData audioData;

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    public com.elvevik.fenvolin.data.model.common.details.DetailsAudioData getAudioData() {
        return audioData;
    }

    public void setAudioData(com.elvevik.fenvolin.data.model.common.details.DetailsAudioData audioData) {
        this.audioData = audioData;
    }
}
