package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep
import app.ephone.shared.core.TextMatcher

/**
 * Example: toString gives "123:::DIRECT:::OK:::Success:::null:::30000" when matcher.type and
 * failureMessage are null.
 */
@Keep
data class SmsResultDTO(
    val address : String,
    val matcher : TextMatcher,
    val status  : SmsResultStatusDTO,
    val failureMessage : String?,
    val timeout : Long,
) {
    // Campos separados por ":::"; tipo do matcher cai para "DIRECT" quando ausente
    override fun toString(): String =
        "$address:::${matcher.type ?: "DIRECT"}:::${matcher.text}:::$status:::$failureMessage:::$timeout"

    companion object
}
