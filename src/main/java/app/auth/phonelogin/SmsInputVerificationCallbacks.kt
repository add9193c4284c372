/*
 * Translates Firebase verification callbacks for a retry from the SMS code step into
 * PhoneLoginEvents passed to onEvent. A newly sent code becomes TryAgainSucceeded and a failure
 * becomes TryAgainFailed, while instant verification reuses the phone input step's VerifySucceeded
 * event, so a success from either step takes the same path. The auto-retrieval timeout callback is
 * not overridden here, so no event is raised for it.
 */
package app.auth.phonelogin

import app.ephone.feature.account.infrastructure.firebaseAuth.VerifyPhoneNumberFailure
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.SmsInputEvents

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential as PhoneCredential
import com.google.firebase.auth.PhoneAuthProvider

/**
 * Verification callbacks for retrying from the SMS code input step; each result is reported as a login event.
 */
class SmsInputVerificationCallbacks(
    private val onEvent: (PhoneLoginEvents) -> Unit
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onCodeSent(
        verificationId: String,
        forceResendingToken: PhoneAuthProvider.ForceResendingToken
    ) {
        // The pair is ordered with the verification id first and the resending token second.
        onEvent(
            SmsInputEvents.TryAgainSucceeded(
                result = verificationId to forceResendingToken
            )
        )
    }

    override fun onVerificationCompleted(phoneAuthCredential: PhoneCredential) {
        onEvent(PhoneInputEvents.VerifySucceeded(phoneAuthCredential))
    }

    /**
     * Failures are classified exactly as in PhoneInputVerificationCallbacks; only the wrapping
     * event differs.
     */
    override fun onVerificationFailed(e: FirebaseException) {
        val failure = when (e) {
            is FirebaseAuthException -> VerifyPhoneNumberFailure.fromException(e)
            is FirebaseNetworkException -> VerifyPhoneNumberFailure.Network
            else -> VerifyPhoneNumberFailure.Unknown(e.message ?: e.toString())
        }
        onEvent(SmsInputEvents.TryAgainFailed(failure))
    }
}
