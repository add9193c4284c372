/*
 * Computes the next create-passcode page state from each event without side effects. An event on
 * the entry page can move the state to the confirm page, and Reset returns to the entry page. An
 * event meant for one page but received while the other page is showing returns the state
 * unchanged. Reset is the only event handled on either page.
 */
package app.ephone.features.services.lock.state.createPasscodePage

import redux.Reducer

/**
 * Kept as a stateless object so the store can take the one shared instance as its reducer.
 */
object CreatePasscodeReducer : Reducer<CreatePasscodeState, CreatePasscodePageEvents> {
    /**
     * Branches on the event's page group first and then on the current state. An event reaches its
     * specific handler only when both point to the same page.
     */
    override fun reduce(state: CreatePasscodeState, event: CreatePasscodePageEvents): CreatePasscodeState {
        // Example: on the entry page, Submitted builds a ConfirmPasscodePage from event.passcode.
        // It keeps accountId and isNewAccount, starts with an empty confirmPasscode and has no
        // error.
        return when (event) {
            is CreatePasscodePageEvents.CreatePasscodePage -> when (state) {
                is CreatePasscodeState.CreatePasscodePage -> when (event) {
                    is CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged -> state.copy(passcode = event.passcode)
                    is CreatePasscodePageEvents.CreatePasscodePage.DeviceIdChanged -> state.copy(accountId = event.deviceId)
                    is CreatePasscodePageEvents.CreatePasscodePage.SubmitRequested -> state
                    is CreatePasscodePageEvents.CreatePasscodePage.SubmitFailed -> state.copy(passcode = "")
                    is CreatePasscodePageEvents.CreatePasscodePage.Submitted -> CreatePasscodeState.ConfirmPasscodePage(
                        accountId = state.accountId,
                        passcode = event.passcode,
                        confirmPasscode = "",
                        isNewAccount = state.isNewAccount,
                        error = null
                    )
                }

                is CreatePasscodeState.ConfirmPasscodePage -> state
            }

            // Reset keeps the account id from whichever page is active. It clears the passcode and
            // error, drops any confirm data and always sets isNewAccount back to true.
            CreatePasscodePageEvents.Reset -> {
                val accountId = when (state) {
                    is CreatePasscodeState.ConfirmPasscodePage -> state.accountId
                    is CreatePasscodeState.CreatePasscodePage -> state.accountId
                }
                CreatePasscodeState.CreatePasscodePage(
                    accountId = accountId,
                    passcode = "",
                    isNewAccount = true,
                    error = null
                )
            }

            is CreatePasscodePageEvents.ConfirmPasscodePage -> when (state) {
                is CreatePasscodeState.CreatePasscodePage -> state
                is CreatePasscodeState.ConfirmPasscodePage -> when (event) {
                    is CreatePasscodePageEvents.ConfirmPasscodePage.PasscodeChanged -> state.copy(
                        confirmPasscode = event.passcode,
                        error = null
                    )

                    is CreatePasscodePageEvents.ConfirmPasscodePage.Submitted -> state.copy()
                    // SubmitRequested and Submitted both leave the confirm page's values as they
                    // are. The copy made for Submitted is equal to the current state.
                    CreatePasscodePageEvents.ConfirmPasscodePage.SubmitRequested -> state
                    is CreatePasscodePageEvents.ConfirmPasscodePage.SubmitFailed -> state.copy(
                        confirmPasscode = "",
                        error = "Passcode does not match"
                    )
                }
            }
        }
    }
}
