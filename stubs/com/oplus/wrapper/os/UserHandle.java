package com.oplus.wrapper.os;

/** Stand-in for OPlus's public wrapper of the hidden UserHandle API: hands on to the framework's. */
public class UserHandle {
    public static final int USER_SYSTEM = android.os.UserHandle.USER_SYSTEM;

    private UserHandle() {
    }

    public static int myUserId() {
        return android.os.UserHandle.myUserId();
    }
}
