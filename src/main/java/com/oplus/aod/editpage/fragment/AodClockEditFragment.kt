package com.oplus.aod.editpage.fragment

import com.oplus.aod.proxy.AodSettingsValueProxy

/**
 * The page of a preset clock album (digital clocks, edge clocks): the style is picked from the album's list in the
 * panel, and its pictures come with the preset.
 */
open class AodClockEditFragment : AodBaseEditFragment() {

    /** Called before the picked style changes. */
    open fun prepareItemChange() {}

    /** Whether the page shows the applied style, whose selection the settings keep. */
    open fun shouldRestoreSelection(): Boolean =
        currentItemBean?.id == AodSettingsValueProxy.getAodClockSelectItem(requireContext())

    /** The index of the shown style in the album's list. */
    open fun readSelectedIndex(): Int =
        styleData.albumItems?.indexOfFirst { it.id == currentItemBean?.id }?.coerceAtLeast(0) ?: 0

    /** Marks the style at [index] of the album's list as picked, in the panel. */
    open fun applyClockIndex(index: Int) = operationContainer.setInternalItemSelected(index, false)
}
