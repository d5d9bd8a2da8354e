/*
 * Converts strings to and from Base64 text, using UTF-8 on both sides and android.util.Base64 with
 * flags 0 (DEFAULT mode). Null or empty input gives an empty string.
 */
package com.oplus.aod.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class AodBase64Util {

    /**
     * 将byte[]按UTF-8转为字符串
     * @param bytes byte[]
     * @return 转换后的字符串
     */
    private static String getUTF8String(byte[] bytes) {
        // Null maps to the empty string instead of throwing.
        return bytes == null ? "" : getUTF8String(bytes, 0, bytes.length);
    }

    /**
     * 将byte[]从start起长度为end的数据转成UTF-8，若失败，返回空
     * @param data byte[]
     * @param start 正在转换首位下标
     * @param end 要转换的字节长度
     * @return 转换后的字符串
     */
    private static String getUTF8String(byte[] data, int start, int end) {
        if (data == null) {
            return "";
        }
        try {
            // The third argument is a byte count measured from start, not an end index.
            return new String(data, start, end, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Base64解码
     */
    public static String decode(String base64Str) {
        String contactValue = "";
        if (base64Str != null && !TextUtils.isEmpty(base64Str)) {
            byte[] bArr = getUTF8Bytes(base64Str);
            if (bArr == null) {
                return "";
            }
            // Flags 0 means DEFAULT; malformed input makes Base64.decode throw
            // IllegalArgumentException, which is not caught here.
            byte[] b = Base64.decode(bArr, 0);
            if (b != null) {
                contactValue = getUTF8String(b);
            }
        }
        return contactValue;
    }

    /**
     * Base64编码
     * @param str 需要转为Base64编码的字符串
     */
    public static String encode(String str) {
        String contactValue = "";
        if (str != null && !TextUtils.isEmpty(str)) {
            byte[] bArr = getUTF8Bytes(str);
            if (bArr == null) {
                return "";
            }
            // DEFAULT mode wraps long output and ends it with a line break, and that break stays
            // in the returned string.
            byte[] b = Base64.encode(bArr, 0);
            if (b != null) {
                contactValue = getUTF8String(b);
            }
        }
        return contactValue;
    }

    /**
     * 用UTF-8编码获取bytes
     */
    private static byte[] getUTF8Bytes(String data) {
        // Returns an empty array for null rather than null.
        if (data == null) {
            return new byte[0];
        }
        return data.getBytes(StandardCharsets.UTF_8);
    }
}
