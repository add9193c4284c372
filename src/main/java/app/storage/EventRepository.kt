/*
 * Declares key-based event storage with suspending store, load, property upsert and session
 * lookup, and plain resolve, evict and remove calls; loading and upserts return Result values.
 */
package app.storage

import app.invites.stats.ApiResponse
import app.invites.stats.InviteLookupResult
import app.invites.stats.Stat
import result.Result

interface EventRepository {
    suspend fun store(key: String)
    fun resolveKey(key: String): String
    suspend fun loadEventWithParams(eventId: String): Result<InviteLookupResult, Stat>
    fun evict(key: String)
    fun remove(key: String)
    suspend fun upsertProperties(properties: Set<Pair<String, String>>): Result<ApiResponse, Unit>
    suspend fun getSessionId(): String?
}
