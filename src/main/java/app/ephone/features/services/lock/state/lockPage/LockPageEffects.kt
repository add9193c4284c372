/*
 * Turns lock-page events into follow-up work: it feeds new events back through dispatch, calls the
 * lock store and biometric prompt, and shows toasts. Keypad, backspace and clear all become
 * TextChanged. A passcode of four or more characters starts SubmitRequested, which validates and
 * saves the pin and then dispatches Submitted or SubmitFailed. Every decision reads newState, so
 * it relies on the reducer having already applied the event.
 */
package app.ephone.features.services.lock.state.lockPage

import app.ephone.core.valueObjects.Passcode
import app.ephone.core.valueObjects.ValidationFailure
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer.LockPageEvents
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer.LockPageTooManyTriesEvents
import app.ephone.features.services.lock.state.lockPage.LockPageState.PasscodeEntry
import app.ephone.features.services.lock.state.lockPage.LockPageState.TooManyTries
import app.ui.formatTemplate
import lock2.BiometricPromptFactory
import lock2.LockStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import redux.EventDispatchFunction
import redux.Middleware
import result.Result
import toast.doToastEffect

class LockPageEffects(
    private val lockService: LockStore, private val fingerPrintAuthenticationService: BiometricPromptFactory
) : Middleware<LockPageState, LockPageEventsContainer> {
    override suspend fun onEvent(
        dispatch: (LockPageEventsContainer) -> Unit,
        event: LockPageEventsContainer,
        prevState: LockPageState,
        newState: LockPageState
    ) {
        when (event) {
            is LockPageEvents.KeypadClicked -> {
                if (newState is PasscodeEntry) {
                    val prevText = newState.passcode
                    val newText = prevText + event.key

                    // Skips the dispatch when appending the key leaves the text unchanged, so no
                    // redundant TextChanged round trip happens.
                    if (prevText != newText) {
                        dispatch(LockPageEvents.TextChanged(newText))
                    }
                }
            }

            is LockPageEvents.TextChanged -> {
                if (newState is PasscodeEntry) {
                    // Submission is automatic: typing "1", "2", "3", "4" reaches length 4 and
                    // dispatches SubmitRequested with no separate confirm action.
                    if (newState.passcode.length >= 4) {
                        dispatch(LockPageEvents.SubmitRequested(newState.accountId))
                    }
                }
            }

            is LockPageEvents.SubmitRequested -> {
                if (newState is PasscodeEntry) {
                    val accountId = newState.accountId
                    val result =
                        Passcode.validate(newState.passcode)
                    if (result is Result.Success) {
                        val passcode = result.value.value
                        val successful =
                            lockService.saveLockPin(accountId, passcode)
                        if (successful) {
                            dispatch(LockPageEvents.Submitted)
                        } else {
                            dispatch(
                                LockPageEvents.SubmitFailed(
                                    accountId,
                                    "app.lock.incorrect_pin".formatTemplate()
                                )
                            )
                        }
                    } else {
                        // result is not a Success here, so the safe cast finds the validation
                        // error; the null branch covers any other Result shape.
                        val error = when ((result as? Result.Failure)?.error) {
                            is ValidationFailure.Blank -> "Passcode can not be empty"
                            is ValidationFailure.NotDigits -> "Passcode contains invalid characters"
                            is ValidationFailure.WrongLength -> "Passcode has invalid length"
                            null -> ""
                        }
                        dispatch(LockPageEvents.SubmitFailed(accountId, error))
                    }
                }
            }

            is LockPageEvents.Submitted -> {
                val accountId = (newState as? PasscodeEntry)?.accountId
                if (accountId != null) {
                    // Submitted only saves the lock when the state still holds a PasscodeEntry to
                    // take the account id from.
                    lockService.saveLock(accountId)
                }
            }

            is LockPageEvents.BackSpaced -> {
                if (newState is PasscodeEntry) {
                    println("Backspaced called")
                    val curPasscode = newState.passcode
                    if (curPasscode == "") {
                        return
                    }
                    // Drops the last character, e.g. "123" becomes "12"; the empty case returned
                    // above keeps substring from getting a negative end.
                    val newPasscode = curPasscode.substring(0, curPasscode.length - 1)
                    dispatch(LockPageEvents.TextChanged(newPasscode))
                }
            }

            is LockPageEvents.TextCleared -> {
                dispatch(LockPageEvents.TextChanged(""))
            }

            is LockPageEvents.SubmitFailed -> {
                if (newState is PasscodeEntry) {
                    // The reducer raises trialCounter on each SubmitFailed, so if newState carries
                    // that increment, the third failure (0→1→2→3) removes the lock and dispatches
                    // MaxTriesReached.
                    if (newState.trialCounter >= 3) {
                        lockService.removeLock(event.deviceId)
                        dispatch(LockPageEvents.MaxTriesReached)
                    }
                }
                val message = event.message
                // Messages under 20 characters get a short toast; "Passcode has invalid length" is
                // 27 characters, so it gets a long one.
                val isShort = message.length < 20
                // The toast runs on the main dispatcher, away from the coroutine that handles the
                // event.
                GlobalScope.launch(Dispatchers.Main) { doToastEffect(message, isShort) }
            }

            is LockPageEvents.OnLaunchBiometricPressed -> {
                fingerPrintAuthenticationService.authenticate(
                    context = event.currentContext,
                    callback = event.authenticationCallback,
                    signal = event.cancellationSignal,
                    isSupport = event.isBiometricSupported
                )
            }

            is LockPageTooManyTriesEvents.OnCheckRemainingTimeRequested -> {
                val deviceId = (newState as? TooManyTries)?.accountId ?: ""
                // The remaining time is fetched here and stored only when the reducer handles the
                // Completed event.
                val remainingTime = lockService.getUnlockTime(deviceId)
                dispatch(LockPageTooManyTriesEvents.OnCheckRemainingTimeCompleted(remainingTime))
            }

            is LockPageEvents.DeviceIdChanged -> {
                // A positive unlock time means a lockdown is still running, so switching to that
                // device sends the page straight to the too-many-tries screen.
                val isLockedDown = lockService.getUnlockTime(event.deviceId) > 0
                if (isLockedDown) {
                    dispatch(LockPageEvents.MaxTriesReached)
                }
            }

            else -> {}
        }
    }
}
