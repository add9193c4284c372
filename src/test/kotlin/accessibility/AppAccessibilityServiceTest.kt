package accessibility

import android.app.Application
import app.di.modules3.UssdModules
import app.ephone.actions.ActivityManagerDefinition
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result

// Granting accessibility: AccessibilityStore (bound by UssdModules) learns from the app's service when the system
// connects it, and its status check answers through the accessibility port (AccessibilityServiceConnector).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAccessibilityServiceTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStoreFollowsTheServiceConnection() = runBlocking {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The accessibility port (adapters.AccessibilityAdapter) takes the app's ActivityManagerStore (AppModule's binding).
            modules(UssdModules.module, module { single<ActivityManagerStore>(definition = ActivityManagerDefinition) })
        }
        val store = GlobalContext.get().get<AccessibilityStore>()

        // Turned off: a request without a rationale is not answered.
        assertTrue(store.request(Empty, 300) is Result.Failure)

        // The system connects the service (as when the user turns it on in the settings).
        val service = Robolectric.setupService(AppAccessibilityService::class.java)
        AppAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        withTimeout(10_000) { store.getStateFlow().first { it.isConnected } }

        val checked = async(start = CoroutineStart.UNDISPATCHED) {
            store.eventFlow.filterIsInstance<AccessibilityEvents.CheckStatusCompleted>().first()
        }
        store.dispatch(AccessibilityEvents.CheckStatusRequested)
        assertEquals(true, withTimeout(10_000) { checked.await() }.result)
        assertTrue(store.request(Empty, 300) is Result.Success)

        // Turned off again.
        service.onUnbind(null)
        withTimeout(10_000) { store.getStateFlow().first { !it.isConnected } }
        Unit
    }
}
