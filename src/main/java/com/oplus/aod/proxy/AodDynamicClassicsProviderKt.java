/*
 * Groups constant keys, codes and names: a result code key with success 0 and method error 2,
 * method names for setting, getting and closing the screen style and for querying ramless support
 * and file status, a company media folder, a zip suffix, and five public bundle keys.
 */
package com.oplus.aod.proxy;

public final class AodDynamicClassicsProviderKt {
    private static final String TAG = "AodDynamicClassicsProvider";
    private static final String KEY_RESULT_CODE = "code";
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_METHOD_ERR = 2;
    private static final String METHOD_SET_SCREEN_STYLE = "setAodScreenStyle";
    private static final String METHOD_GET_SCREEN_STYLE = "getAodScreenStyle";
    private static final String METHOD_CLOSE_SCREEN_STYLE = "closeAodScreenStyle";
    private static final String METHOD_GET_AOD_IS_SUPPORT_RAMLESS = "getIsSupportRamless";
    private static final String METHOD_GET_AOD_IS_FILE = "getAodIsFile";
    private static final String COMPANY_CUSTOM_ROOT_FOLDER = "/my_company/media";
    private static final String ZIP_SUFFIX = ".zip";
    public static final String AOD_TYPE = "aodType";
    public static final String AOD_ISSTORE = "isStore";
    public static final String AOD_ID = "aodId";
    public static final String AOD_URL = "aodUrl";
    /**
     * The key's value is spelled "isSuportRamless", and readers must use that exact string.
     */
    public static final String AOD_IS_RAMLESS = "isSuportRamless";
}
