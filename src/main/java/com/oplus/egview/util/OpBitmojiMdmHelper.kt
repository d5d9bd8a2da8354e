/*
 * Reports UI events by calling a content provider method named by KEY_BITMOJI_MDM with a Bundle
 * that holds a label and, optionally, a value. Each public method maps one event to a fixed label.
 * Button and dialog events also pass a numeric code as a string. Every one of them goes through
 * the private log method. One instance is created lazily from the first Context given to
 * getInstance and is then shared.
 */
package com.oplus.egview.util

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.oplus.wrapper.os.SystemProperties

class OpBitmojiMdmHelper private constructor(val context: Context) {
    companion object {
        val TAG = "OpBitmojiMdmHelper"
        /**
         * Read once when the companion is initialized; when true, each report is also written to
         * logcat at debug level.
         */
        val DEBUG = SystemProperties.getBoolean("sys.aod.bitmoji.mdm", false)

        // MDM keys
        val KEY_BITMOJI_MDM = "bitmojiMDM"
        val KEY_MDM_LABEL = "mdmLabel"
        val KEY_MDM_VALUE = "mdmValue"

        val MDM_SHOW_INTRO = "intro_first"
        val MDM_DOWNLOAD_PROMPT = "download_prompt"
        val MDM_SETUP_PROMPT = "setup_prompt"
        val MDM_DOWNLOAD_BUTTON = "download_button"
        val MDM_SETUP_BUTTON = "setup_button"
        val MDM_ALWAYS_ON_DIALOG = "always_dialog"

        /**
         * Codes sent as the value string: YES and NO mark button clicks, while AGREE, DISAGREE and
         * NOT_SHOW mark dialog answers, so a disagree sends "99".
         */
        val YES = 1

        val NO = 0

        val AGREE = 1

        val DISAGREE = 99

        val NOT_SHOW = 0

        var sInstance: OpBitmojiMdmHelper? = null
        /**
         * Locks on the class so that concurrent first calls build only one instance; the Context
         * from the first call is kept and any later one is ignored.
         */
        fun getInstance(context: Context): OpBitmojiMdmHelper {
            synchronized(OpBitmojiMdmHelper::class.java) {
                if (sInstance == null) {
                    sInstance = OpBitmojiMdmHelper(context)
                }
            }
            return sInstance!!
        }
    }

    private fun log(label: String, value: String? = null) {
        if (DEBUG) Log.d(TAG, "log: label= $label , value= $value")
        val bundle = Bundle()
        bundle.putString(KEY_MDM_LABEL, label)
        // for show introduce / view download / view setup
        if (!value.isNullOrEmpty()) bundle.putString(KEY_MDM_VALUE, value)
        // Any exception from the provider call is caught and dropped, so reporting never reaches
        // the caller as a failure; the returned Bundle is not read.
        try {
            context.contentResolver.call(
                OpBitmojiAodHelper.getUri("*"),
                KEY_BITMOJI_MDM,
                null,
                bundle
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Show introduce page for the first time.
     */
    fun showIntro() = log(MDM_SHOW_INTRO)

    /**
     * View download page.
     */
    fun viewDownloadPage() = log(MDM_DOWNLOAD_PROMPT)

    /**
     * View setup page.
     */
    fun viewSetupPage() = log(MDM_SETUP_PROMPT)

    /**
     * Click download button.
     */
    fun downloadClick() = log(MDM_DOWNLOAD_BUTTON, YES.toString())

    /**
     * Click abandoned button.
     */
    fun downloadAbandoned() = log(MDM_DOWNLOAD_BUTTON, NO.toString())

    /**
     * Click setup button.
     */
    fun setupClick() = log(MDM_SETUP_BUTTON, YES.toString())

    /**
     * Click abandoned button.
     */
    fun setupAbandoned() = log(MDM_SETUP_BUTTON, NO.toString())

    /**
     *  Click agree button in prompt dialog.
     */
    fun alwaysDialogAgree() = log(MDM_ALWAYS_ON_DIALOG, AGREE.toString())

    /**
     * Click disagree button in prompt dialog.
     */
    fun alwaysDialogDisagree() = log(MDM_ALWAYS_ON_DIALOG, DISAGREE.toString())

    /**
     * Click not show button in prompt dialog.
     */
    fun alwaysDialogNotShow() = log(MDM_ALWAYS_ON_DIALOG, NOT_SHOW.toString())
}
