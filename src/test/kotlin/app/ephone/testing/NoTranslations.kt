package app.ephone.testing

import app.localization.repository.LocalizationRepository
import app.localization.translation.TranslationBundle
import kotlinx.coroutines.flow.Flow
import optional.Optional
import result.Result

// A localization repository for tests that load no translations: the localization store built over it answers every
// text with its key, and any other use fails.
object NoTranslations : LocalizationRepository {
    override suspend fun refresh(): Result<Exception, Unit> = error("not loaded in this test")
    override fun getSettings(): TranslationBundle = error("not loaded in this test")
    override suspend fun getUserSelectedLanguageId(): Optional<String> = error("not loaded in this test")
    override fun observeState(): Flow<TranslationBundle> = error("not loaded in this test")
    override suspend fun saveUser(locale: String) = error("not loaded in this test")
    override suspend fun getVariantKeyForUser(): String = error("not loaded in this test")
}
