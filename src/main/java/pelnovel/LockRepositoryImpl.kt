/*
 * Keeps per-account lock data in a preferences DataStore reached through AppDataStores. Under the
 * bare account id it stores a JSON-encoded StartTimeAndTotalLockTime, under "<id>-passcode" a
 * passcode string, and under "<id>-locked" a boolean flag. Both save methods first read the stored
 * total through loadTotalLockTime and then write a record whose start time is now. The total
 * therefore carries forward while the start moves. checkRemainingTime later measures elapsed time
 * from that stored start.
 */
package pelnovel

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ephone.features.services.lock.domain.entities.StartTimeAndTotalLockTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import lockapi.LockRepository
import app.settings.storage.AppDataStores
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class LockRepositoryImpl(val context: Context) : LockRepository {

    override suspend fun loadTotalLockTime(accountId: String): Long {
        // Only the first snapshot of the store is read. A missing key gives 0.
        return with(AppDataStores) { context.lockDatastore }.data
            .map { it[stringPreferencesKey(accountId)] }
            .first()
            ?.let { dataString ->
                Json.decodeFromString<StartTimeAndTotalLockTime>(dataString)
                    ?.let { data ->
                        data.totalLockTime.inWholeMilliseconds
                    } // Default to 0 if total lock time is not available
            } ?: 0L // Default to 0 if the string is null
    }

    override suspend fun checkRemainingTime(accountId: String): Long {
        return with(AppDataStores) { context.lockDatastore }.data
            .map { it[stringPreferencesKey(accountId)] }
            .first()
            ?.let { dataString ->
                Json.decodeFromString<StartTimeAndTotalLockTime>(dataString)
                    ?.let { data ->
                        val now = Clock.System.now()
                        // startTime is stored as a local date-time and converted with the zone
                        // current at read time, so a zone change between save and read shifts the
                        // difference.
                        val difference = now - data.startTime.toInstant(TimeZone.currentSystemDefault())
                        // Example: total 60000 ms with a start 15000 ms ago gives 60000 − 15000 =
                        // 45000. Because of abs, a start in the future counts like one in the
                        // past. The result goes negative once elapsed time exceeds the total.
                        val millisecondsDifference = data.totalLockTime.inWholeMilliseconds - abs(difference.inWholeMilliseconds)
                        millisecondsDifference
                    } // Default to 0 if total lock time is not available
            } ?: 0L // Default to 0 if the string is null
    }

    // Checks whether a passcode is set up for the account
    override suspend fun checkLockSetupForAccount(accountId: String): Boolean {
        // A stored blank passcode counts as no setup, the same as a missing one.
        return !with(AppDataStores) { context.lockDatastore }.data
            .map { it[stringPreferencesKey("$accountId-passcode")] }
            .first().isNullOrBlank()
    }

    override suspend fun saveValue(accountId: String) {
        withContext(Dispatchers.IO) {
            // The total is read back unchanged and the start is reset to now, so with no prior
            // record this stores a total of 0.
            val data = StartTimeAndTotalLockTime(
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                loadTotalLockTime(accountId).milliseconds
            )
            with(AppDataStores) { context.lockDatastore }.edit {
                it[stringPreferencesKey(accountId)] = Json.encodeToString(data)
            }
        }
    }

    /**
     * Like saveValue, but each call takes 5 seconds off the carried total. Example: 60 s is stored
     * as 55 s, and with no prior record 0 becomes −5 s. The start time of the first object is
     * replaced by a second now() reading.
     */
    override suspend fun storeStartTimeAndTotalLockTime(accountId: String) {
        val serializedData = withContext(Dispatchers.IO) {
            StartTimeAndTotalLockTime(
                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                loadTotalLockTime(accountId).milliseconds
            )
        }.let { startTimeAndTotalLockTime ->
            startTimeAndTotalLockTime.copy(
                startTime = Clock.System.now().toLocalDateTime(
                    TimeZone.currentSystemDefault()),
                totalLockTime = startTimeAndTotalLockTime.totalLockTime - 5.seconds
            )
        }.let { data ->
            withContext(Dispatchers.Default) {
                Json.encodeToString(data)
            }
        }
        // The record is fully built and encoded before the store is edited, so the edit only
        // writes the finished string.
        withContext(Dispatchers.IO) {
            with(AppDataStores) { context.lockDatastore }.edit {
                it[
                    stringPreferencesKey(
                        accountId
                    )] = serializedData
            }
        }
    }

    override suspend fun setLockStatusForAccount(accountId: String, flag: Boolean) {
        with(AppDataStores) { context.lockDatastore }.edit {
            // This boolean key is written here but not read by any method in this class.
            it[booleanPreferencesKey("$accountId-locked")] = flag
        }
    }

    override suspend fun updateValue(accountId: String, passcode: String) {
        with(AppDataStores) { context.lockDatastore }.edit {
            // The passcode is stored exactly as given, replacing any earlier one.
            it[stringPreferencesKey("$accountId-passcode")] = passcode
        }
    }

    override suspend fun checkPasscodeForAccount(accountId: String, passcode: String): Boolean {
        val value = with(AppDataStores) { context.lockDatastore }.data
            .map { it[stringPreferencesKey("$accountId-passcode")] }
            .first()
        // With no stored passcode the result is false, so no input matches. Otherwise the
        // comparison is an exact string match.
        return value?.let { passcode == it } ?: false
    }
}
