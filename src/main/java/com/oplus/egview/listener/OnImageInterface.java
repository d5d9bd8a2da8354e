package com.oplus.egview.listener;

public interface OnImageInterface {
    /**
     * Set round angle Image rounded corners
     *
     * @param aodRadius round angle
     */
    void setRoundRadius(float aodRadius);

    /**
     * Set picture name
     *
     * @param name Path of image resource
     */
    void setImageName(String name);

    /**
     * Sets an edge blur for the image, passed as a float like setRoundRadius.
     */
    void setEdgeBlur(float aodEdgeBlur);
}
