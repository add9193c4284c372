/*
 * Sealed set of sign-in flow UI models, each a StateListener through the parent interface. It
 * covers the phone number form with its country fields and request flag, a server sign-in status
 * with processing and failure flags, and the verification-code confirmation screen with verifying,
 * retry and failure fields.
 */
package app.auth2

import app.ui.common.StateListener

sealed interface SignInPageState : StateListener {
    data class SignInPageUIModel(
        val phoneNumber: String,
        val phoneNumberError: String?,
        val countryPhoneCode: String,
        val countryCode: String,
        val isRequesting: Boolean,
        val signInDescription: String,
        val availableCountries: List<String>,
    ) : SignInPageState
    data class ServerSignInUIModel(
        val isProcessing: Boolean,
        val failed: Boolean,
    ) : SignInPageState
    data class ConfirmPhoneNumberPageUIModel(
        val phoneNumber: String,
        val verificationCode: String,
        val isVerifying: Boolean,
        val isTryingAgain: Boolean,
        val verificationFailure: String?,
    ) : SignInPageState
}
