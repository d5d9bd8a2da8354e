package com.oplus.egview.listener;

/**
 * ReflectionImpl calls setters with exactly one argument. Only the one-argument forms can be
 * reached that way: setTextSize(float), and setTextShadowLayer(String) for a shadow given as one
 * string. setTextSize(float, boolean) and the four-argument setShadowLayer have to be called
 * directly. setTypeface takes an int, while setTypefacePath takes a font path string.
 */
public interface OnTextDrawInterface {
    /**
     * Set the font size
     *
     * @param textSize fontsize
     */
    void setTextSize(float textSize);

    /**
     * Set the font size
     *
     * @param textSize fontsize
     * @param isFull Whether to restore the complete text
     */
    void setTextSize(float textSize, boolean isFull);

    /**
     * Get font size
     *
     * @return font size
     */
    float getTextSizeBefore();

    /**
     * Get default text
     *
     * @return default text
     */
    String getText();

    /**
     * Set the default text
     *
     * @param text text
     */
    void setText(String text);

    /**
     * Set minimum text size
     *
     * @param minTextSize minimum text size
     */
    void setMinTextSize(float minTextSize);

    /**
     * Set the font stroke width
     *
     * @param textStrokeWidth stroke width
     */
    void setTextStrokeWidth(float textStrokeWidth);

    /**
     * Set the font typeface
     *
     * @param typeface fonttypeface
     */
    void setTypeface(int typeface);

    /**
     * Set the font path
     *
     * @param typefacePath font path
     */
    void setTypefacePath(String typefacePath);

    /**
     * Get font
     *
     * @return font path
     */
    String getTypefacePath();

    /**
     * Whether to display font strokes
     *
     * @param textStroke fontstroke
     */
    void setTextStroke(boolean textStroke);

    /**
     * Set the font color
     *
     * @param textColor fontcolor
     */
    void setTextColor(int textColor);

    /**
     * Set text shadow layer
     *
     * @param shadowLayer text shadow
     */
    void setTextShadowLayer(String shadowLayer);

    /**
     * Set the shadow of font
     *
     * @param radius shadow radius
     * @param dx Position of x-axis shift direction
     * @param dy Position of y-axis shift direction
     * @param shadowColor shadow color
     */
    void setShadowLayer(float radius, float dx, float dy, int shadowColor);

    /**
     * Get text widget value
     *
     * @return text widget value
     */
    int getTextWidget();

    /**
     * Set text widget value
     *
     * @param textWidget text widget value
     */
    void setTextWidget(int textWidget);

    /**
     * Set font line spacing
     *
     * @param lineSpacing line spacing
     */
    void setLineSpacing(float lineSpacing);

    /**
     * Returns the font line spacing, the counterpart of setLineSpacing.
     */
    float getLineSpacing();

    /**
     * Set font word spacing
     *
     * @param letterSpacing word spacing
     */
    void setLetterSpacing(float letterSpacing);

    /**
     * Get font word spacing
     *
     * @return word spacing
     */
    float getLetterSpacing();

    /**
     * Set whether to forcibly display the text as one line
     *
     * @param isSingleLine Whether it is one line
     */
    void setSingleLine(boolean isSingleLine);

    /**
     * Set the maximum number of lines for text
     *
     * @param maxLines Maximum number of lines
     */
    void setMaxLines(int maxLines);


}
