package data

import android.content.Context
import com.oplus.aod.proxy.AodSettingsValueProxy

/**
 * The current AOD state as the screens see it: a view over the settings that [AodSettingsValueProxy] keeps, read
 * and written through it, plus the layout file of the style being applied.
 */
class AodData private constructor(private val context: Context) {
    var layoutPath: String? = null

    var selectedItemId: Int
        get() = AodSettingsValueProxy.getAodClockSelectItem(context)
        set(value) = AodSettingsValueProxy.setAodClockSelectItem(context, value)

    var folder: String?
        get() = AodSettingsValueProxy.getAodClockModeFolder(context)
        set(value) = AodSettingsValueProxy.setAodClockModeFolder(context, value?.removePrefix(context.filesDir.path + "/"))

    val isTimeEnabled get() = AodSettingsValueProxy.getAdditionalTimeEnable(context) == 1
    val isNotificationEnabled get() = AodSettingsValueProxy.getAdditionalNotificationEnable(context) == 1
    val isBatteryEnabled get() = AodSettingsValueProxy.getAdditionalBatteryEnable(context) == 1
    val isDateEnabled get() = AodSettingsValueProxy.getAdditionalDateEnable(context) == 1
    val isLunarEnabled get() = AodSettingsValueProxy.getAdditionalLunarEnable(context) == 1
    val isUvEnabled get() = AodSettingsValueProxy.getAdditionalUVEnable(context) == 1

    fun isAodSwitchEnable() = AodSettingsValueProxy.getAodSwitchEnable(context) != 0
    fun isAodEnableTimeOpen() = AodSettingsValueProxy.getAodTimingSet(context) == 1
    fun isEnergySavingOpen() = AodSettingsValueProxy.getAodUserEnergySavingSet(context) != 0
    fun isAlwaysDisplayOpen() = AodSettingsValueProxy.getAodAlwaysDisplay(context) == 1

    /** The screens load the state before showing it; this view reads the settings each time, so nothing is held. */
    fun loadData() = Unit
    fun loadSettings() = loadData()
    fun init() = loadData()

    fun setUseGlobalTheme(use: Boolean) = AodSettingsValueProxy.setIsGlobalThemeClock(context, use)
    fun setAodSwitchEnable(enable: Int) = AodSettingsValueProxy.setAodSwitchEnable(context, enable)
    fun setAodEnable(enable: Int) = AodSettingsValueProxy.setAodEnable(context, enable)
    fun setEnergySavingSet(set: Int) = AodSettingsValueProxy.setAodUserEnergySavingSet(context, set)
    fun setEnergySavingMode(mode: Int) = setEnergySavingSet(mode)
    fun setSwitchEnable(enable: Int) = setAodSwitchEnable(enable)
    fun setExternalSwitchEnable(enable: Int) = AodSettingsValueProxy.setAodExternalSwitchEnable(context, enable)
    fun setEnableFromExternalOption(enable: Int) = AodSettingsValueProxy.setAodEnableFromExternalOption(context, enable)
    fun setExternalUserEnergySavingSet(set: Int) = AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, set)

    companion object {
        fun getInstance(context: Context) = AodData(context.applicationContext ?: context)

        fun from(context: Context) = getInstance(context)

        @JvmField
        val factory = AodSettingsRepositoryFactory()
    }

    fun setCurrentAodType(type: Int) = com.oplus.aod.util.SettingsUtils.setAodStateSettings(context, type)
    fun isPortraitApplied() =
        app.settings.SettingsApi.getSecureInt(context.contentResolver, "Setting_AodApplyTypeInfo", 0) == 7
    fun isUsingDefaultLayout() = folder?.contains("aod_layout_0010006.xml") == true
    fun isUsingCustomStyle() = app.settings.SettingsApi.getSecureString(context.contentResolver, "Setting_AodStyleInfo")
        .contains("\"type\":2")
    fun setItemFolder(folder: String?) = AodSettingsValueProxy.setAodExternalScreenClockModeFolder(context, folder)
    fun setExternalEnergySavingSet(set: Int) = AodSettingsValueProxy.setAodExternalUserEnergySavingSet(context, set)
    fun setAlwaysDisplay(value: Int) = AodSettingsValueProxy.setAodExternalAlwaysDisplay(context, value)
    fun setTimingSetTime(value: Int) = AodSettingsValueProxy.setAodExternalTimingSetTime(context, value)

    // The embellish list (time, date, battery, notifications, lunar calendar, UV) reads and writes these.
    fun isOpen() = isAodSwitchEnable()
    fun getTime() = isTimeEnabled
    fun getDate() = isDateEnabled
    fun getBattery() = isBatteryEnabled
    fun getNotification() = isNotificationEnabled
    fun getLunar() = isLunarEnabled
    fun setTime(state: Int) = AodSettingsValueProxy.setAdditionalTimeEnable(context, state == 1)
    fun setDate(state: Int) = AodSettingsValueProxy.setAdditionalDateEnable(context, state == 1)
    fun setBattery(state: Int) = AodSettingsValueProxy.setAdditionalBatteryEnable(context, state == 1)
    fun setNotification(state: Int) = AodSettingsValueProxy.setAdditionalNotificationEnable(context, state == 1)
    fun setLunar(state: Int) = AodSettingsValueProxy.setAdditionalLunarEnable(context, state == 1)
    fun setUv(state: Int) = AodSettingsValueProxy.setAdditionalUVEnable(context, state == 1)

    // The phone screen's display modes, as the voice assistant's cards set them
    fun setAodAlwaysDisplay(value: Int) = AodSettingsValueProxy.setAodAlwaysDisplay(context, value)
    fun setAodTimingSetTime(value: Int) = AodSettingsValueProxy.setAodTimingSetTime(context, value)

    object holder {
        @JvmStatic
        fun get(context: Context) = getInstance(context)
    }

    // The display settings: the cover screen's switch (the Setting_Sub_* setters above are the cover screen's).
    fun setExternalAodEnable(enable: Int) = AodSettingsValueProxy.setAodExternalEnable(context, enable)

    /** A frozen AOD keeps its display mode: with none saved, the modes can't be picked. */
    fun isModeSelectionLocked() = feature.AodSettingsHolder.getInstance(context).isAodFrozen()

    /** The ramless home's switch. */
    val isSwitchEnabled get() = isAodSwitchEnable()

    class AodSettingsRepositoryFactory {
        fun repositoryFor(context: Context) = getInstance(context)
    }
}
