/*
 * Classifies failures of phone-number verification into a sealed set. fromException builds a case
 * from a FirebaseAuthException's error code, and describe renders any case as text.
 */
package app.ephone.feature.account.infrastructure.firebaseAuth

import androidx.annotation.Keep
import com.google.firebase.auth.FirebaseAuthException

@Keep
sealed interface VerifyPhoneNumberFailure {
    /**
     * The singleton cases are matched by equality rather than type checks because each one is an
     * object, while Unknown reports its raw error code.
     */
    fun describe(): String = when (this) {
        AppNotAuthorized -> "AppNotAuthorized"
        InvalidPhoneNumberFirebase -> "InvalidPhoneNumberFirebase"
        MissingClientIdentifier -> "MissingClientIdentifier"
        Network -> "Network"
        is Unknown -> "Unknown: ${this.code}"
    }

    @Keep
    object AppNotAuthorized  : VerifyPhoneNumberFailure
    @Keep
    object MissingClientIdentifier : VerifyPhoneNumberFailure
    @Keep
    object InvalidPhoneNumberFirebase : VerifyPhoneNumberFailure
    @Keep
    object Network : VerifyPhoneNumberFailure
    @Keep
    class Unknown(val code: String) : VerifyPhoneNumberFailure

    /**
     * fromException never returns Network, and Unknown keeps the original error code string so
     * that describe can show it.
     */
    companion object {
        // Maps a Firebase auth error code to a failure; unrecognised codes become Unknown.
        fun fromException(exception: FirebaseAuthException): VerifyPhoneNumberFailure =
            when (val errorCode = exception.errorCode) {
                "ERROR_APP_NOT_AUTHORIZED" -> AppNotAuthorized
                "ERROR_MISSING_CLIENT_IDENTIFIER" -> MissingClientIdentifier
                "ERROR_INVALID_PHONE_NUMBER" -> InvalidPhoneNumberFirebase
                else -> Unknown(errorCode)
            }
    }
}
