package com.oplus.egview.listener;

/**
 * Time shown as digit pictures, found through a shared name prefix.
 */
public interface OnImageTimeListener {
    /**
     * Set image time Number pictures
     *
     * @param inputNumberDigits Number digits
     */
    void setNumberDigits(String inputNumberDigits);

    /**
     * Set image time The prefix of the picture
     *
     * @param prefix Digit prefix
     */
    void setNumberImagePrefix(String prefix);
}
