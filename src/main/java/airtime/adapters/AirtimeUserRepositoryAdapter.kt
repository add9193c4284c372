/*
 * Keeps airtime users in two places: a local item store, read and written on the IO dispatcher,
 * and a remote register-or-get call made with the signed-in account's bearer token. Both sources
 * are mapped into the same AirtimeUser model, so callers see neither the stored balance rows nor
 * the wire DTO.
 */
package airtime.adapters

import optional.toOptional

import account.SignedInAccount as Account
import ad.AirtimeBalance
import app.airtime.db.ItemRepository
import app.ephone.features.services.airtime.domain.models.AirtimeUser
import app.ephone.features.services.airtime.infrastructure.adapters.AirtimeUserDTO
import airtime.services.AirtimeUserRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import optional.Optional
import result.Result

class AirtimeUserRepositoryAdapter(
    private val airtimeDao: ItemRepository,
    private val httpClient: HttpClient
) : AirtimeUserRepository {

    override suspend fun findUser(id: String): Optional<AirtimeUser> =
        withContext(Dispatchers.IO) {
            val storedBalance = airtimeDao.findItem(id)
            // The stored row has no separate user id, so accountId fills both id and accountId; a
            // missing row becomes an empty Optional.
            return@withContext (storedBalance?.let {
                    AirtimeUser(
                        id = it.accountId,
                        accountId = it.accountId,
                        balance = it.balance,
                        active = it.active
                    )
                }).toOptional()
        }

    override suspend fun resolveUser(account: Account): Result<Exception, AirtimeUser> {
        return try {
            // The POST sends no body, only the token header; body() runs the request and decodes
            // the JSON reply into the DTO.
            val userDto = httpClient
                .preparePost {
                    url("/airtime/registerOrGetExisting")
                    contentType(ContentType.Application.Json)
                    header(HttpHeaders.Authorization, "Bearer ${account.token}")
                }.body<AirtimeUserDTO>()

            Result.Success(
                AirtimeUser(
                    id = userDto.id,
                    accountId = userDto.accountId,
                    balance = userDto.balance,
                    active = userDto.active
                )
            )
        } catch (e: Exception) {
            // Any exception, from the network or from decoding, is returned as a Failure rather
            // than thrown.
            Result.Failure(e)
        }
    }

    override suspend fun updateUser(user: AirtimeUser) {
        return withContext(Dispatchers.IO) {
            // Only accountId, balance and active are stored, so user.id is dropped; findUser later
            // gives back id equal to accountId.
            airtimeDao.saveItems(
                arrayOf(AirtimeBalance(user.accountId, user.balance, user.active))
            )
        }
    }

}
