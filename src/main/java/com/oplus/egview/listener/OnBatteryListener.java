package com.oplus.egview.listener;

public interface OnBatteryListener {
    /**
     * Set whether to display the percentage
     *
     * @param num Whether to display the percentage
     */
    void setShowPercent(boolean num);

    /**
     * Same signature as OnTextDrawInterface.setTextWidget, so one method can implement both.
     */
    void setTextWidget(int number);
}
