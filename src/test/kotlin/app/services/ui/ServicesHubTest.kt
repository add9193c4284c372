package app.services.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.ephone.services.application.ServiceManagerEvents
import app.ephone.testing.SettledMainLooper
import app.ephone.ui.ServiceArrangementSetter
import app.home.ui.HomeComposables
import app.settings.storage.AppDataStores
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import result.Result
import services.store.ServiceManagerStore
import vi.ItemsLoader

// The home page's services hub (the call-log section's AnimatedServiceList) over the app's cacheModule: the load that
// MainContent asks for lists the app's services in their first order; the arrangement that the settings page's dialog
// hands on (ServiceArrangementSetter) is saved, the hub redraws in it, and the loader keeps it for the next load.
// Touches process-wide state: the "service_order" setting (AppDataStores.settingsPrefs) and ServiceManagerStore's list,
// both put back before the test ends. (HomeServicesStartTest opens a service from the started app's home.) The settings
// page's dialog itself: its rows show, and one long-pressed and dragged onto another moves there once Apply is tapped.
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
            modules(app.ephone.di5.cacheModule)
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

    // A phone's size: Robolectric's default screen leaves the dialog no room for Apply below the services.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theArrangeDialogShowsTheServicesAndADragRearrangesThem() = runBlocking<Unit> {
        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Requested)
        withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { !it.isLoading && it.services.isNotEmpty() } }
        ServiceManagerStore.dispatch(ServiceManagerEvents.ArrangementDialogShown)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { ArrangeServicesDialog.ArrangeDialog(ServiceArrangementSetter) } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("app.service.wallet").fetchSemanticsNodes().isNotEmpty() }
        val from = compose.onNodeWithText("app.service.wallet").assertIsDisplayed().fetchSemanticsNode().boundsInRoot
        val to = compose.onNodeWithText("app.service.package").assertIsDisplayed().fetchSemanticsNode().boundsInRoot

        // A long press on the wallet, dragged onto the package, then Apply.
        compose.onNodeWithText("app.service.wallet").performTouchInput {
            down(center)
            advanceEventTime(1_000)
            moveBy(Offset(1f, 0f))
            moveBy(to.center - from.center)
            up()
        }
        compose.waitForIdle()
        compose.onNodeWithText("app.apply").performClick()
        val order = listOf("wallet", "prileZo", "banking", "airtime", "creditService")
        withTimeout(10_000) {
            ServiceManagerStore.getStateFlow().first { !it.arrangementDialogShown && !it.isLoading && it.services.map { s -> s.id } == order }
        }

        activity.pause().stop().destroy()
        AppDataStores.settingsPrefs.removeValue("service_order")
        ServiceManagerStore.dispatch(ServiceManagerEvents.LoadEvents.Loaded(emptyList()))
        withTimeout(10_000) { ServiceManagerStore.getStateFlow().first { it.services.isEmpty() && !it.isLoading } }
    }
}
