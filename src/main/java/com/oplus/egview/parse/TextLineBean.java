package com.oplus.egview.parse;

import android.text.TextUtils;

/**
 * size and text of each line of text.
 */
public class TextLineBean {
    /**
     * Size of one line of text; its unit is left to the caller.
     */
    private float mLineSize;

    private String mText;

    /**
     * Gets line size.
     *
     * @return line size
     */
    public float getLineSize() {
        return mLineSize;
    }

    /**
     * Gets text.
     *
     * @return text
     */
    public String getText() {
        // Never returns null: a null or empty text is returned as an empty string.
        return TextUtils.isEmpty(mText) ? "" : mText;
    }

    /**
     * Sets line size.
     *
     * @param lineSize line size
     */
    public void setLineSize(float lineSize) {
        mLineSize = lineSize;
    }

    /**
     * Sets text.
     *
     * @param text text
     */
    public void setText(String text) {
        mText = text;
    }
}
