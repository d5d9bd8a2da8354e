package com.oplus.lunarlib;

public final class R {
    private R() {
    }
}
