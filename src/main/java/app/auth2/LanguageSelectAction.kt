/*
 * Handles a tap on annotated language text. It looks up the annotation at the tapped offset and
 * routes by its tag to the settings controller.
 */
package app.auth2

import account.controllers.AccountSettingsController
import androidx.compose.ui.text.AnnotatedString
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel

class LanguageSelectAction(
    private val searchState: AnnotatedString,
    private val query: String,
    private val viewModel: AccountSettingsController,
    private val language: LanguageModel,
    private val fallbackLanguage: String,
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // Only the first annotation covering the offset counts. An offset with no annotation does
        // nothing.
        searchState.getStringAnnotations(offset, offset)
            .firstOrNull()
            ?.let {
                // A tag equal to query selects the language, and one equal to fallbackLanguage
                // makes it the default. If both strings are equal, the query branch wins.
                when (it.tag) {
                    query -> viewModel.onLanguageSelected(language)
                    fallbackLanguage -> viewModel.onDefaultLanguageSelected(language)
                    else -> Unit
                }
            }
    }
}
