package com.oplus.egview.listener;

/**
 * Same setTypefacePath signature as OnTextDrawInterface, so one method serves both.
 */
public interface OnMediaListener {

    /**
     * Set the font
     *
     * @param typefacePath Font path
     */
    void setTypefacePath(String typefacePath);


}
