package com.oplus.egview.listener;

/**
 * Common layout setters. Every parameter is a primitive int, float or boolean, which matches the
 * types ReflectionImpl.getValueClass maps boxed values to. This lets these setters be found by
 * name from a single value. Both left/right and start/end margins exist.
 * setCancelLinearStartMargin affects only the start margin.
 */
public interface OnLayoutInterface {
    /**
     * Sets the aspect ratio of the layout
     *
     * @param value aspect ratio
     */
    void setAspectRatio(float value);

    /**
     * set layout width
     *
     * @param value layout width
     */
    void setWidth(int value);

    /**
     * set layout height
     *
     * @param value layout height
     */
    void setHeight(int value);

    /**
     * Set the maximum width of the layout
     *
     * @param value maximum width
     */
    void setMaxWidth(int value);

    /**
     * Set the maximum height of the layout
     *
     * @param value maximum height
     */
    void setMaxHeight(int value);

    /**
     * Sets the left margin of the layout
     *
     * @param value left margin
     */
    void setMarginLeft(int value);

    /**
     * Sets the top margin of the layout
     *
     * @param value top margin
     */
    void setMarginTop(int value);

    /**
     * Sets the bottom margin of the layout
     *
     * @param value bottom margin
     */
    void setMarginBottom(int value);

    /**
     * Sets the right margin of the layout
     *
     * @param value right margin
     */
    void setMarginRight(int value);

    /**
     * Sets the start margin of the layout
     *
     * @param value start margin
     */
    void setMarginStart(int value);

    /**
     * Sets the end margin of the layout
     *
     * @param value end margin
     */
    void setMarginEnd(int value);

    /**
     * Set whether to cancel the margin of MarginStart
     *
     * @param cancel Whether to cancel the margin of MarginStart
     */
    void setCancelLinearStartMargin(boolean cancel);

    /**
     * Set the left padding of the layout
     *
     * @param value Interior margin
     */
    void setPaddingLeft(int value);

    /**
     * Set the top padding of the layout
     *
     * @param value Interior margin
     */
    void setPaddingTop(int value);

    /**
     * Set the bottom padding of the layout
     *
     * @param value Interior margin
     */
    void setPaddingBottom(int value);

    /**
     * Set the right padding of the layout
     *
     * @param value Interior margin
     */
    void setPaddingRight(int value);


}
