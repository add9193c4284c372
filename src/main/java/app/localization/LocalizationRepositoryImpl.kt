/*
 * Assembles the app's translation bundle from locally stored languages, contexts, variants and
 * translations, and keeps those tables filled from embedded data and a REST source. Refreshing
 * first seeds embedded rows, then fetches remote data and writes it table by table. Reading builds
 * the bundle once with getSettings, which falls back to embedded data when the result is empty, or
 * keeps rebuilding it as a Flow through observeState. The user's chosen locale is stored in
 * settings preferences, and the variant name is read from remote config.
 */
package app.localization

import android.content.Context

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationRestAPIDatasource
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel
import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel

import app.config.defaults.FirebaseService
import app.localization.translation.Translation
import app.localization.translation.TranslationBundle
import app.localization.translation.TranslationKey
import app.settings.storage.AppDataStores
import app.translation.db.LanguageDao
import app.translation.db.LocalizationDao
import app.translation.db.TranslationDao
import app.translation.db.TranslationVariantDao
import app.localization.repository.LocalizationRepository

import optional.Optional
import result.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import optional.toOptional

class LocalizationRepositoryImpl(
    private val context: Context,
    private val languageDao: LanguageDao,
    private val contextDao: LocalizationDao,
    private val variantDao: TranslationVariantDao,
    private val translationDao: TranslationDao,
    private val localizationRestAPIDatasource: LocalizationRestAPIDatasource,
    private val fetchEmbeddedService: LocalizationDataSource,
) : LocalizationRepository {
    /**
     * Embedded rows are seeded before the remote fetch. Translations are written last, after the
     * language, context and variant rows they point to by id. Any exception becomes a Failure, and
     * nothing already written in earlier steps is undone here.
     */
    override suspend fun refresh(): Result<Exception, Unit> {
        return try {
            insertEmbedded()

            val contexts = contextDao.delete()
            val variant = translationDao.getLatestUpdatedAtMillis()

            val allData = localizationRestAPIDatasource.fetchAll(contexts, variant)

            languageDao.insertOrReplace(allData.languages)
            contextDao.insert(allData.contexts)
            variantDao.insertOrReplace(allData.variants)

            // The ids of the fetched languages and variants are collected so that replaceAll
            // receives them together with the new translations.
            val langIds = allData.languages.map { it.id }
            val varIds = allData.variants.map { it.id }

            translationDao.replaceAll(
                allData.translations,
                langIds,
                varIds,
                false
            )

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Reads every table directly, with no dispatcher switch, and keys each list by id before
     * building the bundle.
     */
    override fun getSettings(): TranslationBundle {
        val languageMap = languageDao.getAll().associateBy { it.id }
        val contextMap = contextDao.getAll().associateBy { it.id }
        val variantMap = variantDao.getAll().associateBy { it.id }

        var retVal = buildState(
            languageMap,
            contextMap,
            variantMap,
            translationDao.getAll()
        )


        // Falls back to the embedded data when the database holds no translations.
        if (retVal.data.size == 0) {
            val _vals = fetchEmbeddedService.getLocalizationData()
            retVal = buildState(
                _vals.languages.associateBy { it.id } ,
                _vals.contexts.associateBy { it.id },
                _vals.variants.associateBy { it.id },
                _vals.translations
            )
        }
        return retVal

    }

    /**
     * Runs on the IO dispatcher and reads the same "user_locale_key" entry that saveUser writes.
     */
    override suspend fun getUserSelectedLanguageId(): Optional<String> {
        return withContext(Dispatchers.IO) {
            val k = AppDataStores
                .settingsPrefs.readString("user_locale_key")
            k.toOptional()
        }
    }

    override fun observeState(): Flow<TranslationBundle> {
        // combine emits a new bundle whenever any of the four sources emits, but only after all of
        // them have emitted at least once. Because of distinctUntilChanged, a repeated equal list
        // does not trigger a rebuild.
        return combine(
            languageDao.observeAll().distinctUntilChanged()
            .map { list ->
                list.associateBy { it.id }
            },
            contextDao.observeAll().distinctUntilChanged()
            .map { list ->
                list.associateBy { it.id }
            },
            variantDao
            .observeAll().distinctUntilChanged().map { list ->
                list.associateBy { it.id }
            },
            translationDao.observeAll().distinctUntilChanged()) { languageMap, contextMap, variantMap, translations ->
                buildState(
                    languageMap,
                    contextMap,
                    variantMap,
                    translations,
                )
            }
    }

    override suspend fun saveUser(locale: String) {
        withContext(Dispatchers.IO) {
            AppDataStores.settingsPrefs.writeValue(key = "user_locale_key", value = locale)
        }
    }

    override suspend fun getVariantKeyForUser(): String {
        val langVariance = FirebaseService.getRemoteConfigStringImmediate("lang_variance_key")

        // An empty remote value becomes null and then "Default". For example, "" yields "Default",
        // while "B" is returned as is.
        return langVariance.ifEmpty { null } ?: "Default"
    }

    /**
     * Languages are seeded only into an empty table. Variants and translations go in through
     * insert-or-ignore calls, so their effect depends on which rows already exist.
     */
    private suspend fun insertEmbedded() {
        val embedded = fetchEmbeddedService.getLocalizationData()
        // Embedded languages are inserted only when the language table is empty.
        if (languageDao.count() == 0) {
            languageDao.insert(
                embedded.languages
            )
        }
        variantDao.insertOrIgnore(
            embedded.variants
        )
        contextDao.deleteAll(embedded.contexts)
        translationDao.insertOrIgnoreTranslations(embedded.translations)
    }

    private fun buildState(
        languages: Map<String, LanguageModel?>,
        contexts: Map<String, TranslationContextModel?>,
        variants: Map<String, TranslationVariantModel?>,
        translations: List<TranslationModel?>
    ): TranslationBundle {
        // LinkedHashMap keeps the order of first insertion. If two translations join to the same
        // key, the later value replaces the earlier one but keeps the earlier position.
        val settingsMap: MutableMap<TranslationKey, Translation> = LinkedHashMap<TranslationKey, Translation>()

        var entry: TranslationKey

        for (translation in translations) {
            // A translation is skipped if its language, variant or context id is missing from the
            // maps. A null element in the list throws at the !! operator.
            val language = languages.get(translation!!.languageId) ?: continue
            val variant = variants.get(translation.variantId) ?: continue
            val context = contexts.get(translation.contextId) ?: continue

            // The key joins language code, variant name and context key, so one context can hold a
            // separate value per language and variant.
            entry =
                TranslationKey(
                    TranslationKey.join(language.code, variant.name, context.key)
                )

            settingsMap.put(
                entry,
                Translation(translation.value)
            )
        }

        // Only active languages become selectable. A null value in the language map throws at the
        // !! operator.
        val selectableLanguages =
                languages.values
                    .filter {
                        it!!.active
                    }
                    .map { it!! }


        return TranslationBundle(
            selectableLanguages,
            settingsMap
        )
    }

}
