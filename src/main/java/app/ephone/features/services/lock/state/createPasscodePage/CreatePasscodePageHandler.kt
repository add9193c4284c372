/*
 * Drives passcode setup by reacting to page events and dispatching follow-up events. Typing at
 * least four characters on either page triggers a submit request. On the first page, the text is
 * validated into Submitted or SubmitFailed. On the confirm page, the two entries are compared, and
 * a match is saved through LockStore before Submitted leads to Reset. Failures end in a toast, and
 * a submit request is dropped when newState is not on the matching page.
 */
package app.ephone.features.services.lock.state.createPasscodePage

import app.ephone.core.valueObjects.Passcode
import app.ephone.core.valueObjects.ValidationFailure
import redux.EventDispatchFunction
import redux.Middleware
import lock2.LockStore
import toast.showToast

class CreatePasscodePageHandler(
    private val lockService: LockStore,
) : Middleware<CreatePasscodePageState, CreatePasscodePageEvents> {
    override suspend fun onEvent(
        dispatch: (CreatePasscodePageEvents) -> Unit, event: CreatePasscodePageEvents,
        oldState: CreatePasscodePageState,
        newState: CreatePasscodePageState,
    ) {
        when (event) {
            is CreatePasscodePageEvents.ConfirmPasscodePage.Submitted -> {
                dispatch(CreatePasscodePageEvents.Reset)
            }

            is CreatePasscodePageEvents.ConfirmPasscodePage.SubmitRequested -> {
                // A submit that arrives while the state is not on the confirm page is ignored.
                val confirmPasscode = newState as? CreatePasscodeState.ConfirmPasscodePage ?: return
                // Compares the first page's passcode text with the re-entered text; for example,
                // 1234 against 1243 fails, shows the mismatch toast, and saves nothing.
                if (confirmPasscode.passcode.value != confirmPasscode.confirmPasscode) {
                    dispatch(CreatePasscodePageEvents.ConfirmPasscodePage.SubmitFailed)
                    return
                }
                // Saving comes before Submitted is dispatched, so the Reset that follows only
                // happens after saveLockSetting returns.
                lockService.saveLockSetting(confirmPasscode.accountId, confirmPasscode.passcode.value)
                dispatch(CreatePasscodePageEvents.ConfirmPasscodePage.Submitted)
            }

            is CreatePasscodePageEvents.CreatePasscodePage.SubmitRequested -> {
                val createPasscode = newState as? CreatePasscodeState.CreatePasscodePage ?: return

                dispatch(
                    Passcode.validate(createPasscode.passcode)
                        .fold(
                            onSuccess = {
                                CreatePasscodePageEvents.CreatePasscodePage.Submitted(
                                    it
                                )
                            },
                            onFailure = {
                                CreatePasscodePageEvents.CreatePasscodePage.SubmitFailed(it)
                            },
                        ),
                )
            }

            is CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged -> {
                // For example, typing 1, 12 and 123 dispatches nothing, while 1234 dispatches
                // SubmitRequested; longer text such as 12345 also dispatches it.
                if (event.passcode.length >= 4) {
                    dispatch(CreatePasscodePageEvents.CreatePasscodePage.SubmitRequested)
                }
            }

            is CreatePasscodePageEvents.ConfirmPasscodePage.PasscodeChanged -> {
                // The confirm page uses the same four-character threshold before the entries are
                // compared.
                if (event.passcode.length >= 4) {
                    dispatch(CreatePasscodePageEvents.ConfirmPasscodePage.SubmitRequested)
                }
            }

            is CreatePasscodePageEvents.CreatePasscodePage.SubmitFailed -> {
                val it = event.passcodeCreateFailure
                // This when must cover every ValidationFailure case to compile, so a new failure
                // case needs its own message here.
                val errorMessage1 = when (it) {
                    ValidationFailure.Blank -> "Passcode can't be empty"
                    ValidationFailure.NotDigits -> "Passcode can't contain invalid characters"
                    ValidationFailure.WrongLength -> "Passcode should have a length of 4 characters"
                }

                // Messages shorter than 20 characters use the short display
                showToast(errorMessage1, errorMessage1.length < 20)
            }

            is CreatePasscodePageEvents.ConfirmPasscodePage.SubmitFailed -> {
                showToast("Passcode does not match", false)

            }

            else -> {
                /*Nothing to do*/
            }
        }
    }
}
