package com.oplus.egview.listener;

/**
 * Configures a clock drawn from pictures. Hands, centre and background are given by picture name,
 * and delay and duration time the hand animation. Their units are left to the implementation.
 */
public interface OnImageClockListener {
    /**
     * Set delay time for pointer animation
     *
     * @param delay Delay time
     */
    void setDelay(int delay);

    /**
     * Set pointer animation duration time
     *
     * @param duration Animation duration time
     */
    void setDuration(int duration);

    /**
     * Set the image order
     *
     * @param name Image order
     */
    void setImageOrder(String name);

    /**
     * set Centre picture name
     *
     * @param name Centre picture name
     */
    void setCenterName(String name);

    /**
     * set Minute hand picture name
     *
     * @param name Minute hand name
     */
    void setMinuteHandName(String name);

    /**
     * set Hour hand picture name
     *
     * @param name Hour hand name
     */
    void setHourHandName(String name);

    /**
     * set Background picture name
     *
     * @param name Background picture name
     */
    void setBackgroundName(String name);
}
