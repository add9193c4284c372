package onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.ui.LanguageOrderComparator
import app.localization.repository.LocalizationRepository
import localization.localizeComposable
import onboardingpage.OnboardingPage
import redux.observeState

/**
 * First onboarding page: the user picks the app's language. The page is done once a language has
 * been saved for the user; skipping saves the language in use.
 */
internal class LanguageOnboardingPage(
    private val repository: LocalizationRepository,
    private val store: LocalizationStore,
) : OnboardingPage {

    override fun getTitle(): String = "Language"

    @Composable
    override fun Content(onFinish: () -> Unit) {
        val state by store.observeState()
        // The bundle's active languages in their order; English while none are loaded.
        val languages = state.translations.languages.filter { it.active }.sortedWith(LanguageOrderComparator())
            .ifEmpty { listOf(LanguageModel.ENGLISH) }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        ) {
            Text(localizeComposable("app.onboarding.welcome"), style = MaterialTheme.typography.h5)
            Text(localizeComposable("app.onboarding.welcome.content"), modifier = Modifier.padding(top = 8.dp))
            Text(
                localizeComposable("app.onboarding.select_language"),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            )
            for (language in languages) {
                Text(
                    language.name,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { select(language, onFinish) }
                        .padding(vertical = 12.dp),
                )
            }
            TextButton(onClick = { select(state.language, onFinish) }) {
                Text(localizeComposable("app.onboarding.skip"))
            }
        }
    }

    // The language is saved by the localization effect before onFinish moves the pager on.
    private fun select(language: LanguageModel, onFinish: () -> Unit) {
        store.dispatch(LocalizationEvents.LanguageChangeRequested(language.id))
        onFinish()
    }

    override suspend fun isCompleted(): Boolean = repository.getUserSelectedLanguageId().isPresent()
}
