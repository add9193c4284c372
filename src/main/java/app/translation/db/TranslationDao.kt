/*
 * Room access to translations and their variants, read together as TranslationWithVariants either
 * as a Flow or as a blocking list. The transactional methods pair deletes with writes so readers
 * never see a half-applied sync. replaceAll prunes by language and variant ids and then upserts.
 * insert removes given rows and then adds translations and variants.
 */
package app.translation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface TranslationDao {

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM translations;")
    fun observeAll(): Flow<List<TranslationWithVariants>>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM translations;")
    fun getAll(): List<TranslationWithVariants>

    /**
     * IGNORE keeps a row whose key is already stored and drops the incoming one, so its values are
     * not refreshed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTranslations(translations: List<Translation>)

    /**
     * The newest updatedAtMillis of the stored translations, 0 for an empty table.
     */
    @Query("SELECT updatedAtMillis FROM Translations ORDER BY updatedAtMillis DESC LIMIT 1")
    suspend fun getLatestUpdatedAtMillis(): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnoreTranslations(translations: List<Translation>)

    @Query("DELETE FROM Translations WHERE languageId NOT IN (:languageIds)")
    suspend fun deleteNotInLanguages(languageIds: List<String>)

    @Query("DELETE FROM Translations WHERE variantId NOT IN (:variantIds)")
    suspend fun deleteNotInVariants(variantIds: List<String>)

    /**
     * Unlike the IGNORE inserts, a row with an existing key is updated in place with the new
     * values.
     */
    @Upsert
    suspend fun upsertTranslations(translations: List<Translation>)

    /**
     * One transaction: translations of languages or variants missing from the given ids are
     * removed (every translation when deleteAll is set), then the given ones are written.
     */
    @Transaction
    suspend fun replaceAll(
        translations: List<Translation>,
        languageIds: List<String>,
        variantIds: List<String>,
        deleteAll: Boolean,
    ) {
        // NOT IN an empty list matches every row.
        deleteNotInLanguages(if (deleteAll) emptyList() else languageIds)
        // An empty variantIds likewise removes every translation, whatever deleteAll is.
        deleteNotInVariants(variantIds)
        // Written last so the deletes above cannot remove the rows just supplied, even when their
        // ids are missing from the lists.
        upsertTranslations(translations)
    }

    @Delete
    suspend fun deleteTranslations(translations: List<Translation>)

    @Delete
    suspend fun deleteByVariants(translations: List<Translation>)

    @Upsert(entity = TranslationVariant::class)
    suspend fun insertVariants(variants: List<TranslationVariant>)

    /**
     * Clears only the translation_variants table; rows in translations stay.
     */
    @Query("DELETE FROM translation_variants;")
    suspend fun deleteAll()

    /**
     * Deleting first matters because insertTranslations ignores conflicts: a translation passed in
     * both lists is replaced by its new version, while one passed only in translations keeps its
     * stored values.
     */
    @Transaction
    suspend fun insert(
        translationsToDelete: List<Translation>,
        translations: List<Translation>,
        variants: List<TranslationVariant>,
        deleteTranslations: Boolean = false,
    ) {
        if (deleteTranslations) deleteTranslations(translationsToDelete)
        else deleteByVariants(translationsToDelete)
        insertTranslations(translations)
        insertVariants(variants)
    }
}
