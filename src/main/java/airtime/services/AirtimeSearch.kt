/*
 * Declares a suspending user search that yields airtime entries or a SearchError.
 */
package airtime.services

import result.Result
import airtime2.AirtimeEntry

interface AirtimeSearch {
    suspend fun searchUsers(query: String): Result<SearchError, List<AirtimeEntry>>
}
