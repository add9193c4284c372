/*
 * Stores airtime users: resolveUser maps a signed-in account to its user or an exception, while
 * findUser may return empty.
 */
package airtime.services

import app.ephone.features.services.airtime.domain.models.AirtimeUser
import optional.Optional
import result.Result
import account.SignedInAccount as Account

interface AirtimeUserRepository {
    suspend fun resolveUser(account: Account): Result<Exception, AirtimeUser>
    suspend fun updateUser(
        user: AirtimeUser,
    )
    suspend fun findUser(userId: String): Optional<AirtimeUser>
}
