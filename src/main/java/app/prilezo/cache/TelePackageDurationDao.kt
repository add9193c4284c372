package app.prilezo.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.ephone.prilezo.TelePackageDuration
import kotlinx.coroutines.flow.Flow

@Dao
interface TelePackageDurationDao {
    /**
     * Inactive rows stay stored but are not emitted here; rows with equal priority have no defined
     * order.
     */
    @Query("SELECT * FROM prilezo_durations WHERE isActive = 1 ORDER BY priority ASC")
    fun observeDurations(): Flow<List<TelePackageDuration>>

    @Query("SELECT * FROM prilezo_durations")
    suspend fun getAllDurations(): List<TelePackageDuration>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDurations(durations: List<TelePackageDuration>)

    @Update
    suspend fun upsertDurations(durations: ArrayList<TelePackageDuration>)

    @Query("DELETE FROM prilezo_durations WHERE id IN(:ids)")
    suspend fun deleteDurationsByIds(ids: List<String>)

    // Writes entries that differ from the stored ones, then deletes stored entries missing from the list.
    suspend fun sync(list: List<TelePackageDuration>) {
        // Includes inactive rows, so they are compared and deleted the same way as active ones.
        val current = getAllDurations()
        val old = current.associateBy { it.id }
        val now = list.associateBy { it.id }
        // Entries equal (==) to their stored row are skipped.
        val update = list.filterNotTo(ArrayList()) {
            old[it.id] == it
        }
        // Stored ids absent from the list are deleted; an empty list clears the table.
        val delete = current.filter {
            now[it.id] == null
        }.map {
            it.id
        }
        upsertDurations(update)
        deleteDurationsByIds(delete)
    }
}
