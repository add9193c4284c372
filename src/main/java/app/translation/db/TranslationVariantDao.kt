/*
 * Room access to the translation_variants table: Flow and snapshot reads, inserts that abort,
 * replace or ignore on key conflicts, and deletes.
 */
package app.translation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface TranslationVariantDao {
    @Query("select * from translation_variants;")
    fun observeAll(): Flow<List<TranslationVariant>>

    @Query("select * from translation_variants;")
    fun getAll(): List<TranslationVariant>

    @Insert
    suspend fun insert(translationVariants: List<TranslationVariant>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(translationVariants: List<TranslationVariant>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(translationVariants: List<TranslationVariant>)

    /**
     * Removes only the given rows, matched by primary key, unlike the no-argument deleteAll below.
     */
    @Delete
    suspend fun deleteAll(translationVariants: List<TranslationVariant>)

    @Query("delete from translation_variants")
    suspend fun deleteAll()

    /**
     * Runs as one transaction, so a failing insert, such as a duplicate key inside the list, rolls
     * the clear back too.
     */
    @Transaction
    suspend fun clearAndInsert(translationVariants: List<TranslationVariant>) {
        deleteAll()
        insert(translationVariants)
    }
}
