package com.oplus.aod.proxy;

import com.heytap.backup.sdk.component.BRPluginService;

/**
 * @Description : BR plugin Service
 */
public class AodBRPluginService extends BRPluginService {
}
