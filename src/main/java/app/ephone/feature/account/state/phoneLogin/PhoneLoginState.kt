/*
 * Models the phone-login steps as one sealed hierarchy: phone entry, SMS-code entry and server
 * sign-in. Every step carries the phone number and country fields, so code can read them whatever
 * the current step is.
 */
package app.ephone.feature.account.state.phoneLogin

import app.ephone.core.valueObjects.PasscodeError
import app.ephone.core.valueObjects.PhoneNumber
import app.ephone.feature.account.infrastructure.firebaseAuth.GetIdTokenByPhoneCredentialFailure
import app.ephone.feature.account.infrastructure.firebaseAuth.VerifyPhoneNumberFailure
import auth.ActionDispatchPolicy
import login.LoginFailure
import redux.State
import result.getOrThrow

/**
 * Being sealed, every when over this type must handle exactly these three states.
 */
sealed interface PhoneLoginState : State {

    val phoneNumber: String
    val countryCode: String
    val countryPhoneCode: String

    /**
     * Every field has a default, which lets the store build the initial state with no arguments.
     */
    data class PhoneInputState(
        override val countryCode: String = "et",
        override val countryPhoneCode: String = "251",
        override val phoneNumber: String = "",
        val hasSubmittedBefore: Boolean = false,
        val isVerifying: Boolean = false,
        val verifyFailure: VerifyPhoneNumberFailure? = null,
        val getIdTokenFailure: GetIdTokenByPhoneCredentialFailure? = null,
        val verificationId: String? = null,
        val idToken: String? = null,
        val forceResendingToken: ActionDispatchPolicy? = null,
        val lastRequestedAt: Long? = null,
    ) : PhoneLoginState {

        /**
         * Built from the two parts with no separator. For example, countryPhoneCode "251" and
         * phoneNumber "911" give "+251911".
         */
        val e164PhoneNumber: String = "+${countryPhoneCode}$phoneNumber"

        /**
         * This runs on every construction, including each copy(), so parsing happens whenever any
         * field of this state changes.
         */
        val parsedPhoneNumber: PasscodeError? = PhoneNumber.parse(e164PhoneNumber).getOrThrow()
    }

    data class SignInState(
        override val phoneNumber: String,
        override val countryCode: String,
        override val countryPhoneCode: String,
        val idToken: String,
        val processing: Boolean,
        val failure: LoginFailure? = null,
        val forceResendingToken: ActionDispatchPolicy,
    ) : PhoneLoginState

    /**
     * smsCode starts empty, and a fresh SmsInputState is neither verifying nor retrying.
     */
    data class SmsInputState(
        override val phoneNumber: String,
        override val countryCode: String,
        override val countryPhoneCode: String,
        val verificationId: String,
        val lastRequestedAt: Long,
        val smsCode: String = "",
        val forceResendingToken: ActionDispatchPolicy,
        val isVerifying: Boolean = false,
        val isTryingAgain: Boolean = false,
        val verifyFailure: VerifyPhoneNumberFailure? = null,
        val getIdTokenFailure: GetIdTokenByPhoneCredentialFailure? = null,
    ) : PhoneLoginState
}
