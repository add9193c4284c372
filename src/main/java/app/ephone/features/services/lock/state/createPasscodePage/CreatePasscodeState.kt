/*
 * Holds the two page states of passcode creation as a sealed pair, so a when over them needs no
 * else branch.
 */
package app.ephone.features.services.lock.state.createPasscodePage

import app.ephone.core.valueObjects.Passcode
import redux.State

sealed interface CreatePasscodeState : State {
    /**
     * Entry page, holding the typed passcode as a plain String.
     */
    data class CreatePasscodePage(
        val accountId: String,
        val passcode: String,
        val isNewAccount: Boolean,
        val error: String?
    ) : CreatePasscodeState

    /**
     * Confirm page, holding the passcode already entered as a Passcode plus the retyped text to
     * compare.
     */
    data class ConfirmPasscodePage(
        val accountId: String,
        val passcode: Passcode,
        val confirmPasscode: String,
        val isNewAccount: Boolean,
        val error: String?
    ) : CreatePasscodeState
}
