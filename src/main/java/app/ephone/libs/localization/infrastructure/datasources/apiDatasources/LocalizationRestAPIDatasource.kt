/*
 * Declares the Retrofit HTTP endpoints for localization data, each a suspend function returning
 * decoded models. Languages and variants are always fetched whole. Contexts and translations take
 * a Long that is sent as the "after" query parameter. fetchAll gets everything in one request.
 */
package app.ephone.libs.localization.infrastructure.datasources.apiDatasources

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel
import retrofit2.http.GET
import retrofit2.http.Query

interface LocalizationRestAPIDatasource {
    @GET("localization/mobile/languages")
    suspend fun fetchLanguages(): List<LanguageModel>

    @GET("localization/mobile/contexts")
    suspend fun fetchContexts(
        @Query("after") after: Long,
    ): List<TranslationContextModel>

    @GET("localization/mobile/variants")
    suspend fun fetchVariants(): List<TranslationVariantModel>

    @GET("localization/mobile/translations")
    suspend fun fetchTranslations(
        @Query("after") after: Long,
    ): List<TranslationModel>

    /**
     * Contexts and translations each take their own query value, so the two lists can be requested
     * from different starting points in a single call.
     */
    @GET("localization/mobile/fetchAll")
    suspend fun fetchAll(
        @Query("contextsAfter") contextsAfter: Long,
        @Query("translationsAfter") translationsAfter: Long,
    ): LocalizationData
}
