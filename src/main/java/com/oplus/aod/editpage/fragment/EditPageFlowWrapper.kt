/*
 * Turns a flow of Preferences into a flow of Boolean: each collect sends the upstream values to a
 * PictorialFlowCollector that wraps the downstream collector.
 */
package com.oplus.aod.editpage.fragment

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 装饰器：在 collect 时用 PictorialFlowCollector 包装下游 collector
class EditPageFlowWrapper(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PictorialFlowCollector(collector))
    }
}
