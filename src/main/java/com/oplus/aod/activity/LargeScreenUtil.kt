package com.oplus.aod.activity

import android.content.Context
import android.content.res.Configuration

/** Tells whether the screen is a large one (tablet, unfolded foldable): dialogs then sit in the centre. */
object LargeScreenUtil {
    private const val LARGE_SCREEN_WIDTH_DP = 600

    @JvmStatic
    fun isLargeScreen(context: Context): Boolean {
        val config: Configuration = context.resources.configuration
        return config.smallestScreenWidthDp >= LARGE_SCREEN_WIDTH_DP
    }
}
