/*
 * Wraps a key string and builds or splits names of the form languageCode_variantName_contextKey.
 */
package app.localization.translation

data class TranslationKey(val value: String) {

    companion object
    {
        fun join(languageCode: String, variantName: String, contextKey: String): String
        {
            return "${languageCode}_${variantName}_${contextKey}"
        }

        // join("en", "main", "title") gives "en_main_title", and that name yields "title"; a name
        // with fewer than three parts throws.
        fun extractContext(name: String) = name.split("_").get(2)
    }
}
