/*
 * Single-method callback that receives an int result code.
 */
package com.oplus.flashbackmsgsdk;

public interface SendCallback {
    void onResult(int result);
}
