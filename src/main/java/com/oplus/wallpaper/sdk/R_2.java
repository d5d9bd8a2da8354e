/*
 * Declares no members; its private constructor prevents creating instances.
 */
package com.oplus.wallpaper.sdk;

public final class R_2 {
    private R_2() {

    }
}
