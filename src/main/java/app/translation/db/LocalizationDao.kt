package app.translation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LocalizationDao {
    /**
     * Rows with a matching primary key are replaced; all other rows are kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(localization: List<Localization>)

    @Query("select * from localization")
    fun observeAll(): Flow<List<Localization>>

    @Query("select * from localization")
    fun getAll(): List<Localization>

    /**
     * Rows whose primary key is already stored are kept as they are (INSERT OR IGNORE), as the
     * Room implementation does.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun deleteAll(localization: List<Localization>)

    /**
     * The newest updatedAtMillis of the stored contexts, 0 for an empty table (what the Room
     * implementation runs; the repository sends it as the fetch's "since").
     */
    @Query("SELECT updatedAtMillis FROM TranslationContexts ORDER BY updatedAtMillis DESC LIMIT 1")
    suspend fun delete(): Long
}
