/*
 * A routing-only activity with no UI. It continues only when AOD is supported and the process runs
 * as the system user. It then reads two intent extras, each of which can open its own screen, and
 * always finishes.
 */
package com.oplus.aod.activity

import android.os.Bundle
import aod.base.BaseActivity
import feature.AodSettingsHolder
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.util.LogUtil
import com.oplus.wrapper.os.UserHandle

class AodExternalEditActivity : BaseActivity() {

    private fun isAodSupported(): Boolean {
        return AodSettingsHolder.getInstance(this).isAodSupported()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Stays -1 if the user lookup throws, which then fails the USER_SYSTEM check below and
        // closes the activity.
        var userId = -1
        try {
            userId = UserHandle.myUserId()
        } catch (e: Exception) {
            LogUtil.normal("AodApk--", LOG_TAG, " UserHandle.myUserId() error: $e")
        }
        val isSupportAod = isAodSupported()

        if (!isSupportAod || userId != UserHandle.USER_SYSTEM) {
            LogUtil.normal("AodApk--", LOG_TAG, " isSupportAod: $isSupportAod  userId: $userId")
            finish()
            return
        }
        val intent = intent
        if (intent != null) {
            val aodKey = intent.getStringExtra("aod")
            // The two extra checks are independent, so an intent carrying both keys opens both
            // screens in this order.
            if (aodKey != null && aodKey.startsWith("com.oplus.omoji")) {
                ActivityRouter.startOmojiEditActivity(this@AodExternalEditActivity, intent)
            }
            val sceneInfoObserveKey = intent.getStringExtra("scene_high_light_key")
            if (sceneInfoObserveKey == "key_aod_scene_info") {
                ActivityRouter.jumpToDetailPageWithHighlight(
                    this, HomeItemBean.createSceneBean(), sceneInfoObserveKey
                )
            }
        }
        finish()
    }

    companion object {
        private const val LOG_TAG = "AodExternalEditActivity"
    }
}
