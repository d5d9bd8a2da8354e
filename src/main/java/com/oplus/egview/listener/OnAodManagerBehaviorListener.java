package com.oplus.egview.listener;

import android.os.Bundle;

/**
 * Receives messages from the AOD manager, keyed by an int, with arguments in a Bundle.
 */
public interface OnAodManagerBehaviorListener {
    /**
     * message handler
     *
     * @param ccName message identifier
     * @param bundle Main parameter package
     */
    void handleMessageFromAODManager(int ccName, Bundle bundle);
}
