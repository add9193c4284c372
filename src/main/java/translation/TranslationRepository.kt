/*
 * Contract for translating text and listing target languages; both calls suspend and report
 * failure as an Exception inside Result.
 */
package translation

import result.Result
import app.ephone.translation.TranslationLanguageModel

interface TranslationRepository {
  suspend fun translate(
    text: String,
    targetLanguage: String,
  ): Result<out Exception,String>

  suspend fun getAvailableTranslationLanguages(): Result<out Exception,List<TranslationLanguageModel>>

}
