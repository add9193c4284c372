/*
 * Plain data holder for one menu item: an id, a tag and a nullable value.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep

@Keep
data class UssdMenuItemAPIModel(
    val id: String,
    val tag: String,
    val value: String?,
)
