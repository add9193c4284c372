/*
 * Fetches a user's airtime history from the backend with Ktor and returns it as domain entries
 * wrapped in a Result. The search string serves as an id: it must match a user in the repository
 * and a signed-in account in the account store, whose token authorizes the GET. The JSON list is
 * deserialized into API models and then converted by the injected mapper's mapList. HTTP 4xx and
 * 5xx errors become SearchError.Other carrying the server's message or error code, and I/O
 * failures become SearchError.Unknown.
 */
package airtime.adapters

import app.ephone.features.services.airtime.infrastructure.adapters.HttpErrorResponse
import app.ephone.features.services.airtime.infrastructure.models.apiModels.AirtimeHistoryAPIModel
import io.ktor.client.HttpClient
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import app.data.OneWayMapper
import airtime2.AirtimeEntry
import result.Result
import airtime.services.AirtimeSearch
import airtime.services.AirtimeUserRepository
import airtime.services.SearchError
import app.ephone.feature.account.state.account.AccountStore
import java.io.IOException

class LoadAirtimeHistoryAdapter (
    private val httpClient: HttpClient,
    private val airtimeUserRepository: AirtimeUserRepository,
    private val airtimeHistoryMapper: OneWayMapper<AirtimeHistoryAPIModel, AirtimeEntry>,
    private val accountStore: AccountStore,
) : AirtimeSearch {

    override suspend fun searchUsers(searchString: String): Result<SearchError, List<AirtimeEntry>> {
        return try {

            // If the user lookup yields no user, the search ends as Unknown before the account
            // lookup or any network call.
            val localUser = airtimeUserRepository.findUser(searchString).getOrNull()
                ?: return Result.Failure(SearchError.Unknown)
            // The signed-in account with this id: the backend knows the user by its token.
            val account = accountStore.currentState.accounts.firstOrNull { it.accountId == searchString }
                ?: return Result.Failure(SearchError.Unknown)
            val response = httpClient.get("/airtime/history") {
                header(HttpHeaders.Authorization, "Bearer ${account.token}")
                contentType(ContentType.Application.Json)
            }
            val airtimeHistoryApiModelList = response.call.body<List<AirtimeHistoryAPIModel>>()
            val ecocashHistoryList = airtimeHistoryMapper.mapList(airtimeHistoryApiModelList)
            Result.Success(ecocashHistoryList)

        } catch (exception: ClientRequestException) {
            try {
                val httpError = exception.response.call.body<HttpErrorResponse>()
                // Prefers the server's message and falls back to its errorCode; a body that cannot
                // be read as HttpErrorResponse yields the fixed "Unknown Error" text instead.
                Result.Failure(SearchError.Other(httpError.message ?: httpError.errorCode))
            } catch (noTransformation: NoTransformationFoundException) {
                Result.Failure(SearchError.Other("Unknown Error"))
            }
        } catch (exception: ServerResponseException) {
            // 5xx responses get the same error-body handling as the 4xx branch above.
            try {
                val httpError = exception.response.call.body<HttpErrorResponse>()
                Result.Failure(SearchError.Other(httpError.message ?: httpError.errorCode))
            } catch (noTransformation: NoTransformationFoundException) {
                Result.Failure(SearchError.Other("Unknown Error"))
            }
        } catch (exception: IOException) {
              // Network I/O failures carry no server detail, so they map to Unknown.
              Result.Failure(SearchError.Unknown)
        }
    }


}
