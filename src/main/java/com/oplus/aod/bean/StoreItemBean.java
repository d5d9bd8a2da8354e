/*
 * Store entry: a HomeItemBean plus a public integer vipStatus field.
 */
package com.oplus.aod.bean;

public class StoreItemBean extends HomeItemBean {
    public int vipStatus;
}
