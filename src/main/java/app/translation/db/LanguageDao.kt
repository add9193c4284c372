/*
 * Room access to the languages table: a re-emitting Flow, a blocking snapshot read, inserts, a
 * full clear and a row count.
 */
package app.translation.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface LanguageDao {
    @Query("select * from languages;")
    fun observeAll(): Flow<List<Language>>

    @Query("select * from languages;")
    fun getAll(): List<Language>

    @Insert
    suspend fun insert(languages: List<Language>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(languages: List<Language>)

    @Query("delete from languages")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM Languages")
    suspend fun count(): Int

    /**
     * One transaction: a duplicate key in the list makes the plain insert fail and rolls the
     * delete back, so the old rows stay.
     */
    @Transaction
    suspend fun clearAndInsert(languages: List<Language>) {
        deleteAll()
        insert(languages)
    }
}
