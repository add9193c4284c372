/*
 * Events for the localization store: request events that LocalizationEffect acts on, and result
 * events it dispatches back. Objects are singletons compared by identity. Data classes compare by
 * value, while Initialized and UserChangedLanguage are plain classes and compare by reference.
 * LanguageChangeFailed writes its own value equality over its two fields.
 */
package app.ephone.libs.localization.state

import app.localization.translation.TranslationBundle
import redux.Event

sealed class LocalizationEvents : Event {

    object RefreshRequested : LocalizationEvents()

    object RefreshFailed : LocalizationEvents()
    object Refreshed : LocalizationEvents()

    object InitializeRequested : LocalizationEvents()

    class Initialized(val userVariant: String, val userSelectedLocaleId: String?, val translations: TranslationBundle) : LocalizationEvents()

    data class LanguageChangeRequested(val languageId: String) : LocalizationEvents()

    class UserChangedLanguage(val languageId: String) : LocalizationEvents()

	class LanguageChangeFailed protected constructor(): LocalizationEvents(){
		/**
		 * Both properties must be assigned before equals, hashCode or toString is called, because
		 * reading an unset lateinit throws.
		 */
		lateinit var languageId: String
			private set
		lateinit var error: Throwable
			private set

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is LanguageChangeFailed) return false

			if (languageId != other.languageId) return false
			if (error != other.error) return false

			return true
		}

		override fun hashCode(): Int {
			var result = languageId.hashCode()
			result = 31 * result + error.hashCode()
			return result
		}

		override fun toString(): String {
			return "LanguageChangeFailed(languageId=$languageId, error=$error)"
		}
	}

    data class TranslationsUpdated(val translations: TranslationBundle) : LocalizationEvents()
}
