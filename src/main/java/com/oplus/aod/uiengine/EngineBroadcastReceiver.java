/*
 * Reloads the engine through UIEngineManager with the application context whenever a broadcast's
 * data URI names the engine package. The action is not checked, only logged, and broadcasts
 * without data are ignored.
 */
package com.oplus.aod.uiengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.oplus.aod.util.LogUtil;

/** Loads the UI engine again when its package is updated or removed. */
public class EngineBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.oplus.uiengine".equals(data.getSchemeSpecificPart())) {
            LogUtil.normal("AodApk--", "EngineBroadcastReceiver", "engine changed: " + intent.getAction());
            UIEngineManager.getInstance().reloadEngine(context.getApplicationContext());
        }
    }
}
