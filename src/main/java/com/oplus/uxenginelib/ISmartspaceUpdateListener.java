/*
 * Callback told whether content is now shown, as a boolean.
 */
package com.oplus.uxenginelib;

public interface ISmartspaceUpdateListener {
    void onContentShown(boolean shown);
}
