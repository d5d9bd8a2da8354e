// Stand-in for COUI's panel pull-up listener (com.coui.appcompat.panel.COUIPanelPullUpListener): what a bottom-sheet
// panel reports while it is dragged beyond its expanded height.
package com.coui.appcompat.panel;

public interface COUIPanelPullUpListener {
    void onCancel();

    void onDraggingPanel();

    void onReleased(int velocity);

    int onDragging(int dy, int maxOffset);

    void onOffsetChanged(float offset);

    void onReleasedDrag();
}
