package app.services.ui

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.state.NavigationStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routes.TelePackagePageRoute

// The home's services as a user opens them, on the app started as StartTest starts it: past the first-run pages (the
// language page skipped, the disclosure agreed to), the recent tab's "More" toggle (ToggleSection) expands the services
// list, and the package service tapped opens its page; above it the backend's news cards show one at a time while
// their conditions hold, each button runs its action and Dismiss takes a card away. Texts are matched as the app's
// localizer gives them now.
@Config(qualifiers = "w411dp-h891dp")
class HomeServicesStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun localized(key: String) =
        SemanticsMatcher("shows $key") { hasText(GlobalContext.get().get<LocalizationStore>().currentState.translate(key)).matches(it) }

    // The frames are stepped here (the pages' loading indicators never let Compose idle), with the main looper's work.
    private fun stepUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() >= end) throw AssertionError("no $what; what stands:\n${StartTest.standing()}")
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Taps what [matcher] finds once it is drawn whole (the services list clips its rows while it opens).
    private fun tap(matcher: SemanticsMatcher) {
        var drawn = -1
        stepUntil(matcher.description) {
            drawn = compose.onAllNodes(matcher).fetchSemanticsNodes().indexOfFirst { it.size.height > 0 && it.boundsInWindow.height >= it.size.height - 0.5f }
            drawn >= 0
        }
        compose.onAllNodes(matcher)[drawn].performClick()
    }

    private fun shows(key: String) = compose.onAllNodes(localized(key)).fetchSemanticsNodes().isNotEmpty()

    // The system's page that the app opened for [action], answered OK once [grant] made the change that it asks for. It is
    // taken from the activity's starts for a result: the app may start it from another thread, and Robolectric lists a
    // start in the application's queue before it knows its request code.
    private fun answer(action: String, grant: () -> Unit) {
        lateinit var asked: Intent
        stepUntil(action) { shadowOf(activity!!.get()).nextStartedActivityForResult?.intent?.also { asked = it }?.action == action }
        grant()
        shadowOf(activity!!.get()).receiveResult(asked, Activity.RESULT_OK, null)
    }

    @Test
    fun theMoreToggleShowsTheServicesAndATappedOneOpensItsPage() {
        compose.mainClock.autoAdvance = false
        // A phone's roles: the dialer's is there to ask for.
        val roles = shadowOf(app.getSystemService(RoleManager::class.java)).apply { addAvailableRole(RoleManager.ROLE_DIALER) }
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        tap(localized("app.onboarding.skip"))
        tap(localized("app.agree_and_continue"))
        // The backend's news: the default-dialer card's button asks for the dialer role; once the role is held its card
        // goes and the accessibility card shows, whose button shows the request's rationale (cancelled here) and whose
        // Dismiss takes it away; the battery card's button asks to ignore the optimisation, and once ignored it goes.
        tap(localized("app.dialer.set_default"))
        answer(RoleManager.ACTION_REQUEST_ROLE) { roles.addHeldRole(RoleManager.ROLE_DIALER) }
        stepUntil("default dialer card gone") { shows("app.accessibility.permission_required") && !shows("app.dialer.not_default") }
        tap(localized("app.continue"))
        stepUntil("the rationale") { compose.onAllNodes(hasText("EPhone requires your approval", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        tap(localized("app.cancel"))
        tap(localized("app.dismiss"))
        tap(localized("app.apply"))
        answer(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        }
        stepUntil("news cards gone") { !shows("app.battery_optimization.dialog.title") && !shows("app.accessibility.permission_required") }
        tap(hasContentDescription("More"))
        tap(localized("app.service.package"))
        val navigation = GlobalContext.get().get<NavigationStore>()
        stepUntil("package page") { navigation.currentState.currentCommand?.route == TelePackagePageRoute.route.route }
    }
}
