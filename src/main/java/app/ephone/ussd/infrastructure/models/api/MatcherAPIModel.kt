/*
 * An API payload pairing a matcher type with its text; @Keep prevents shrinking.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep

@Keep
data class MatcherAPIModel(
    val type: String,
    val text: String,
)
