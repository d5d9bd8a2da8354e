/*
 * Holds a backup's device details and decides whether restoring it is skipped. Under brand
 * restriction, any non-zero productCode skips it; otherwise, only an export backup with
 * productCode 2 skips.
 */
package com.oplus.aod.proxy

import feature.AodSettingsHolder

import android.content.Context

data class AodBackupDevInfo(
    var productCode: Int = 0,
    var isExp: Boolean = false,
    var aodTypeApplyInfo: Int = -1,
    var clockSelectItem: Int = -1,
    var clockModeFolder: String? = null,
    var styleApplyInfo: String? = null
) {

    fun isCrossBrand(): Boolean {
        return productCode != 0
    }

    fun backupFromOnePExpDevice(): Boolean {
        return isExp && productCode == 2
    }

    fun backupTypeToApply(): Boolean {
        // True for productCode 0, or when aodTypeApplyInfo is not 7.
        return productCode == 0 || aodTypeApplyInfo != 7
    }

    fun isSkipRestore(context: Context): Boolean {
        val brandRestricted = AodSettingsHolder.getInstance(context).isBrandRestricted()
        return brandRestricted && isCrossBrand() || !brandRestricted && backupFromOnePExpDevice()
    }
}
