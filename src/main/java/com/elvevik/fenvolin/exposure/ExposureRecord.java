package com.elvevik.fenvolin.exposure;

/** One item seen on the home list: its id, the API that listed it, and its recommendation data. */
public class ExposureRecord {

    private String id;
    private String apiName;
    private String suggestType;
    private String spoor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getSuggestType() {
        return suggestType;
    }

    public void setSuggestType(String suggestType) {
        this.suggestType = suggestType;
    }

    public String getSpoor() {
        return spoor;
    }

    public void setSpoor(String spoor) {
        this.spoor = spoor;
    }
}
