/*
 * Registration config for kotlinx.serialization; no field has a default, so default Json settings
 * require all five keys, though the four strings may be null.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RegistrationConfigAPIModel(
    val graphGoal: String,
    val registeredTag: String?,
    val unregisteredTag: String?,
    val accountNumberExtractor: String?,
    val accountListGoal: String?,
)
