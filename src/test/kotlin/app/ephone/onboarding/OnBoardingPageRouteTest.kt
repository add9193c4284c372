package app.ephone.onboarding

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.wallet.ui3.WalletOnBoardingProvider
import app.wallet.ui3.WalletTosPreferences
import org.koin.android.ext.koin.androidContext
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.ephone.navigation.routes.OnBoardingPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import arrow.core.Some
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import routes.OnBoardingPageRoute
import app.ephone.testing.SettledMainLooper

// The /on-boarding page (OnBoardingModule) for the wallet, whose guard sends a user who has not agreed to its terms
// there: it shows the wallet's onboarding source's page (WalletOnBoardingProvider, bound as WalletModule binds it), the
// terms of service; once the user agrees (kept in the onboarding datastore) the source has none left, and the page goes
// on to the link the user was headed for, dropping itself from the back stack.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingPageRouteTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val navigationStore = NavigationStore()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The onboarding datastore is the process's: the next tests find the terms not agreed to.
        runBlocking { AppDataStores.getOnboardingDatastore(context = app).edit { it.remove(WalletTosPreferences.walletTosAgreedKey) } }
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheSourcesPageThenGoesOnToTheRedirect() {
        val koin = startKoin {
            androidContext(app)
            modules(
                OnBoardingModule,
                module {
                    single { navigationStore }
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                    single<OnBoardingEventSource>(named(WalletOnBoardingProvider::class.simpleName!!)) { WalletOnBoardingProvider(context = get()) }
                },
            )
        }.koin
        val page = koin.get<ComposableRoute>(named(OnBoardingPageRoute.route.name))
        val pushed = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            navigationStore.eventFlow.filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            KoinContext { page.renderRoute(Some(OnBoardingPageRouteParam("WalletOnBoardingProvider", "/services/wallet"))) }
        }
        compose.waitUntil(10_000) { shown("app.auth.terms_of_service") }

        compose.onNodeWithText("app.agree_and_continue").performClick()
        // The page reacts on the main looper: let it run until the push has gone out.
        compose.waitUntil(10_000) { pushed.isCompleted }
        val push = runBlocking { withTimeout(10_000) { pushed.await() } }
        val destination = push.command as NavDestination.LinkDestination
        assertEquals("/services/wallet", destination.link)
        assertEquals(OnBoardingPageRoute.route, destination.options?.popTo)
        assertEquals(true, destination.options?.include)
        compose.waitUntil(10_000) { !shown("app.auth.terms_of_service") }
        // The page goes away with the test, so nothing of it is left composing for the next tests.
        activity.pause().stop().destroy()
    }
}
