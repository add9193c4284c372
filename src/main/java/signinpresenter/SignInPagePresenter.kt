/*
 * Turns phone-login store state into sign-in page view models, either as a snapshot or as a flow
 * that re-maps on every state emission. Both paths share one mapper, so the snapshot and the
 * stream agree for the same state. Each login stage (phone entry, SMS code, server sign-in) maps
 * to its own model, and failures become fixed English messages. The description and country list
 * pass unchanged into the phone-entry model.
 */
package signinpresenter

import app.ephone.core.valueObjects.PasscodeError
import app.ephone.feature.account.infrastructure.firebaseAuth.GetIdTokenByPhoneCredentialFailure
import app.ephone.feature.account.infrastructure.firebaseAuth.VerifyPhoneNumberFailure
import app.ephone.feature.account.state.phoneLogin.PhoneLoginState
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ui.common.ModelPresenter
import app.auth2.SignInPageState

class SignInPagePresenter(
    private val description: String,
    private val availableCountries: List<String>,
    private val phoneLoginStore: PhoneLoginStore
) : ModelPresenter.ModelSource<SignInPageState> {

    override fun getModel(): SignInPageState {
        // Reads the store's current state once and holds no subscription.
        return mapToViewModel(phoneLoginStore.currentState)
    }

    override fun getModelFlow(): Flow<SignInPageState> {
        // Mapping is lazy: nothing is mapped until a collector subscribes.
        return phoneLoginStore.getStateFlow().map { mapToViewModel(it) }
    }

    private fun mapToViewModel(state: PhoneLoginState): SignInPageState {
        // The when is an expression with no else, so every PhoneLoginState subtype must have a
        // branch here or the code does not compile.
        return when(state) {
            is PhoneLoginState.PhoneInputState -> {
                // phoneNumberError is never null: it takes the parse error first, then the verify
                // failure, else an empty string. For example, an Invalid parse together with a
                // Network failure shows only "Phone number invalid". Any PasscodeError other than
                // Empty, Invalid or TooLong falls to the "too short" text.
                SignInPageState.SignInPageUIModel(
                    phoneNumber = state.phoneNumber,
                    // A phone number parse error takes precedence over a verification failure
                    phoneNumberError = state.parsedPhoneNumber?.let { parsedPhoneNumber ->
                        when(parsedPhoneNumber) {
                            is PasscodeError.Empty -> "Phone number empty"
                            is PasscodeError.Invalid -> "Phone number invalid"
                            is PasscodeError.TooLong -> "Phone number too long"
                            else -> "Phone number too short"
                        }
                    } ?: state.verifyFailure?.let { failure ->
                        verifyFailureMessage(failure)
                    } ?: "",
                    countryPhoneCode = state.countryPhoneCode,
                    countryCode = state.countryCode,
                    isRequesting = state.isVerifying,
                    signInDescription = description,
                    availableCountries = availableCountries
                )
            }
            is PhoneLoginState.SmsInputState -> {
                // The shown number is "+" plus the country code plus the local number, so code 44
                // and 7700 give +447700. verificationFailure prefers a verify failure over an
                // id-token failure and stays null when neither is set.
                SignInPageState.ConfirmPhoneNumberPageUIModel(
                    phoneNumber = "+${state.countryPhoneCode}${state.phoneNumber}",
                    verificationCode = state.smsCode,
                    isVerifying = state.isVerifying,
                    isTryingAgain = state.isTryingAgain,
                    verificationFailure = state.verifyFailure?.let { failure ->
                        verifyFailureMessage(failure)
                    } ?: state.getIdTokenFailure?.let { failure ->
                        when(failure) {
                            is GetIdTokenByPhoneCredentialFailure.Unknown -> "Unknown"
                            is GetIdTokenByPhoneCredentialFailure.SessionExpired -> "Session Expired"
                            is GetIdTokenByPhoneCredentialFailure.IncorrectVerificationCode -> "Incorrect verification code"
                        }
                    }
                )
            }
            is PhoneLoginState.SignInState -> {
                // Only whether a failure exists is exposed, and its details are dropped.
                SignInPageState.ServerSignInUIModel(
                    isProcessing = state.processing,
                    failed = state.failure != null
                )
            }
        }
    }

    /**
     * Both the phone-entry and SMS stages use this, so they show the same text for a verify
     * failure.
     */
    private fun verifyFailureMessage(failure: VerifyPhoneNumberFailure): String =
        when (failure) {
            // Network is matched by equality as a single instance, while the other cases are
            // matched by type.
            VerifyPhoneNumberFailure.Network -> "Network Error"
            is VerifyPhoneNumberFailure.AppNotAuthorized -> "Application not authorized"
            is VerifyPhoneNumberFailure.InvalidPhoneNumberFirebase -> "Invalid phone number"
            is VerifyPhoneNumberFailure.MissingClientIdentifier -> "Missing client identifier"
            is VerifyPhoneNumberFailure.Unknown -> "Unknown"
        }
}
