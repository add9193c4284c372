package app.ephone.onboarding

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.ephone.navigation.routes.OnBoardingPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import arrow.core.Some
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import navigation.NavDestination
import optional.Empty
import optional.Loaded
import optional.Optional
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

// The /on-boarding page (OnBoardingModule): it shows the pages that the guarded feature's onboarding source emits,
// and once the source has none left it goes on to the link the user was headed for, dropping itself from the back stack.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingPageRouteTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val pages = MutableStateFlow<Optional<OnBoardingPage>>(Loaded(OnBoardingPage { Text("Banking terms") }))
    private val navigationStore = NavigationStore()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheSourcesPageThenGoesOnToTheRedirect() {
        val koin = startKoin {
            modules(
                OnBoardingModule,
                module {
                    single { navigationStore }
                    single<OnBoardingEventSource>(named("BankOnBoardingProvider")) { OnBoardingEventSource { pages } }
                },
            )
        }.koin
        val page = koin.get<ComposableRoute>(named(OnBoardingPageRoute.route.name))
        val pushed = CoroutineScope(Dispatchers.Default).async {
            navigationStore.eventFlow.filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            KoinContext { page.renderRoute(Some(OnBoardingPageRouteParam("BankOnBoardingProvider", "/bank"))) }
        }
        compose.waitUntil(5_000) { shown("Banking terms") }

        pages.value = Empty
        // The page reacts on the main looper: let it run until the push has gone out.
        compose.waitUntil(5_000) { pushed.isCompleted }
        val push = runBlocking { withTimeout(5_000) { pushed.await() } }
        val destination = push.command as NavDestination.LinkDestination
        assertEquals("/bank", destination.link)
        assertEquals(OnBoardingPageRoute.route, destination.options?.popTo)
        assertEquals(true, destination.options?.include)
        compose.waitUntil(5_000) { !shown("Banking terms") }
        // The page goes away with the test, so nothing of it is left composing for the next tests.
        activity.pause().stop().destroy()
    }
}
