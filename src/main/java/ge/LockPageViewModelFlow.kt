/*
 * Cold wrapper over the lock store's state flow: every collect subscribes anew and delivers
 * converted PasscodeLockState values in order.
 */
package ge

import app.ephone.features.services.lock.state.lockPage.LockPageState
import app.lock.ui.PasscodeLockState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockPageViewModelFlow(
    private val flow: Flow<LockPageState>
) : Flow<PasscodeLockState> {

    override suspend fun collect(collector: FlowCollector<PasscodeLockState>) {
        flow.collect(LockPageViewModelCollector(collector))
    }
}
