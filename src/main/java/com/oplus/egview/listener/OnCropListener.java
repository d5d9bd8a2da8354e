package com.oplus.egview.listener;

/**
 * Setters for a crop region of an image file. The order of values in the getCropPosition array is
 * left to the implementing class.
 */
public interface OnCropListener {

    /**
     * Set the cropped picture width
     *
     * @param cropWidth Crop picture width
     */
    void setCropWidth(int cropWidth);

    /**
     * Set the crop picture height
     *
     * @param cropHeight Crop picture height
     */
    void setCropHeight(int cropHeight);

    /**
     * Set top margin
     *
     * @param topMargin Top margin
     */
    void setCropTopMargin(int topMargin);

    /**
     * Picture cropping
     *
     * @param imagePath Resource path of image resource
     */
    void setCropImageFile(String imagePath);

    /**
     * Get the cropping position
     *
     * @return Crop position array
     */
    int[] getCropPosition();

}
