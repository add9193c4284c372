/*
 * An API payload naming a node tag, with an item tag that may be null.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep

@Keep
data class TagAPIModel(
    val nodeTag: String,
    val itemTag: String?,
)
