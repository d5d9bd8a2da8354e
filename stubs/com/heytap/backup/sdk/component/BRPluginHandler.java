package com.heytap.backup.sdk.component;

/** Stand-in for the backup SDK's handle on the host that the plug-ins are created with; the plug-ins here only keep it. */
public class BRPluginHandler {
}
