/*
 * Serializable holder for a list of online entries plus one action parameter string; both stay
 * null until set.
 */
package com.oplus.aod.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineBean implements Serializable {

    private List<OnlineItemBean> items;
    private String actionParam;

    public String getActionParam() {
        return actionParam;
    }

    public List<OnlineItemBean> getItems() {
        return items;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setItems(List<OnlineItemBean> items) {
        this.items = items;
    }
}
