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

    @Delete
    suspend fun deleteAll(localization: List<Localization>)

    /**
     * Clears every row, unlike deleteAll.
     */
    @Query("DELETE FROM localization;")
    suspend fun delete()
}
