/*
 * Immutable account record combining phone number, referral code, profile, token, deactivation
 * flag and service set.
 */
package account

import app.ephone.core.valueObjects.PhoneNumber
import app.ephone.feature.account.domain.entities.Service

data class Account(
    val id: String,
    val phone: PhoneNumber,
    val referralCode: String,
    val profile: Profile,
    val token: String,
    val deactivated: Boolean,
    val services: Set<Service>
)
