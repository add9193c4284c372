/*
 * Builds the Initialized event by loading the user's selected language id, variant key and
 * settings from the effect's repository concurrently in the given scope.
 */
package app.ephone.libs.localization.state

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ResultEventBuilder(
    private val effect: LocalizationEffect
) : suspend (CoroutineScope) -> LocalizationEvents.Initialized {
    override suspend fun invoke(scope: CoroutineScope): LocalizationEvents.Initialized {
        // All three loads are started before any is awaited, so they overlap. A failure in one is
        // rethrown by its await.
        val userSelectedLanguageIdAsync = scope.async {
            effect.repository.getUserSelectedLanguageId()
        }
        val variantAsync = scope.async {
            effect.repository.getVariantKeyForUser()
        }
        val translationsAsync = scope.async {
            effect.repository.getSettings()
        }
        val userSelectedLanguageId = userSelectedLanguageIdAsync.await()
        val variant = variantAsync.await()
        val translations = translationsAsync.await()

        Log.d("LOCALIZATION_LIB", "LANGUAGES ${translations.languages.size}")

        return LocalizationEvents.Initialized(
            userVariant = variant,
            userSelectedLocaleId = userSelectedLanguageId.orNull(),
            translations = translations,
        )
    }
}
