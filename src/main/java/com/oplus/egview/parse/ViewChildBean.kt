/*
 * Mutable holder of Int and Boolean flags plus an IAodInvokeCallback; every field except
 * isPreviewMode is nullable and starts null, so an unset flag differs from false, while
 * isPreviewMode defaults to false.
 */
package com.oplus.egview.parse

import com.oplus.uxenginelib.IAodInvokeCallback

data class ViewChildBean(
    var parentType: Int? = null,
    var dateMode: Int? = null,
    var isRamLess: Boolean? = null,
    var switchOn: Boolean? = null,
    var enableClockOnly: Boolean? = null,
    var supportAod: Boolean? = null,
    var notNeedWakeAod: Boolean? = null,
    var isExpRegion: Boolean? = null,
    var isEnable: Boolean?= null,
    var isEnergySavingOpen: Boolean? = null,
    var isEnableTimeOpen: Boolean? = null,
    var invokeCallback: IAodInvokeCallback? = null,
    var isPreviewMode: Boolean = false
)
