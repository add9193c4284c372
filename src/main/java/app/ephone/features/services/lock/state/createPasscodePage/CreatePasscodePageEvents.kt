/*
 * Events for a two-step passcode setup: the first page collects and validates a passcode, and the
 * second page asks for it again. Reset is dispatched once the confirmation has been saved.
 */
package app.ephone.features.services.lock.state.createPasscodePage

import app.ephone.core.valueObjects.Passcode
import app.ephone.core.valueObjects.ValidationFailure
import redux.Event

sealed interface CreatePasscodePageEvents : Event {
    sealed interface CreatePasscodePage : CreatePasscodePageEvents {
        data class PasscodeChanged(val passcode: String) : CreatePasscodePage
        /**
         * Carries the Passcode produced by a successful validation, unlike PasscodeChanged, which
         * carries raw typed text.
         */
        data class Submitted(val passcode: Passcode) : CreatePasscodePage
        object SubmitRequested : CreatePasscodePage
        data class SubmitFailed(val passcodeCreateFailure: ValidationFailure) : CreatePasscodePage

        data class DeviceIdChanged(val deviceId: String) : CreatePasscodePage
    }

    sealed interface ConfirmPasscodePage : CreatePasscodePageEvents {
        data class PasscodeChanged(val passcode: String) : ConfirmPasscodePage
        object SubmitRequested : ConfirmPasscodePage
        object Submitted : ConfirmPasscodePage

        object SubmitFailed : ConfirmPasscodePage

    }

    object Reset : CreatePasscodePageEvents
}
