package navigation

import android.app.Application
import android.provider.Settings
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The wallet action processor's lock gate: runUnlockedBlock pushes the lock page (LockStore) and
// waits for its result on the NavigationStore; unlocked runs the action, back runs the fallback.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunUnlockedBlockTest {
    private lateinit var navigationStore: NavigationStore

    @Before
    fun setUp() {
        navigationStore = NavigationStore()
        // The lock page is opened for the device's ANDROID_ID, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module { single { navigationStore } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun gateWith(result: PasscodeRoutes.PasscodeStatus): List<String> = runBlocking {
        val ran = mutableListOf<String>()
        val gate = async(Dispatchers.Default) {
            runUnlockedBlock(fallback = { ran += "fallback" }, block = { ran += "action" })
        }
        // The lock page is pushed and its result awaited (the gate listens beside the store's own collector), then it
        // finishes.
        withTimeout(10_000) { (navigationStore.eventFlow as MutableSharedFlow<*>).subscriptionCount.first { it > 1 } }
        navigationStore.dispatch(NavigationEvents.Finished(result))
        withTimeout(10_000) { gate.await() }
        ran
    }

    @Test
    fun unlockedRunsTheActionOnly() {
        assertEquals(listOf("action"), gateWith(PasscodeRoutes.PasscodeStatus.PasscodeVerified))
    }

    @Test
    fun backOnTheLockPageRunsTheFallbackOnly() {
        assertEquals(listOf("fallback"), gateWith(PasscodeRoutes.PasscodeStatus.Cancelled))
    }
}
