/*
 * Overwrites one account's lock timing record with a new one that starts at the current local time
 * with zero total lock time. It uses the same key (the bare account id) and the same JSON format
 * that the load action reads, so a load after a reset returns this record.
 */
package pelnovel

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ephone.features.services.lock.domain.entities.StartTimeAndTotalLockTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.settings.storage.LockDataStore

public class ResetStartTimeAndTotalLockTimeAction(
    private val repository: LockRepositoryImpl,
    private val accountId: String,
) {
    public suspend operator fun invoke() {
        // edit replaces only this account's key; other keys in the store stay as they are.
        with(LockDataStore) { repository.context.lockDatastore }.edit { lockPreference ->
            lockPreference[stringPreferencesKey(accountId)] =
                Json.encodeToString(
                    StartTimeAndTotalLockTime(
                        startTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
                        totalLockTime = 0.toDuration(DurationUnit.SECONDS),
                    )
                )
        }
    }
}
