/*
 * Declares one private int constant with value 2 and no methods.
 */
package com.oplus.aod.proxy;

public final class AodBackupDevInfoKt {
    private static final int PRODUCT_OP = 2;
}
