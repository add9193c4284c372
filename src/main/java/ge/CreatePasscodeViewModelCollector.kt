/*
 * Turns each create-passcode page state into the matching UI model and forwards it downstream, one
 * emission per state.
 */
package ge

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageState
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeState
import app.lock.ui.PasscodeLockState
import kotlinx.coroutines.flow.FlowCollector

class CreatePasscodeViewModelCollector(
    private val collector: FlowCollector<PasscodeLockState>
) : FlowCollector<CreatePasscodePageState> {

    override suspend fun emit(value: CreatePasscodePageState) {
        // The when is an expression without else, so any new page state subtype needs a branch
        // here or compilation fails.
        collector.emit(
            when (value) {
                is CreatePasscodeState.CreatePasscodePage -> {
                    PasscodeLockState.CreatePasscodeModel(
                        value.passcode,
                        value.error
                    )
                }
                is CreatePasscodeState.ConfirmPasscodePage -> {
                    // On the confirm page the UI shows the typed confirmPasscode, not the first
                    // passcode.
                    PasscodeLockState.ConfirmPasscodeModel(
                        value.confirmPasscode,
                        value.error
                    )
                }
            }
        )
    }
}
