/*
 * Suspending translation port: it translates text into a target language, giving a string or an
 * SmsTranslationFailure, and lists the available languages.
 */
package app.translation

import app.ephone.translation.TranslationLanguageModel
import result.Result
import com.jalvelio.ephone.modules.sms.domain.entities.SmsTranslationFailure

interface TranslationService {
    suspend fun translate(text: String, targetLanguage: String): Result<out SmsTranslationFailure, String>
    suspend fun getAvailableTranslationLanguages(): List<TranslationLanguageModel>
}
