/*
 * Middleware that reacts to phone-login events by running side effects and dispatching follow-up
 * events, taking a user from a phone number through an SMS code to a server sign-in. A verify
 * request parses the number, and sendVerificationCode starts Firebase phone verification on an
 * available activity; the chosen callback object then dispatches the results. A credential,
 * whether built from a six-digit SMS code or delivered directly, is exchanged for a Firebase ID
 * token, which handleLoginToServer sends with the FCM token and a stored referral code to the
 * account backend. A successful sign-in stores the account in AccountStore and requests exit, and
 * several branches throw IllegalStateException when state is not the page type they need.
 */
package app.ephone.feature.account.state.phoneLogin

import android.content.Context
import app.ephone.core.valueObjects.PhoneNumber
import app.ephone.feature.account.domain.ports.LoginWithProviderRequest
import app.ephone.feature.account.infrastructure.firebaseAuth.GetIdTokenByPhoneCredentialFailure
import app.ephone.feature.account.infrastructure.firebaseAuth.VerifyPhoneNumberFailure
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.SignInEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.SmsInputEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import result.Result
import app.config.defaults.FirebaseService
import i18n.formatTemplate
import kotlinx.coroutines.flow.first
import redux.EventDispatchFunction
import redux.Middleware
import remote.AccountRemotePort
import app.settings.storage.AppDataStores
import app.ui.common.DoToastEffect
import app.auth.phonelogin.IdTokenFailureListener
import app.auth.phonelogin.PhoneInputVerificationCallbacks
import app.auth.phonelogin.SmsInputVerificationCallbacks
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PhoneLoginStoreEffects(
    private val context: Context,
    private val activityManagerStore: ActivityManagerStore,
    private val accountStore: AccountStore,
    private val accountRemotePort: AccountRemotePort,
) : Middleware<PhoneLoginState, PhoneLoginEvents> {
    /**
     * Signs into Firebase with the credential, then chains a request for that user's ID token
     * without forcing a refresh. Success resumes with the token, or an empty string if it is null.
     * An exception inside continueWithTask, including a failed sign-in surfaced by task.result,
     * fails the chained task and so reaches IdTokenFailureListener with the same continuation.
     */
    suspend fun getIdTokenByCredential(
        credential: PhoneAuthCredential
    ): Result<GetIdTokenByPhoneCredentialFailure, String> {
        return suspendCoroutine { continuation ->
            val auth = FirebaseAuth.getInstance()

            auth
                .signInWithCredential(credential)
                .continueWithTask { task -> task.result.user!!.getIdToken(false) }
                .addOnSuccessListener(
                    VerifySuccessListener { tokenResult: GetTokenResult ->
                        continuation.resume(Result.Success(tokenResult.token.orEmpty()))
                    }
                )
                .addOnFailureListener(IdTokenFailureListener(continuation))
        }
    }

    /**
     * Both resulting events carry idToken, which the SignInEvents.TryAgainRequested branch later
     * reads back from SignInState.
     */
    suspend fun handleLoginToServer(idToken: String): PhoneLoginEvents {
        // Any failure fetching the FCM token becomes null and is sent as an empty string, so login
        // still proceeds.
        val fcmToken =
            runCatching {
                FirebaseService.awaitTask(
                    FirebaseMessaging.getInstance().token
                )
            }
                .getOrNull()

        // Takes only the first emission of the settings DataStore, mapped to the referral code,
        // which is null when the key is absent.
        val referralCode = ReferralCodeFlow(
            AppDataStores.getSettingDatastore2(context).data
        )
            .first()
        val loginResult = accountRemotePort.login(
            LoginWithProviderRequest(
                idToken,
                fcmToken ?: "",
                referralCode,
            )
        )
        return when (loginResult) {
            is Result.Success -> SignInEvents.Succeeded(idToken, loginResult.value)
            is Result.Failure -> SignInEvents.Failed(idToken, loginResult.error)
        }
    }

    /**
     * Serves both first send and resend. A null forceResendingToken means a first attempt from the
     * phone page, and non-null means a resend from the SMS page. That choice selects both the
     * error event type and the callback class. The method returns once the request starts, and
     * results arrive later through the callbacks' dispatch.
     */
    fun sendVerificationCode(
        phoneNumber: PhoneNumber,
        forceResendingToken: PhoneAuthProvider.ForceResendingToken?,
        dispatch: (PhoneLoginEvents) -> Unit,
    ) {
        val firebaseAuth = FirebaseAuth.getInstance()

        // Ensures exactly one leading plus, so "+15551234567" and "15551234567" both become
        // "+15551234567".
        val phoneNumberWithPlus = "+${phoneNumber.value.removePrefix("+")}"
        val timeOutDuration = 60L
        val unit = TimeUnit.SECONDS

        // Prefers the first active record and falls back to the first live activity. If neither
        // exists, no Firebase request is made, and a synthetic INTERNAL_ERROR failure is
        // dispatched instead.
        val activity =
            activityManagerStore.getFirstActiveRecord()?.activity
                ?: activityManagerStore.getFirstLiveActivity()?.activity
                ?: run {
                    val cause =
                        FirebaseAuthException("INTERNAL_ERROR", "No active activity found")

                    val errorEvent = VerifyPhoneNumberFailure.fromException(cause)
                        .let {
                            // Uses the same null rule as createVerificationCallbacks, so the
                            // failure lands on the page that asked.
                            if (forceResendingToken == null) {
                                PhoneInputEvents.VerifyFailed(it)
                            } else {
                                SmsInputEvents.TryAgainFailed(it)
                            }
                        }
                    dispatch(errorEvent)
                    return
                }

        val callback = createVerificationCallbacks(
            forceResendingToken = forceResendingToken,
            dispatch = dispatch
        )

        val options = PhoneAuthOptions.newBuilder(firebaseAuth)
            .setPhoneNumber(phoneNumberWithPlus)
            .setTimeout(timeOutDuration, unit)
            .setActivity(activity)
            .setCallbacks(callback)
            .apply {
                // A first send omits the token, so Firebase starts a fresh verification rather
                // than a resend.
                if (forceResendingToken != null) {
                    setForceResendingToken(forceResendingToken)
                }
            }
            .build()

        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /**
     * Picks the SMS-page callbacks for a resend and the phone-page callbacks otherwise, matching
     * which page's events the results should drive.
     */
    private fun createVerificationCallbacks(
        forceResendingToken: PhoneAuthProvider.ForceResendingToken?,
        dispatch: (PhoneLoginEvents) -> Unit,
    ) =
        if (forceResendingToken != null) {
            SmsInputVerificationCallbacks(dispatch)
        } else {
            PhoneInputVerificationCallbacks(dispatch)
        }

    /**
     * Most branches dispatch the next step, so one user action drives a chain such as
     * VerifyRequested, then VerifyStarted, then callback events, then token exchange, then server
     * login.
     */
    override suspend fun onEvent(
        dispatch: (PhoneLoginEvents) -> Unit,
        event: PhoneLoginEvents,
        prevState: PhoneLoginState,
        state: PhoneLoginState,
    ) {
        when (event) {
            is PhoneInputEvents.VerifyRequested -> {
                // The number to parse lives only on PhoneInputState, so this event arriving in any
                // other state is treated as a programming error.
                if (state !is PhoneLoginState.PhoneInputState) {
                    throw IllegalStateException()
                }
                // A parse failure is dispatched as its own event, and no Firebase call is made.
                val nextEvent = when (val result = PhoneNumber.parse(state.e164PhoneNumber)) {
                    is Result.Success -> PhoneInputEvents.VerifyStarted(result.value, state.forceResendingToken)
                    is Result.Failure -> PhoneInputEvents.VerifyValidationFailed(result.error)
                }
                dispatch(nextEvent)
            }

            is PhoneInputEvents.VerifyStarted -> {
                sendVerificationCode(event.phoneNumber, event.resendingToken, dispatch)
            }

            is PhoneInputEvents.VerifySucceeded -> {
                // The credential comes with the event, so this path skips the SMS page and goes
                // straight to token exchange.
                val result = getIdTokenByCredential(event.credential)
                dispatch(
                    when (result) {
                        is Result.Success -> PhoneLoginEvents.GetIdTokenSucceeded(result.value)
                        is Result.Failure -> PhoneLoginEvents.GetIdTokenFailed(result.error)
                    }
                )
            }

            is PhoneInputEvents.SmsCodeSent -> {
                dispatch(PhoneLoginEvents.SwitchToSmsInputPage)
            }

            is SmsInputEvents.SmsCodeInputChanged -> {
                if (state !is PhoneLoginState.SmsInputState) {
                    throw IllegalStateException()
                }
                // A complete SMS code has six digits.
                if (state.smsCode.length == 6 && !state.isVerifying) {
                    // The isVerifying check stops further input changes from starting a second
                    // verification while one is running.
                    dispatch(SmsInputEvents.VerifyStarted)
                }
            }

            is SmsInputEvents.VerifyStarted -> {
                if (state !is PhoneLoginState.SmsInputState) {
                    throw IllegalStateException()
                }
                // Checked again because this branch runs for any VerifyStarted, not only the one
                // dispatched above. Shorter codes are silently ignored.
                if (state.smsCode.length != 6) {
                    return
                }
                // Builds the credential locally from the saved verificationId. A wrong code is not
                // detected here but only when signInWithCredential fails in
                // getIdTokenByCredential.
                val credential = PhoneAuthProvider.getCredential(state.verificationId, state.smsCode)
                dispatch(SmsInputEvents.VerifyCompleted(Result.Success(credential)))
            }

            is SmsInputEvents.VerifyCompleted -> {
                val verifyResult = event.result
                // A failed verification result dispatches nothing here.
                if (verifyResult is Result.Success) {
                    val result = getIdTokenByCredential(verifyResult.value)
                    dispatch(
                        when (result) {
                            is Result.Success -> PhoneLoginEvents.GetIdTokenSucceeded(result.value)
                            is Result.Failure -> PhoneLoginEvents.GetIdTokenFailed(result.error)
                        }
                    )
                }
            }

            is SmsInputEvents.TryAgainRequested -> {
                // Rebuilds the full number from its parts; countryPhoneCode "1" and phoneNumber
                // "5551234567" give "+15551234567".
                val countryCode = "+${state.countryPhoneCode}"
                val phoneNumber = state.phoneNumber
                // The resend token is taken only on the SMS page. In any other state it is null,
                // and sendVerificationCode then treats the request as a first send with phone-page
                // callbacks.
                val resendingToken = (state as? PhoneLoginState.SmsInputState)?.forceResendingToken
                val nextEvent = when (val result = PhoneNumber.parse(countryCode + phoneNumber)) {
                    is Result.Success -> SmsInputEvents.TryAgainStarted(result.value, resendingToken)
                    is Result.Failure -> SmsInputEvents.TryAgainValidationFailed(result.error)
                }
                dispatch(nextEvent)
            }

            is SmsInputEvents.TryAgainStarted -> {
                sendVerificationCode(event.phoneNumber, event.resendingToken, dispatch)
            }

            is SmsInputEvents.TryAgainSucceeded -> {
                DoToastEffect("Code Sent!", true)
            }

            is PhoneLoginEvents.GetIdTokenSucceeded -> {
                // The backend result is dispatched only after the network call completes.
                dispatch(handleLoginToServer(event.idToken))
            }

            is PhoneLoginEvents.SwitchedToPhoneInput -> {}

            is SignInEvents.TryAgainRequested -> {
                if (state !is PhoneLoginState.SignInState) {
                    throw IllegalStateException()
                }
                // Retries with the ID token kept in SignInState rather than requesting a new one
                // from Firebase.
                dispatch(handleLoginToServer(state.idToken))
            }

            is SignInEvents.Failed -> {
                // Only a failure arriving from another page switches to the server sign-in page.
                // Failed retries made while already on that page dispatch nothing more.
                if (prevState !is PhoneLoginState.SignInState) {
                    dispatch(PhoneLoginEvents.SwitchedToServerSignIn)
                }
            }

            is SignInEvents.Succeeded -> {
                // The account is handed to the separate AccountStore before the toast and the exit
                // request.
                accountStore.dispatch(AccountStoreEvents.AccountStored(event.account))
                val message = formatTemplate("app.auth.sign_in_complete", emptyMap())
                DoToastEffect(message, true)
                dispatch(SignInEvents.ExitRequested)
            }

            else -> {}
        }
    }
}
