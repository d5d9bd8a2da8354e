/*
 * Resets AOD settings to fixed defaults when the recovery framework calls doRecoveryOperation.
 * recoveryAodSettings writes switch, mode, clock, schedule, notification and scene values through
 * AodSettingsValueProxy and overwrites two secure settings entries. It then reloads AodData and
 * the embellishment data and deletes the dynamic provider file. Default clock values are fetched
 * from AodInternalIdFilter at each place they are used.
 */
package com.oplus.aod.proxy

import android.content.Context
import aod.clock.adapter.EmbellishAdapter
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.LogUtil
import feature.AodSettingsHolder
import data.AodData
import app.aod2.AodInternalIdFilter
import recovery.RecoveryService
import app.settings.SettingsApi

class RecoverySettingsService : RecoveryService() {

    companion object {
        const val TAG = "RecoverySettingsService"
    }

    @Suppress("LongMethod")
    private fun recoveryAodSettings(context: Context?) {
        // A null context skips every write, yet doRecoveryOperation still returns true.
        if (context == null) {
            return
        }
        // Timing, energy saving and always-on are all set to 0, so getDisplayMode-style checks see
        // no mode active after a reset.
        AodSettingsValueProxy.setAodSwitchEnable(context, AodInternalIdFilter.defaultSwitchEnable(context))
        AodSettingsValueProxy.setAodTimingSetTime(context, 0)
        AodSettingsValueProxy.setAodUserEnergySavingSet(context, 0)
        AodSettingsValueProxy.setAodAlwaysDisplay(context, 0)
        AodSettingsValueProxy.setAodDateMode(
            context,
            1
        )
        AodSettingsValueProxy.setAodEnableClockOnly(context, 0)
        // The same default clock ID is written for clock mode, preview, selected item and the 1Hz
        // ID, so all four agree.
        AodSettingsValueProxy.setAodClockMode(context, AodInternalIdFilter.getDefaultClockId(context))
        AodSettingsValueProxy.setAodClockModeFolder(
            context,
            AodInternalIdFilter.getDefaultClockFolder(context)
        )
        AodSettingsValueProxy.setAodPreviewClockMode(
            context,
            AodInternalIdFilter.getDefaultClockId(context)
        )
        // isOverseas holds the begin hour: 8 on international builds, 6 otherwise.
        val isOverseas = if (AodSettingsHolder.accessor.getSettings(context).isInternationalBuild()) {
            8
        } else {
            6
        }
        AodSettingsValueProxy.setAodSetTimeBeginHour(context, isOverseas)
        AodSettingsValueProxy.setAodSetTimeBeginMin(context, 0)
        // The end hour is 23 on international builds and 0 otherwise, giving windows of 8:00–23:00
        // or 6:00–0:00.
        AodSettingsValueProxy.setAodSetTimeEndHour(
            context,
            if (AodSettingsHolder.accessor.getSettings(context).isInternationalBuild()) {
                23
            } else {
                0
            }
        )
        AodSettingsValueProxy.setAodSetTimeEndMin(context, 0)
        AodSettingsValueProxy.setAodEnableNotification(context, 0)
        AodSettingsValueProxy.setAodEnableBattery(context, 0)
        AodSettingsValueProxy.setAdditionalUVEnable(context, false)
        AodSettingsValueProxy.setAdditionalLunarEnable(context, false)

        // Overwrites the secure style-info entry in place.
        SettingsApi.accessor.setSecureString(
            context.contentResolver,
            "Setting_AodStyleInfo",
            ""
        )

        AodSettingsValueProxy.setAodClockSelectItem(context, AodInternalIdFilter.getDefaultClockId(context))
        AodSettingsValueProxy.setAodCustomCacheVersion(context, -1)
        AodSettingsValueProxy.setHasUpdateCurrentItem(context, false)

        // These reloads come after all the writes above, so they run against the reset values.
        val aodData = AodData.getInstance(context)
        aodData.loadData()
        EmbellishAdapter.EmbellishData.get(context).loadData(context, true)
        // A one-element list; each path in it is deleted in turn.
        val fileList = listOf(AodFileUtils.getDynamicProviderFilePath(context))
        fileList.forEach { path ->
            AodFileUtils.deleteFile(path)
        }
        SettingsApi.accessor.setSecureInt(
            context.contentResolver,
            "Setting_AodApplyTypeInfo",
            1
        )

        AodSettingsValueProxy.setHasUpdateCurrentItem(context, false) // is no need update normal clock id
        AodSettingsValueProxy.setHasUpdateAdditionalValues(context, true) // is need update additional values
        // The 1Hz original type is derived from the default clock ID, and the ID itself is stored
        // as lowercase hex, so 4097 is stored as "1001".
        AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZ(
            context, AodInternalIdFilter.getOriginalType(
                AodInternalIdFilter.getDefaultClockId(context)
            )
        )
        AodSettingsValueProxy.setAodClockModeOriginalTypeOneHZId(
            context,
            Integer.toHexString(AodInternalIdFilter.getDefaultClockId(context))
        )

        // The scene-info switch is reset only when the settings report scene-info support; the two
        // music scene values are reset on every device.
        if (AodSettingsHolder.accessor.getSettings(context).supportsSceneInfo()) {
            AodSettingsValueProxy.setAodSceneInfoSwitchEnable(
                context,
                0
            )
        }
        AodSettingsValueProxy.setAodSceneMusicSwitchEnable(
            context,
            0
        )
        AodSettingsValueProxy.setAodSceneMusicUseAon(
            context,
            0
        )
    }

    override fun doRecoveryOperation(context: Context?): Boolean {
        LogUtil.normal("AodApk--", TAG, "doRecoveryOperation")

        // Returns true whether or not any settings were written.
        recoveryAodSettings(context)
        return true
    }
}
