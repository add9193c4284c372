/*
 * Translates text and lists the available target languages by delegating to a REST datasource, and
 * turns any Exception it throws into a Failure result instead of letting it escape. translate
 * first runs the text through prepareText, then wraps the prepared text with the target language
 * into a request, and returns only the first string the datasource gives back.
 */
package app.translation.adapters

import app.ephone.translation.TranslationLanguageModel
import app.ephone.translation.infrastructure.datastores.TranslationRestAPIDatasource
import app.ephone.translation.infrastructure.models.TranslationRequest
import result.Result
import result.Result.Failure
import result.Result.Success
import translation.TranslationRepository
import util.prepareText

class TranslationRepositoryImpl(
    private val translationRestAPIDatasource: TranslationRestAPIDatasource,
) : TranslationRepository {
    override suspend fun translate(
        text: String,
        targetLanguage: String
    ): Result<Exception, String> {

        try {
            val request = prepareText(text).let { TranslationRequest(it, targetLanguage) }
            val translated: List<String> =
                translationRestAPIDatasource.translateString(request)
            // If the datasource returns an empty list, first() throws NoSuchElementException,
            // which the catch below returns as a Failure.
            return translated.first().let(::Success)
        } catch (e: Exception) {

            return Failure(e)
        }
    }

    override suspend fun getAvailableTranslationLanguages(): Result<Exception, List<TranslationLanguageModel>> {

        return try {

            translationRestAPIDatasource.getAvailableTranslationLanguages().let(::Success)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
