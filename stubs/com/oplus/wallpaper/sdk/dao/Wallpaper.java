/* Stand-in for the wallpaper SDK's wallpaper record, written from its callers in this project: the type of a
 * wallpaper and where its picture or live component is. */
package com.oplus.wallpaper.sdk.dao;

public class Wallpaper {
    private int type;
    private String staticFileUri;
    private String liveComponentName;
    private String subType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
