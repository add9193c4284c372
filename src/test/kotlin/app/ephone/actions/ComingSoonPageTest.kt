package app.ephone.actions

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.testing.SettledMainLooper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import routes.ComingSoonPageRoute

// The coming-soon page as the nav host draws /services/coming-soon (the route's composable as appModule binds it): with
// no title given it names the delivery service and says it is coming; its back button pops the page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComingSoonPageTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                bi.navigationModule,
                module { single<ComposableRoute>(named(ComingSoonPageRoute.route.name), definition = ComingSoonPageFactory) },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun thePageSaysTheServiceIsComingAndItsBackButtonPopsIt() = runBlocking<Unit> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { ComingSoonPageRoute.route.Content(null) } }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Tikus Delivery").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Order food from many restaurants directly on EPhone! Coming Soon!").fetchSemanticsNodes().isNotEmpty()
        }

        val navigation = GlobalContext.get().get<NavigationStore>()
        val popped = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().first { it is NavigationEvents.PopRequested }
        }
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitUntil(10_000) { popped.isCompleted }
        withTimeout(1_000) { popped.await() }
        activity.pause().stop().destroy()
    }
}
