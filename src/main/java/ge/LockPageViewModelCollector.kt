/*
 * Forwards each lock page state downstream after the shared toViewState conversion, so flow
 * updates match what getModel returns.
 */
package ge

import app.ephone.features.services.lock.state.lockPage.LockPageState
import ge.LockPagePresenter.Companion.toViewState
import app.lock.ui.PasscodeLockState
import kotlinx.coroutines.flow.FlowCollector

class LockPageViewModelCollector(
    private val collector: FlowCollector<PasscodeLockState>
) : FlowCollector<LockPageState> {

    override suspend fun emit(value: LockPageState) {
        collector.emit(value.toViewState())
    }
}
