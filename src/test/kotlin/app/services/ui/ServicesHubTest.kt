package app.services.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.services.application.ServiceManagerEvents
import app.ephone.testing.SettledMainLooper
import app.ephone.ui.ServiceArrangementSetter
import app.home.ui.HomeComposables
import app.settings.storage.AppDataStores
import app.torrevik.ServiceEventHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import routes.PrileZoPageRoute
import services.store.ServiceManagerStore
import vi.ItemsLoader

// The home page's services hub (the call-log section's AnimatedServiceList) over the app's cacheModule: the load that
// MainContent asks for lists the app's services in their first order; the arrangement that the settings page's dialog
// hands on (ServiceArrangementSetter) is saved, the hub redraws in it, and the loader keeps it for the next load.
// Touches process-wide state: the "service_order" setting (AppDataStores.settingsPrefs) and ServiceManagerStore's list,
// both put back before the test ends. A tap on a service row (with ServiceEventHandler added as MainActivity adds it) pushes
// the service's in-app link, which the nav host's route table (navigation2.routes, as NavigationEffectHandler matches
// links) resolves to the service's page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicesHubTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(app.ephone.di5.cacheModule, bi.navigationModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun leftOf(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.left

    @Test
    fun theHubListsTheServicesAndKeepsARearrangedOrder() = runBlocking<Unit> {
        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Requested)
        val loaded = withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { !it.isLoading && it.services.isNotEmpty() } }
        assertEquals(listOf("prileZo", "banking", "wallet", "airtime", "creditService"), loaded.services.map { it.id })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { HomeComposables.permissionStateContent("") } }
        // Without translations the rows show their name keys.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("app.service.package").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("app.service.banking").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(leftOf("app.service.package") < leftOf("app.service.banking"))

        // The wallet moved to the front, as the arrangement dialog's Apply hands it on.
        val order = listOf("wallet", "prileZo", "banking", "airtime", "creditService")
        ServiceArrangementSetter(order.toSet())
        withTimeout(10_000) {
            ServiceManagerStore.getStateFlow().first { !it.isLoading && it.services.map { s -> s.id } == order }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("app.service.wallet").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        assertTrue(leftOf("app.service.wallet") < leftOf("app.service.package"))

        // The next load (the app's next start) keeps the saved order.
        val again = GlobalContext.get().get<ItemsLoader>().fetchItems()
        assertEquals(order, (again as Result.Success).value.map { it.id })

        activity.pause().stop().destroy()
        AppDataStores.settingsPrefs.removeValue("service_order")
        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Loaded(emptyList()))
        withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { it.services.isEmpty() && !it.isLoading } }
    }

    @Test
    fun tappingAServiceRowPushesTheServicesPage() = runBlocking<Unit> {
        ServiceManagerStore.addEffect(ServiceEventHandler)
        try {
            ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Requested)
            withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { !it.isLoading && it.services.isNotEmpty() } }
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            activity.get().setContent { KoinContext { HomeComposables.permissionStateContent("") } }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("app.service.package").fetchSemanticsNodes().isNotEmpty() }

            val navigation = GlobalContext.get().get<NavigationStore>()
            val pushed = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
                navigation.getEventFlow().first { it is NavigationEvents.PushRequested } as NavigationEvents.PushRequested
            }
            compose.onNodeWithText("app.service.package").performClick()
            // ServiceEventHandler opens the service on the main thread: run what it posts there.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); pushed.isCompleted }
            val link = withTimeout(1_000) { pushed.await() }.command as NavDestination.LinkDestination
            assertSame(PrileZoPageRoute.route, navigation2.routes.firstOrNull { it.matchesDeepLink(link.link) })
            activity.pause().stop().destroy()
        } finally {
            ServiceManagerStore.removeMiddleware(ServiceEventHandler)
            ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Loaded(emptyList()))
            withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { it.services.isEmpty() && !it.isLoading } }
        }
    }
}
