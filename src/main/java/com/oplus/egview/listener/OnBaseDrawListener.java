package com.oplus.egview.listener;

/**
 * Base paint
 */
public interface OnBaseDrawListener {
    /**
     * Set the direction of the gradient
     *
     * @param direction Gradient direction
     */
    void setDirection(int direction);

    /**
     * Set the direction of the gradient
     *
     * @param direction Gradient direction
     * @param reverse   Whether the gradient is in reverse order
     */
    void setDirection(int direction, boolean reverse);

    /**
     * Set the direction of the gradient
     *
     * @param direction  Gradient direction
     * @param reverse    Whether the gradient is in reverse order
     * @param isSetAngel Label whether to set the angle, if set angle:true
     */
    void setDirection(int direction, boolean reverse, boolean isSetAngel);

    /**
     * Get gradient angle
     *
     * @return gradient angle
     */
    int getDirection();

    /**
     * Set gradient colors
     *
     * @param colors gradient colors
     */
    void setLinearGradientColors(int[] colors);

    /**
     * Set Linear gradient
     *
     * @param startColor Gradient starting color
     * @param endColor   Gradient end color
     * @param colors     Gradient colors
     */
    void setLinearGradient(int startColor, int endColor, int[] colors);

    /**
     * Obtain the color array of linear gradient
     *
     * @return Gradient color array
     */
    int[] getLinearGradientColors();

    /**
     * Set gradient colors
     *
     * @param colors Gradient colors
     */
    void setRadialGradientColors(int[] colors);

    /**
     * Set linear gradient start
     *
     * @param lineSpacing The start of the linear gradient
     */
    void setLinearGradientStart(int lineSpacing);

    /**
     * Set linear gradient end
     *
     * @param lineEnd The end of the linear gradient
     */
    void setLinearGradientEnd(int lineEnd);

    /**
     * Set gravity
     *
     * @param alignment Gravity
     */
    void setAlignment(int alignment);

    /**
     * Set gravity and whether the final gravity type of the column can be specifically specified
     *
     * @param alignment   Gravity
     * @param forceAlying Do you force gravity when setting your own gravity
     */
    void setAlignment(int alignment, boolean forceAlying);

    /**
     * Get Gravity
     *
     * @return Gravity
     */
    int getAlignment();


}
