package app.services.ui

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.PrileZoPageRoute

// The home's services as a user opens them, on the app started as StartTest starts it: past the first-run pages (the
// language page skipped, the disclosure agreed to), the recent tab's "More" toggle (ToggleSection) expands the services
// list, and the package service tapped opens its page; the backend's news card above it goes once dismissed. Texts are matched as the app's localizer gives them now.
@Config(qualifiers = "w411dp-h891dp")
class HomeServicesStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun localized(key: String) =
        SemanticsMatcher("shows $key") { hasText(GlobalContext.get().get<LocalizationStore>().currentState.translate(key)).matches(it) }

    // The frames are stepped here (the pages' loading indicators never let Compose idle), with the main looper's work.
    private fun stepUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("no $what", System.currentTimeMillis() < end)
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Taps what [matcher] finds once it is drawn whole (the services list clips its rows while it opens).
    private fun tap(matcher: SemanticsMatcher) {
        stepUntil(matcher.description) {
            compose.onAllNodes(matcher).fetchSemanticsNodes().any { it.size.height > 0 && it.boundsInWindow.height >= it.size.height - 0.5f }
        }
        compose.onNode(matcher).performClick()
    }

    @Test
    fun theMoreToggleShowsTheServicesAndATappedOneOpensItsPage() {
        compose.mainClock.autoAdvance = false
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        tap(localized("app.onboarding.skip"))
        tap(localized("app.agree_and_continue"))
        tap(localized("app.dismiss"))
        stepUntil("news card dismissed") { compose.onAllNodes(localized("app.news.backup.title")).fetchSemanticsNodes().isEmpty() }
        tap(hasContentDescription("More"))
        tap(localized("app.service.package"))
        val navigation = GlobalContext.get().get<NavigationStore>()
        stepUntil("package page") { navigation.currentState.currentCommand?.route == PrileZoPageRoute.route.route }
    }
}
