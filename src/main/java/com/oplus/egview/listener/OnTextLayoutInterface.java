package com.oplus.egview.listener;

/**
 * Adds a background type to the common layout setters.
 */
public interface OnTextLayoutInterface extends OnLayoutInterface {

    /**
     * Set the type of background
     *
     * @param backgroundType background type
     */
    void setBackgroundType(int backgroundType);
}
