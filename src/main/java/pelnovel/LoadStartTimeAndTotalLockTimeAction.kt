/*
 * Reads one account's lock timing record and returns it, or a new record when none is usable. The
 * record is kept in the lock preferences store as a JSON string under a key equal to the account
 * id.
 */
package pelnovel

import androidx.datastore.preferences.core.stringPreferencesKey
import app.ephone.features.services.lock.domain.entities.StartTimeAndTotalLockTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.settings.storage.LockDataStore

public class LoadStartTimeAndTotalLockTimeAction(
    private val repository: LockRepositoryImpl,
    private val accountId: String,
) {
    public suspend operator fun invoke(): StartTimeAndTotalLockTime {
        // first() takes only the store's current snapshot; a missing key gives null.
        val startTimeAndTotalLockTime = with(LockDataStore) { repository.context.lockDatastore }
            .data.map { it[stringPreferencesKey(accountId)] }
            .first()

        if (startTimeAndTotalLockTime != null) {
            val decoded = Json.decodeFromString<StartTimeAndTotalLockTime?>(startTimeAndTotalLockTime)
            if (decoded != null) {
                return decoded
            }
        }
        // Used when nothing is stored or the JSON decodes to null: it starts now in the system
        // time zone with zero lock time, and it is not saved.
        return StartTimeAndTotalLockTime(
            startTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
            totalLockTime = 0.toDuration(DurationUnit.SECONDS),
        )
    }
}
