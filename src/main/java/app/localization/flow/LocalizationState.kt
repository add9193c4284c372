package app.localization.flow

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.localization.translation.TranslationBundle
import app.localization.translation.TranslationKey
import redux.State

/**
 * State of the localization store. translate looks a key up in the bundle under the user's
 * language and variant; a key with no row there is shown as the key itself.
 */
data class LocalizationState(
    val isInitialized: Boolean = false,
    val isRefreshing: Boolean = false,
    val userSelectedLanguageId: String? = null,
    val variantName: String = "",
    val translations: TranslationBundle = TranslationBundle(),
) : State {

    // The selected language when the bundle knows it, else English.
    val language: LanguageModel
        get() = translations.languages.firstOrNull { it.id == userSelectedLanguageId } ?: LanguageModel.ENGLISH

    fun language(): LanguageModel = language

    fun translate(key: String, args: Map<String, Any?>? = emptyMap()): String {
        val text = translations.data[TranslationKey(TranslationKey.join(language.code, variantName, key))]?.value
            ?: translations.data[TranslationKey(TranslationKey.join(language.code, DEFAULT_VARIANT, key))]?.value
            ?: key
        return format(text, args.orEmpty())
    }

    // Positional arguments fill the placeholders named by their index: ${0}, ${1} ...
    fun translate(key: String, args: List<Any?>): String = translate(key, positional(args))

    fun localize(key: String, args: Map<String, Any?>? = emptyMap()): String = translate(key, args)

    fun key(key: String, args: List<Any?> = emptyList()): String = translate(key, args)

    fun getString(key: String, args: List<Any?> = emptyList()): String = translate(key, args)

    fun textLocalized(key: String, args: List<Any?> = emptyList()): String = translate(key, args)

    operator fun invoke(key: String, args: List<Any?> = emptyList()): String = translate(key, args)

    fun fmt(key: String, args: Map<String, Any?>? = emptyMap()): String = translate(key, args)

    companion object {
        const val DEFAULT_VARIANT = "Default"

        /**
         * Content with no LocalizationProvider above it reads a fresh LocalizationState.
         */
        val LocalLocalizer: ProvidableCompositionLocal<LocalizationState> = compositionLocalOf { LocalizationState() }

        /**
         * Replaces each ${name} in the text with its argument; placeholders with no argument stay
         * as they are.
         */
        fun format(text: String, args: Map<String, Any?>): String {
            var s = text
            for ((name, value) in args) {
                s = s.replace("\${$name}", value.toString())
            }
            return s
        }

        fun positional(args: List<Any?>): Map<String, Any?> =
            args.withIndex().associate { it.index.toString() to it.value }
    }
}
