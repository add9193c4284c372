package app.sms.repository

import result.Result
import app.ephone.translation.TranslationLanguageModel
import app.translation.TranslationService
import com.jalvelio.ephone.modules.sms.domain.entities.SmsTranslationFailure
import translation.TranslationRepository

class SmsTranslationServiceImpl(
    private val translationRepository: TranslationRepository,
) : TranslationService {
    /**
     * Every translation failure is reported as NetworkNotAvailable, and the underlying error is
     * discarded.
     */
    override suspend fun translate(
        text: String,
        targetLanguage: String,
    ): Result<SmsTranslationFailure, String> = when (val result = translationRepository.translate(text, targetLanguage)) {
        is Result.Success -> Result.Success(result.value)
        is Result.Failure -> Result.Failure(SmsTranslationFailure.NetworkNotAvailable)
    }
    /**
     * A failed lookup yields an empty list, indistinguishable from having no languages.
     */
    override suspend fun getAvailableTranslationLanguages(): List<TranslationLanguageModel> =
        translationRepository.getAvailableTranslationLanguages().getOrNull() ?: emptyList()
}
