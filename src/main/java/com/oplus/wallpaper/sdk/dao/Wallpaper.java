/*
 * A mutable bean: setters store values as given and getters return them. A fresh instance has type
 * 0 and null for all three strings until they are set.
 */
package com.oplus.wallpaper.sdk.dao;

/** One wallpaper as the wallpaper app describes it: its type, and its picture file or live component. */
public class Wallpaper {
    private int type;
    private String subType;
    /**
     * Kept as plain text and never parsed into a Uri here.
     */
    private String staticFileUri;
    private String liveComponentName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getStaticFileUri() {
        return staticFileUri;
    }

    public void setStaticFileUri(String staticFileUri) {
        this.staticFileUri = staticFileUri;
    }

    public String getLiveComponentName() {
        return liveComponentName;
    }

    public void setLiveComponentName(String liveComponentName) {
        this.liveComponentName = liveComponentName;
    }
}
