/*
 * Names the two outcomes of phone verification: a verification ID awaiting an SMS code, or a
 * finished credential.
 */
package app.ephone.feature.account.infrastructure.firebaseAuth

import androidx.annotation.Keep
import credential.PhoneCredential

@Keep
internal sealed interface VerifyPhoneNumberResult {
    @Keep
    data class SmsCodeRequested(val verificationId: String) : VerifyPhoneNumberResult
    @Keep
    data class Completed(val credential: PhoneCredential) : VerifyPhoneNumberResult
}
