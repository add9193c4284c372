package ussd.ui

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.ephone.features.quick_action.infrastructure.services.QuickActionsNotificationActionHandlerService
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance.state.BalanceRequestStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.runBlocking
import onboardingpage.OnboardingPage
import optional.Loaded
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The USSD runner's overlay on the started app's main screen (MainScreenContent's UssdRunnerScreen), one SIM on the
// carrier stand-in's operator 63601: while a run that asks for an overlay (the quick action's balance check) waits for
// the carrier, the overlay shows the run's title over the app; once the carrier answers, the run ends and the overlay
// goes. One start a JVM, as StartTest.
@Config(shadows = [ShadowCarrierUssd::class], qualifiers = "w411dp-h891dp")
class UssdRunnerOverlayStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // The overlay's progress animation never idles: the frames are stepped here, with the main looper's work.
    private fun framesUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theOverlayShowsARunUntilTheCarrierAnswers() = runBlocking<Unit> {
        compose.mainClock.autoAdvance = false
        activity = StartTest.startOnCarrier("63eb65e559d5d791133c6776")
        // The user has gone through the first-run pages: the main screen shows.
        val koin = GlobalContext.get()
        val onboarding = koin.get<OnboardingStore>()
        StartTest.idleUntil { onboarding.getStateFlow().value.initialized.takeIf { it } }
        koin.get<List<OnboardingPage>>().forEach { onboarding.dispatch(OnboardingEvents.PageCompleted(it)) }
        framesUntil { koin.get<NavigationStore>().getStateFlow().value.currentCommand != null }

        ShadowCarrierUssd.setBalance(12.0)
        ShadowCarrierUssd.holdAnswers()
        val tap = Intent(app, QuickActionsNotificationActionHandlerService::class.java).setAction("CheckBalance")
        Robolectric.buildService(QuickActionsNotificationActionHandlerService::class.java, tap).create().startCommand(0, 1)
        framesUntil { shown("Requesting Balance") }

        ShadowCarrierUssd.releaseAnswers()
        val balance = koin.get<BalanceRequestStore>()
        framesUntil { balance.currentState.latestResult is Loaded && !shown("Requesting Balance") }
    }
}
