/*
 * Translates Firebase phone verification callbacks during phone number entry into PhoneLoginEvents
 * passed to onEvent, keeping no state between calls. Code sending, auto-retrieval timeout and
 * instant success each forward their arguments unchanged inside an event, while failures are first
 * classified into a VerifyPhoneNumberFailure.
 */
package app.auth.phonelogin

import app.ephone.feature.account.infrastructure.firebaseAuth.VerifyPhoneNumberFailure
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents

import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.PhoneAuthCredential as PhoneCredential
import com.google.firebase.auth.PhoneAuthProvider

/**
 * Verification callbacks for the phone number input step; each result is reported as a login event.
 */
class PhoneInputVerificationCallbacks(
    private val onEvent: (PhoneLoginEvents) -> Unit
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        onEvent(PhoneInputEvents.AutoVerifyTimeout(verificationId))
    }

    override fun onCodeSent(
        verificationId: String,
        forceResendingToken: PhoneAuthProvider.ForceResendingToken
    ) {
        onEvent(
            PhoneInputEvents.SmsCodeSent(
                verificationId = verificationId,
                resendingToken = forceResendingToken
            )
        )
    }

    /**
     * Reports the credential itself; signing in with it is left to whatever handles the event.
     */
    override fun onVerificationCompleted(phoneAuthCredential: PhoneCredential) {
        onEvent(PhoneInputEvents.VerifySucceeded(phoneAuthCredential))
    }

    /**
     * Auth exceptions are mapped by VerifyPhoneNumberFailure.fromException, network exceptions
     * become Network, and anything else becomes Unknown carrying the message, or toString() when
     * the message is null.
     */
    override fun onVerificationFailed(e: FirebaseException) {
        val failure = when (e) {
            is FirebaseAuthException -> VerifyPhoneNumberFailure.fromException(e)
            is FirebaseNetworkException -> VerifyPhoneNumberFailure.Network
            else -> VerifyPhoneNumberFailure.Unknown(e.message ?: e.toString())
        }
        onEvent(PhoneInputEvents.VerifyFailed(failure))
    }
}
