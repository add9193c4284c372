/*
 * Models the ways getting an ID token from a phone credential can fail, as a closed set that can
 * be turned into text.
 */
package app.ephone.feature.account.infrastructure.firebaseAuth

import androidx.annotation.Keep

@Keep
sealed interface GetIdTokenByPhoneCredentialFailure {

    /**
     * The match is exhaustive over the sealed cases, and only Unknown adds detail: its message.
     */
    fun describe(): String = when (this) {
        is IncorrectVerificationCode -> "IncorrectVerificationCode"
        is SessionExpired -> "SessionExpired"
        is Unknown -> "Unknown: ${this.message}"
    }

    @Keep
    object IncorrectVerificationCode : GetIdTokenByPhoneCredentialFailure
    @Keep
    object SessionExpired : GetIdTokenByPhoneCredentialFailure
    @Keep
    class Unknown(val message: String) : GetIdTokenByPhoneCredentialFailure

    companion object
}
