package energy

import android.content.Context
import com.oplus.aod.proxy.AodSettingsValueProxy

/** Whether the AOD is on, and whether it runs in energy-saving mode (shown only for a while after the screen goes off). */
class AodEnergyRepository private constructor(private val context: Context) {
    fun isEnergySave(): Boolean = AodSettingsValueProxy.getAodUserEnergySavingSet(context) != 0

    fun isAodEnabled(): Boolean = AodSettingsValueProxy.getAodSwitchEnable(context) != 0

    companion object {
        @JvmStatic
        fun create(context: Context) = AodEnergyRepository(context.applicationContext ?: context)
    }
}
