/*
 * Immutable settings holding three required strings and two optional strings that default to null.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

/**
 * Input may omit the two optional fields; they then decode as null.
 */
@Serializable
data class RegistrationConfig(
    val graphGoal: String,
    val registeredTag: String,
    val unregisteredTag: String,
    val accountNumberExtractor: String? = null,
    val accountListGoal: String? = null
)
