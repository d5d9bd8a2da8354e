/*
 * Coroutine block that raises the view model's counter by one through addAndGet and writes the
 * value it returns into applyResult.
 */
package com.oplus.aod.editpage.fragment

import kotlinx.coroutines.CoroutineScope

class IncrementCounterAction(
    private val fragment: PortraitEditFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.applyResult.value = fragment.viewModel.counter.addAndGet(1)
    }
}
