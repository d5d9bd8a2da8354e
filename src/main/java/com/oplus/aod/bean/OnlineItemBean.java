/*
 * Serializable record of one online entry with plain getters and setters and no validation. It
 * holds a numeric id, a resource count, a title, a picture URL and an action parameter.
 */
package com.oplus.aod.bean;

import java.io.Serializable;

public class OnlineItemBean implements Serializable {

    private int id;
    private int resCount;
    private String title;
    private String picUrl;
    /**
     * Per-item action parameter, separate from the one held by OnlineBean.
     */
    private String actionParam;

    public String getActionParam() {
        return actionParam;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getResCount() {
        return resCount;
    }

    public String getTitle() {
        return title;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
