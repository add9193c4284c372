/*
 * Cold adapter: each collect starts a fresh collection of the store flow and passes every element
 * through CreatePasscodeViewModelCollector, so nothing is buffered or shared between collectors.
 */
package ge

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageState
import app.lock.ui.PasscodeLockState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreatePasscodeViewModelFlow(
    private val flow: Flow<CreatePasscodePageState>
) : Flow<PasscodeLockState> {

    override suspend fun collect(collector: FlowCollector<PasscodeLockState>) {
        flow.collect(CreatePasscodeViewModelCollector(collector))
    }
}
