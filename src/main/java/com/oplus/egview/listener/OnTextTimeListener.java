package com.oplus.egview.listener;

/**
 * Sets the default text type as a string.
 */
public interface OnTextTimeListener {
    /**
     * Set default text type
     *
     * @param text default text type
     */
    void setDefaultTextType(String text);
}
