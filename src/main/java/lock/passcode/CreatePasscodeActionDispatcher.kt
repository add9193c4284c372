/*
 * Turns keypad input for a two-stage passcode setup into store events. Each key, backspace or
 * clear first reads the store's current state to learn whether the first entry or the confirmation
 * is being typed. It then builds the full new text from that stage's own field and dispatches a
 * PasscodeChanged event for the same stage, so the store always receives whole values rather than
 * single keystrokes.
 */
package lock.passcode

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageEvents
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageState
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeState
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageStore

class CreatePasscodeActionDispatcher(val store : CreatePasscodePageStore)
    : CreatePasscodeActions {

    override fun onKeyPressed(key: String) {
        // The when has no else branch, so it covers every CreatePasscodeState subtype, and adding
        // a new stage will not compile until it is handled here.
        store.dispatch(
            when(val state = store.currentState) {
                is CreatePasscodeState.CreatePasscodePage ->
                    CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged(
                        passcode = state.passcode + key
                    )
                is CreatePasscodeState.ConfirmPasscodePage ->
                    CreatePasscodePageEvents.ConfirmPasscodePage.PasscodeChanged(
                        passcode = state.confirmPasscode + key
                    )
            }
        )
    }

    /**
     * Replaces the first-stage passcode outright without reading the current stage, so it
     * dispatches the create-page event even while the confirmation stage is showing.
     */
    override fun setPasscode(passcode: String) {
        store.dispatch(
            CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged(
                passcode = passcode
            )
        )
    }

    override fun onBackspace() {
        // dropLast(1) on an empty field returns an empty string, so backspacing with nothing typed
        // dispatches an unchanged empty passcode. Otherwise "125" becomes "12".
        store.dispatch(
            when (val state = store.currentState) {
                is CreatePasscodeState.CreatePasscodePage ->
                    CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged(
                        passcode = state.passcode.dropLast(1)
                    )

                is CreatePasscodeState.ConfirmPasscodePage -> {
                    CreatePasscodePageEvents.ConfirmPasscodePage.PasscodeChanged(
                        passcode = state.confirmPasscode.dropLast(1)
                    )
                }
            }
        )
    }

    override fun clearText() {
        // This branches the same way as onBackspace, so clear empties the field of the current
        // stage.
        store.dispatch(
            when (store.currentState) {
                is CreatePasscodeState.CreatePasscodePage ->
                    CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged(
                        passcode = ""
                    )
                is CreatePasscodeState.ConfirmPasscodePage ->
                    CreatePasscodePageEvents.ConfirmPasscodePage.PasscodeChanged(
                        passcode = ""
                    )
            }
        )
    }

    /**
     * Unlike the other methods, Reset does not depend on the current stage and is sent as a single
     * event.
     */
    override fun reset() {
        store.dispatch(CreatePasscodePageEvents.Reset)
    }

}
