/*
 * Plain holder for one product entry: a data URI, a thumbnail URL, a group id, an index and a VIP
 * resource status, each with its own getter and setter. Nothing parses or checks the values, so
 * the ints read 0 and the strings null until they are set.
 */
package com.oplus.themestore.dtos;

public class ProductInfoDto {
    private String dataUri;
    private int groupId;
    private int index;
    private String thumbUrl;
    private int vipResStatus;

    public String getDataUri() {
        return this.dataUri;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public int getIndex() {
        return this.index;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public int getVipResStatus() {
        return this.vipResStatus;
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVipResStatus(int vipResStatus) {
        this.vipResStatus = vipResStatus;
    }
}
