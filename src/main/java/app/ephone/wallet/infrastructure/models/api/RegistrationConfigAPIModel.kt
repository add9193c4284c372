/*
 * Serializable registration settings, where checkStatusGoal must be non-null and every tag and
 * goal field may be null.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Serializable
@Keep
data class RegistrationConfigAPIModel(
    val checkStatusGoal: String,
    val registeredTag: String?,
    val unregisteredTag: String?,
    val registerGoal: String?,
    val activationTag: String?,
    val activationGoal: String?
)
