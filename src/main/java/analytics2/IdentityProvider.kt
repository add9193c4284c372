package analytics2

import app.ephone.libs.analytics.core.domain.models.Identity

/**
 * IdentityProvider
 *
 * Provides the user identity.
 */
interface IdentityProvider {
    /**
     * Returns the user identity.
     */
    suspend fun getIdentity(): Identity
}
