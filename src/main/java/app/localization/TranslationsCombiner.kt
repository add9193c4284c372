/*
 * Lets a repository's combine be called as a four-argument suspend function: invoke casts each
 * untyped argument to its expected map or list type and forwards them to combine on the receiver,
 * returning its Translations result as Any?.
 */
package app.localization

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel
import app.localization.repository.LocalizationRepository
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Suspend-adapted reference to [LocalizationRepositoryImpl.combine], which
 * transforms the three maps and one list into the single Translations model.
 */
class TranslationsCombiner(repository: LocalizationRepository): AdaptedFunctionReference(
    5,
    repository,
    LocalizationRepositoryImpl::class.java,
    "combine",
    "combine(Ljava/util/Map;Ljava/util/Map;Ljava/util/Map;Ljava/util/List;)Lapp/ephone/libs/localization/domain/models/Translations;",
    4
), suspend (Any, Any, Any, Any) -> Any? {
    /**
     * Arguments must come in this order: languages, contexts, variants, translations, since each
     * position is cast to a different type.
     */
    override suspend fun invoke(
        languages: Any,
        contexts: Any,
        variants: Any,
        translations: Any
    ): Any? {
        // The repository given to the constructor must be a LocalizationRepositoryImpl or this
        // cast throws; the generic casts are unchecked, so wrong element types fail only when
        // read.
        return (receiver as LocalizationRepositoryImpl).combine(
            languages as Map<String, LanguageModel>,
            contexts as Map<String, TranslationContextModel>,
            variants as Map<String, TranslationVariantModel>,
            translations as List<EntityTranslationMap>
        )
    }
}
