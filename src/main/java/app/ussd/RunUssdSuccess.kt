/*
 * Holds the final USSD response text and an optional SMS match.
 */
package app.ussd

import optional.Optional

data class RunUssdSuccess(
    val response: String,
    val match: Optional<UssdSmsResponseMatch>,
)
