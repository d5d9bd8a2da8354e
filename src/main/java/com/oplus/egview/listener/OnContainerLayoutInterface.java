package com.oplus.egview.listener;

/**
 * Adds gravity and group direction setters to the common layout setters.
 */
public interface OnContainerLayoutInterface extends OnLayoutInterface {
    /**
     * Set gravity
     *
     * @param gravity Layout gravity
     */
    void setGravity(int gravity);

    /**
     * Set direction
     *
     * @param gravity Layout direction
     */
    void setGroupLayout(int gravity);
}
