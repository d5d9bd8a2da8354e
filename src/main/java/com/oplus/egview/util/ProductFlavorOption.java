/*
 * Both flavor checks return false; the Exp variant returns whatever the base check returns.
 */
package com.oplus.egview.util;

public class ProductFlavorOption {
    public static boolean isFlavorTwoDevice() {
        return false;
    }

    public static boolean isFlavorTwoDeviceExp() {
        return isFlavorTwoDevice();
    }
}
