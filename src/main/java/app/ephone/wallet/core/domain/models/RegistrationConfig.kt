/*
 * Serializable registration settings: checkStatusGoal is required, while every tag and the other
 * goal strings may be null.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationConfig(
    val checkStatusGoal: String,
    val registeredTag: String?,
    val unregisteredTag: String?,
    val registerGoal: String?,
    val activationTag: String?,
    val activationGoal: String?
)
