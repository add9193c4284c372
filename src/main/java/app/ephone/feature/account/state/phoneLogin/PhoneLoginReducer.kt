/*
 * Runs the phone-number sign-in flow as a Redux-style reducer. Each PhoneLoginEvents event maps
 * the current state, which is a PhoneInputState, SmsInputState or SignInState, to the next state.
 * Most events copy the current state with a few fields changed. SwitchToSmsInputPage,
 * SwitchedToPhoneInput, SwitchedToServerSignIn, SignInEvents.Failed, Reset and ExitRequested build
 * a state of another type instead, carrying the phone number and country fields across. When an
 * event arrives in a state it does not apply to, many branches log and report an
 * IllegalStateException and return the state unchanged, while others skip it silently. The reducer
 * keeps nothing between calls, so the caller must pass in the latest state each time.
 */
package app.ephone.feature.account.state.phoneLogin

import android.util.Log

import app.ephone.feature.account.state.phoneLogin.PhoneLoginState.PhoneInputState
import app.ephone.feature.account.state.phoneLogin.PhoneLoginState.SignInState
import app.ephone.feature.account.state.phoneLogin.PhoneLoginState.SmsInputState

import auth.ForceResendingToken

import kotlinx.datetime.Clock

import result.Result

import redux.Event
import redux.Reducer

import reporting.ErrorReporter

/**
 * A stateless singleton: each call reads only its arguments, the clock and, on a mismatch, the
 * shared ErrorReporter.
 */
object PhoneLoginReducer : Reducer<PhoneLoginState, Event> {

    /**
     * Builds the exception that describes a mismatch but does not throw it. For example,
     * CountryCodeChanged arriving in an SmsInputState gives "expected PhoneInputState but found
     * SmsInputState while reducing event PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged".
     */
    private fun unexpectedStateError(event: String, expected: String, state: PhoneLoginState): IllegalStateException {
        // This when is an expression with no else branch, so it must name every state type to
        // compile. A new state type needs a branch here.
        val found = when (state) {
            is PhoneInputState -> "PhoneInputState"
            is SignInState -> "SignInState"
            is SmsInputState -> "SmsInputState"
        }
        return IllegalStateException("expected $expected but found $found while reducing event $event")
    }

    /**
     * Logs under the "Store Events" tag, falling back to toString() when the message is null, then
     * passes the exception to the shared reporter instead of throwing it.
     */
    private fun reportError(e: IllegalStateException) {
        Log.e("Store Events", e.message ?: e.toString())
        ErrorReporter.getInstance().reportError(e)
    }

    /**
     * newState starts as the given state and each branch reassigns it at most once. An event that
     * does not apply therefore returns the input object itself.
     */
    override fun reduce(state: PhoneLoginState, event: Event): PhoneLoginState {
        var newState = state
        // The cast throws ClassCastException for any Event that is not a PhoneLoginEvents. The
        // shadowing val gives every branch the narrowed type.
        when (val event = event as PhoneLoginEvents) {
            is PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged -> {
                // A new country clears any verificationId from an earlier request. Until
                // SmsCodeSent stores a fresh one, SwitchToSmsInputPage from this state will throw.
                if (newState is PhoneInputState) {
                    newState = newState.copy(
                        countryCode = event.countryCode,
                        countryPhoneCode = event.countryPhoneCode,
                        verificationId = null,
                    )
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged",
                        "PhoneInputState",
                        newState
                    )
                )
            }
            is PhoneLoginEvents.PhoneInputEvents.PhoneNumberChanged -> {
                // Editing the number clears verificationId for the same reason as a country
                // change, so an old SMS request cannot be carried onto the code page.
                if (newState is PhoneInputState) {
                    newState = newState.copy(
                        phoneNumber = event.phoneNumber,
                        verificationId = null,
                    )
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.PhoneInputEvents.PhoneNumberChanged",
                        "PhoneInputState",
                        newState
                    )
                )
            }
            is PhoneLoginEvents.PhoneInputEvents.VerifyRequested -> {
                if (newState is PhoneInputState) {
                    // Only this branch sets hasSubmittedBefore, and no branch sets it back. Only a
                    // freshly built PhoneInputState starts again from its default.
                    newState = newState.copy(hasSubmittedBefore = true)
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.PhoneInputEvents.VerifyRequested",
                        "PhoneInputState",
                        newState
                    )
                )
            }
            is PhoneLoginEvents.PhoneInputEvents.VerifyValidationFailed -> {
                // Accepted in either input state. In SignInState the event is skipped without a
                // report.
                if (newState is PhoneInputState) {
                    newState = newState.copy(isVerifying = false)
                } else if (newState is SmsInputState) {
                    newState = newState.copy(isVerifying = false)
                }
            }
            is PhoneLoginEvents.PhoneInputEvents.VerifyStarted -> {
                if (newState is PhoneInputState) {
                    // Stamps the request time in epoch milliseconds. SmsCodeSent overwrites it
                    // with its own timestamp when the code actually goes out.
                    newState = newState.copy(
                        isVerifying = true,
                        lastRequestedAt = System.currentTimeMillis(),
                    )
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.PhoneInputEvents.VerifyStarted",
                        "PhoneInputState",
                        newState
                    )
                )
            }
            is PhoneLoginEvents.PhoneInputEvents.VerifyFailed -> {
                // Keeps the failure for display and stops the progress flag. A SignInState passes
                // through unchanged and unreported.
                if (newState is PhoneInputState) {
                    newState = newState.copy(
                        isVerifying = false,
                        verifyFailure = event.failure,
                    )
                } else if (newState is SmsInputState) {
                    newState = newState.copy(
                        isVerifying = false,
                        verifyFailure = event.failure
                    )
                }
            }
            is PhoneLoginEvents.PhoneInputEvents.VerifySucceeded -> {
                // state is left unchanged
            }
            is PhoneLoginEvents.PhoneInputEvents.SmsCodeSent -> {
                // Stores the verificationId, resend token and timestamp. SwitchToSmsInputPage from
                // PhoneInputState needs all three to be non-null, so this event must come before
                // that switch.
                when (newState) {
                    is PhoneInputState -> {
                        newState = newState.copy(
                            isVerifying  = false,
                            verifyFailure = null,
                            verificationId = event.verificationId,
                            forceResendingToken = event.resendingToken,
                            lastRequestedAt = Clock.System.now().toEpochMilliseconds(),
                        )
                    }
                    is SmsInputState -> {
                        newState = newState.copy(
                            forceResendingToken = event.resendingToken,
                            verificationId = event.verificationId,
                            isVerifying = false,
                            verifyFailure = null,
                            lastRequestedAt = Clock.System.now().toEpochMilliseconds(),
                        )
                    }
                    else -> {}
                }
            }
            is PhoneLoginEvents.PhoneInputEvents.AutoVerifyTimeout -> {
                // Updates only verificationId. isVerifying and any stored failure stay as they
                // were.
                when (newState) {
                    is PhoneInputState -> newState = newState.copy(verificationId = event.verificationId)
                    is SmsInputState -> newState = newState.copy(verificationId = event.verificationId)
                    else -> {}
                }
            }
            is PhoneLoginEvents.SwitchToSmsInputPage -> {
                // From PhoneInputState, a null verificationId, lastRequestedAt or resend token
                // makes reduce throw IllegalStateException. error() gives a message for the id,
                // and the other two throw with no message. Typed fields such as smsCode start at
                // SmsInputState's defaults.
                when (newState) {
                    is PhoneInputState -> {
                        newState = SmsInputState(
                            phoneNumber = newState.phoneNumber,
                            countryCode = newState.countryCode,
                            countryPhoneCode = newState.countryPhoneCode,
                            verificationId = newState.verificationId ?: error("VerificationId can't be null"),
                            lastRequestedAt = newState.lastRequestedAt ?: throw IllegalStateException(),
                            forceResendingToken = newState.forceResendingToken ?: throw IllegalStateException(),
                        )

                    }
                    is SignInState -> {
                        // From SignInState, the idToken becomes the verificationId and
                        // lastRequestedAt is set to the current time, because SignInState carries
                        // no timestamp to copy.
                        newState = SmsInputState(
                            phoneNumber = newState.phoneNumber,
                            countryCode = newState.countryCode,
                            countryPhoneCode = newState.countryPhoneCode,
                            verificationId = newState.idToken,
                            lastRequestedAt = Clock.System.now().toEpochMilliseconds(),
                            forceResendingToken = newState.forceResendingToken,
                        )
                    }
                    else -> {}
                }
            }
            is PhoneLoginEvents.GetIdTokenFailed -> {
                // Clears verifyFailure so that only the id-token failure is shown. Only
                // PhoneInputState also turns isVerifying off, and SmsInputState keeps its flag.
                when (newState) {
                    is SmsInputState -> {
                        newState = newState.copy(
                            verifyFailure = null,
                            getIdTokenFailure = event.failure
                        )
                    }
                    is PhoneInputState -> {
                        newState = newState.copy(
                            verifyFailure = null,
                            getIdTokenFailure = event.failure,
                            isVerifying = false
                        )
                    }
                    else -> {}
                }
            }
            is PhoneLoginEvents.GetIdTokenSucceeded -> when (newState) {
                is SmsInputState -> {
                    // On success both failure fields are cleared. As with the failed case, only
                    // PhoneInputState turns isVerifying off.
                    newState = newState.copy(
                        verifyFailure = null,
                        getIdTokenFailure = null
                    )
                }
                is PhoneInputState -> {
                    newState = newState.copy(
                        verifyFailure = null,
                        getIdTokenFailure = null,
                        isVerifying = false
                    )
                }
                else -> {}
            }
            is PhoneLoginEvents.SmsInputEvents.VerifyStarted -> {
                // Although grouped under SmsInputEvents, this event is also accepted in
                // PhoneInputState. Only SignInState is reported, and the report names
                // SmsInputState as the expected state.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        isVerifying = true,
                        verifyFailure = null,
                        getIdTokenFailure = null
                    )
                } else if (newState is PhoneInputState) {
                    newState = newState.copy(
                        isVerifying = true,
                        verifyFailure = null,
                        getIdTokenFailure = null
                    )
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.SmsInputEvents.VerifyStarted",
                        "SmsInputState",
                        newState
                    )
                )
            }

            is PhoneLoginEvents.SmsInputEvents.VerifyCompleted -> {
                // Only a failure changes state. On success isVerifying stays true until
                // SignInEvents.Succeeded clears it.
                if (newState is SmsInputState) {
                    if (event.result is Result.Failure) {
                        newState = newState.copy(
                            isVerifying = false,
                            verifyFailure = event.result.error,
                        )
                    }
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.SmsInputEvents.VerifyCompleted",
                        "SmsInputState",
                        newState
                    )
                )
            }
            is PhoneLoginEvents.SmsInputEvents.SmsCodeInputChanged -> {
                // Stores the code exactly as given. No length or digit check happens here.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        smsCode = event.smsCode
                    )
                } else reportError(
                    unexpectedStateError(
                        "PhoneLoginEvents.SmsInputEvents.SmsCodeInputChanged",
                        "SmsInputState",
                        newState
                    )
                )
            }
            is PhoneLoginEvents.SmsInputEvents.TryAgainSucceeded -> {
                // event.result is a pair: first is the new verification id, second is the new
                // resend token. Other states skip the event silently.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        verificationId = event.result.first,
                        forceResendingToken = event.result.second,
                        isTryingAgain = false
                    )
                }
            }

            is PhoneLoginEvents.SmsInputEvents.TryAgainFailed -> {
                // A failed resend is stored in verifyFailure, the same field a failed code check
                // uses, so the screen shows either kind the same way.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        verifyFailure = event.failure,
                        isTryingAgain = false
                    )

                }
            }
            is PhoneLoginEvents.SmsInputEvents.TryAgainValidationFailed -> {
                // Clears the retry flag without recording a failure, since no request was made.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        isTryingAgain = false
                    )

                } else {
                    reportError(
                        unexpectedStateError(
                            "PhoneLoginEvents.SmsInputEvents.TryAgainValidationFailed",
                            "SmsInputState",
                            newState
                        )
                    )
                }
            }
            is PhoneLoginEvents.SmsInputEvents.TryAgainStarted -> {
                // Restarts the resend timer with System.currentTimeMillis(). This is the same
                // epoch-millisecond base that Clock.System.now() gives in SmsCodeSent.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        isTryingAgain = true,
                        lastRequestedAt = System.currentTimeMillis()
                    )
                } else {
                    reportError(
                        unexpectedStateError(
                            "PhoneLoginEvents.SmsInputEvents.TryAgainStarted",
                            "SmsInputState",
                            newState
                        )
                    )
                }
            }
            is PhoneLoginEvents.SwitchedToPhoneInput -> {
                // Only countryCode, countryPhoneCode and phoneNumber survive. verificationId, the
                // resend token and all flags take PhoneInputState's defaults.
                if (newState is SmsInputState) {
                    // Building a new PhoneInputState rather than copying also drops any smsCode
                    // and stored failures.
                    newState = PhoneInputState(countryCode = newState.countryCode, countryPhoneCode = newState.countryPhoneCode, phoneNumber = newState.phoneNumber)
                } else if (newState is SignInState) {
                    newState = PhoneInputState(countryCode = newState.countryCode, countryPhoneCode = newState.countryPhoneCode, phoneNumber = newState.phoneNumber)
                }

            }
            is PhoneLoginEvents.SmsInputEvents.TryAgainRequested -> {
                // isTryingAgain is set true by both TryAgainRequested and TryAgainStarted, but
                // only Started stamps the time. It returns to false on TryAgainSucceeded,
                // TryAgainFailed or TryAgainValidationFailed.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        isTryingAgain = true,
                    )
                } else {
                    reportError(
                        unexpectedStateError(
                            "PhoneLoginEvents.SmsInputEvents.TryAgainRequested",
                            "SmsInputState",
                            newState
                        )
                    )
                }
            }
            is PhoneLoginEvents.SignInEvents.Failed -> {
                // Runs in any state without a report, reading the phone and country fields from
                // the common state type. The resend token is kept from the current state. A
                // PhoneInputState with no token gets a new ForceResendingToken() instead.
                newState = SignInState(
                    phoneNumber = newState.phoneNumber,
                    countryCode = newState.countryCode,
                    countryPhoneCode = newState.countryPhoneCode,
                    idToken = event.idToken,
                    processing = false,
                    failure = event.failure,
                    forceResendingToken = if (newState is SmsInputState) newState.forceResendingToken
                        else if (newState is SignInState) newState.forceResendingToken
                        else (newState as PhoneInputState).forceResendingToken ?: ForceResendingToken()
                )
            }

            is PhoneLoginEvents.SignInEvents.Succeeded -> {
                // Turns off the progress flag that VerifyCompleted left on after a successful code
                // check. Other states stay unchanged.
                if (newState is SmsInputState) {
                    newState = newState.copy(
                        isVerifying = false
                    )
                }
            }

            // SwitchedToServerSignIn is a single object, so it is matched by equality rather than
            // by type.
            PhoneLoginEvents.SwitchedToServerSignIn -> {
                if (newState is PhoneInputState) {
                    // A PhoneInputState moves to SignInState only when it already holds both an
                    // idToken and a resend token. Otherwise it stays as it is, with no report.
                    if (newState.idToken != null && newState.forceResendingToken != null) {
                        newState = SignInState(
                            phoneNumber = newState.phoneNumber,
                            countryCode = newState.countryCode,
                            countryPhoneCode = newState.countryPhoneCode,
                            idToken = newState.idToken ?: "",
                            processing = false,
                            forceResendingToken = newState.forceResendingToken ?: ForceResendingToken()
                        )
                    }
                } else if (newState  is SmsInputState) {
                    // The SMS verificationId becomes SignInState's idToken. This mirrors
                    // SwitchToSmsInputPage, which maps idToken back to verificationId.
                    newState = SignInState(
                        phoneNumber = newState.phoneNumber,
                        countryCode = newState.countryCode,
                        countryPhoneCode = newState.countryPhoneCode,
                        idToken = (newState as SmsInputState).verificationId ?: "",
                        processing = false,
                        forceResendingToken = newState.forceResendingToken
                    )
                }
            }

            // Both events drop everything, including the phone number and country, and return a
            // default PhoneInputState whatever the current state.
            PhoneLoginEvents.Reset,
            PhoneLoginEvents.SignInEvents.ExitRequested -> {
                newState = PhoneInputState()
            }
            is PhoneLoginEvents.SignInEvents.TryAgainRequested -> {
                // Rebuilt rather than copied, with processing set and the previous failure
                // cleared, so the retry starts without an error shown.
                if (newState is SignInState) {
                    newState = SignInState(
                        phoneNumber = newState.phoneNumber,
                        countryCode = newState.countryCode,
                        countryPhoneCode = newState.countryPhoneCode,
                        idToken = (newState as SignInState).idToken,
                        processing = true,
                        failure = null,
                        forceResendingToken = (newState as SignInState).forceResendingToken,
                    )
                } else {
                    // Only a SignInState can retry. From either input state the event is reported
                    // and the state returned unchanged.
                    reportError(
                        unexpectedStateError(
                            "PhoneLoginEvents.SignInEvents.TryAgainRequested",
                            "SignInState",
                            newState
                        )
                    )
                }
            }
        }
        return newState
    }
}
