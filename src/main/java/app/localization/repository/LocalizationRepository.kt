package app.localization.repository

import app.localization.translation.TranslationBundle
import optional.Optional
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Languages, contexts, variants and translations kept in the local database, refreshed from the
 * backend, with the user's chosen language in the settings store.
 */
interface LocalizationRepository {
    suspend fun refresh(): Result<Exception, Unit>

    fun getSettings(): TranslationBundle

    suspend fun getUserSelectedLanguageId(): Optional<String>

    fun observeState(): Flow<TranslationBundle>

    suspend fun saveUser(locale: String)

    suspend fun getVariantKeyForUser(): String
}
