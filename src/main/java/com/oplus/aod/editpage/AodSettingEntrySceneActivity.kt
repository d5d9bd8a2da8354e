/*
 * Opens the AOD edit screen for the scene settings entry. It puts a scene bean into the intent
 * when the caller gave no home item bean, and it does this before the parent's onInitData reads
 * the intent. It also reports this entrance on create.
 */
package com.oplus.aod.editpage

import android.os.Bundle
import com.oplus.aod.bean.HomeItemBean
import com.oplus.uxenginelib.annoation.ParentTypeAnnoation
import entrance.EntranceReporter

@ParentTypeAnnoation(parent = AodSettingEntrySceneActivity::class)
class AodSettingEntrySceneActivity : AodEditActivity() {

    override fun onInitData() {
        if (intent.getSerializableExtra("aod_home_item_bean") == null) {
            intent.putExtra("aod_home_item_bean", HomeItemBean.createSceneBean())
        }
        super.onInitData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EntranceReporter.report(this, "aod_scene_settings_entrance", this.packageName)

    }

    companion object
}
