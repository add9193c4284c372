package account

import app.ephone.feature.account.domain.entities.Service

/**
 * The signed-in account as the app keeps it: the backend's accountId, the phone as text and the
 * session token sent as "Bearer <token>". The token comes from the login response, so it is set
 * with copy after mapping.
 */
data class SignedInAccount(
    val accountId: String,
    val phone: String,
    val referralCode: String,
    val profile: Profile,
    val token: String,
    val deactivated: Boolean,
    val services: List<Service>
)
