/*
 * Turns a nullable lock flag stream into a non-null one: each upstream value passes through
 * unchanged, and null, meaning the flag was never set, is reported as false.
 */
package app.wallet.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullLockEnabledFlow(
    private val upstream: Flow<Boolean?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NonNullLockCollector(collector))
    }

    private class NonNullLockCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Boolean?> {

        override suspend fun emit(value: Boolean?) {
            downstream.emit(value ?: false)
        }
    }
}
