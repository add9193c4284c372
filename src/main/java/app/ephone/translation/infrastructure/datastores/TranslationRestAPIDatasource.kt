/*
 * Declares the Retrofit endpoints for translation: a GET that lists supported languages and a POST
 * that sends a TranslationRequest body and returns a list of strings.
 */
package app.ephone.translation.infrastructure.datastores

import app.ephone.translation.TranslationLanguageModel
import app.ephone.translation.infrastructure.models.TranslationRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TranslationRestAPIDatasource {
    @GET("translation/supportedLanguages")
    suspend fun getAvailableTranslationLanguages(): List<TranslationLanguageModel>

    @POST("translation/translate")
    suspend fun translateString(@Body data: TranslationRequest): List<String>
}
