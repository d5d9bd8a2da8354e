package com.oplus.aod.uiengine;

/** What the UI engine's crop layout asks of the image edit page. */
public interface IScropListenerCall {
    boolean isOnPreViewShowing();

    void onAodPreview();

    void onHideKeyboard();

    void onOperationPic(boolean hasPic);

    void selectPicture();
}
