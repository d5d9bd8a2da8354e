package feature

import android.content.Context
import com.oplus.aod.AodApplication
import com.oplus.content.OplusFeatureConfigManager

/**
 * What this device offers the AOD app. Each capability is a system feature that the device declares
 * ("oplus.software.display.aod_support", "oplus.software.aod.*").
 */
class AodSettingsHolder private constructor(private val context: Context) {
    private fun has(name: String) = context.packageManager.hasSystemFeature(name)

    fun isAodSupported() = has("oplus.software.display.aod_support")
    fun isAodFrozen() = has("oplus.software.aod.frozen")
    fun isLcdAod() = has("oplus.software.aod.lcd")
    fun isVideo() = has("oplus.software.aod.video")
    fun isDisableAllDay() = has("oplus.software.aod.disable_all_day")
    fun isSupportInspiration() = has("oplus.software.aod.inspiration")
    fun isEnergySavingMode() = has("oplus.software.aod.energy_saving")
    fun isNewEnergySavingMode() = has("oplus.software.aod.new_energy_saving")
    fun supportsExternalScreen() = has("oplus.software.aod.external_screen")
    fun isExternalScreenEnabled() = supportsExternalScreen()
    fun supportsAodScenes() = has("oplus.software.aod.scenes")
    fun supportsSceneInfo() = has("oplus.software.aod.scene_info")
    fun isMusicSearchEnabled() = has("oplus.software.aod.music")
    fun isSceneHintEnabled() = supportsSceneInfo()
    fun supportsBitmoji() = has("oplus.software.aod.bitmoji")
    fun supportsPortrait() = has("oplus.software.aod.portrait")
    fun supportsOmoji() = has("oplus.software.aod.omoji")
    fun hidesStyleEntries() = has("oplus.software.aod.hide_style_entries")
    fun hidesModeSettings() = has("oplus.software.aod.hide_mode_settings")
    fun isSwitchSummaryVisible() = has("oplus.software.aod.switch_summary")
    fun isExtraAodStateAllowed() = has("oplus.software.aod.extra_state")

    class AodSettingsAccessor {
        fun get(context: Context) = getInstance(context)
        /** The AOD may draw under the system bars. */
        val isFullScreenSupported get() = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.aod.full_screen")

        fun getSettings(context: Context) = getInstance(context)
        fun hasHardwareFeature(name: String) = AodApplication.context.packageManager.hasSystemFeature(name)
    }

    companion object {
        @JvmField
        val accessor = AodSettingsAccessor()

        @JvmField
        val ACCESSOR = accessor

        fun getInstance(context: Context) = AodSettingsHolder(context.applicationContext ?: context)

        /** The AOD may draw under the system bars. */
        val isFullScreenSupported get() = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.aod.full_screen")

        fun getSettings(context: Context) = getInstance(context)
        fun getDeviceSettings(context: Context) = getInstance(context)

        /** Whether screens may draw under a hidden (gesture) navigation bar. */
        @JvmStatic
        fun supportsImmersiveNavigation() = AodApplication.context.packageManager.hasSystemFeature("oplus.software.aod.immersive_navigation")
    }

    fun isAodEnabled() = com.oplus.aod.proxy.AodSettingsValueProxy.getAodSwitchEnable(context) != 0
    fun isInternationalBuild() = has("oplus.software.aod.international")
    fun isSupportAon() = has("oplus.software.aod.aon")
    fun isSpecialModel() = has("oplus.software.aod.special_model")
    fun isSpecialMode() = has("oplus.software.aod.special_mode")
    /** The embellish list leaves out the time: the device's AOD styles always show it. */
    fun isSupported() = has("oplus.software.aod.embellish_without_time")
    /** The AOD is drawn by the display itself, without the app's RAM copy (ramless AOD). */
    fun isRamlessSupported() = has("oplus.software.aod.ramless")

    // The display settings: the new-notification switch, the modes kept in step with the settings, the fluid scene info
    fun isNotificationSwitchSupported() = has("oplus.software.aod.notification_switch")
    fun isDisplayModeSyncSupported() = has("oplus.software.aod.display_mode_sync")
    fun isFluidSeedingSupported() = has("oplus.software.aod.fluid_seeding")

    // The device checks that backup and restore adapt to
    fun isSupportScreenBurnPrevention() = has("oplus.software.aod.screen_burn_prevention")
    fun isBrandRestricted() = has("oplus.software.aod.brand_restricted")
    fun isOnePExp() = has("oplus.software.aod.oneplus_export")
    fun isSupportAodSmartDisplay() = has("oplus.software.aod.smart_display")
    /** The supported-apps page lists music apps where the scene shows music, takeout and taxi apps where it shows scene information. */
    fun isMusicSupported() = isMusicSearchEnabled()
    fun isTakeoutAndTaxiSupported() = supportsSceneInfo()
    /** The content server of the supported-apps list, from the system property `persist.sys.aod.domain_url`; empty when not set. */
    val domainUrl: String get() = com.oplus.wrapper.os.SystemProperties.get("persist.sys.aod.domain_url", "")
}
