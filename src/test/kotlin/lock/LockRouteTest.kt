package lock

import app.ephone.testing.NoTranslations
import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.findViewTreeCompositionContext
import androidx.activity.compose.setContent
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageStore
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeState
import app.ephone.features.services.lock.state.lockPage.LockPageState
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.ui.DeviceSyncAction
import app.ui.formatTemplate
import arrow.core.Some
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lock.passcode.CreatePasscodeActions
import lock.passcode.LockPageActions
import lock2.BiometricPromptFactory
import navigation.ComposableRoute
import navigation.NavDestination
import navigation.runUnlockedBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList
import java.time.Duration
import app.ephone.testing.SettledMainLooper
import org.junit.Rule

// The app lock through its Koin module (LockNavigator.module) and its page route: a gated action opens the lock
// route; with no PIN yet the route shows the create page, and a PIN typed and confirmed there unlocks the action.
// The next time the route asks for that PIN; three wrong PINs are refused and end the lock. A recognised fingerprint
// (the platform's prompt played by the test) unlocks the lock page as the PIN does. Changing the PIN from the settings
// page asks for the current PIN on the lock route, then for a new one twice; the old PIN is refused after that and
// the new one unlocks.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockRouteTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    private lateinit var navigationStore: NavigationStore

    @Before
    fun setUp() {
        navigationStore = NavigationStore()
        // The lock page is opened for the device's ANDROID_ID, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-9")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                LockNavigator.module,
                module {
                    single { navigationStore }
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun gate(ran: MutableList<String>): Deferred<Unit> = GlobalScope.async(Dispatchers.Default) {
        runUnlockedBlock(fallback = { ran += "fallback" }, block = { ran += "action" })
    }

    // The lock route as the navigation host draws it, with the param the gate pushed.
    private fun showLockRoute(
        deviceId: String = "device-9",
        param: PasscodeRoutes.LockPageRouteParam = PasscodeRoutes.LockPageRouteParam(deviceId),
    ): ActivityController<ComponentActivity> {
        val route = GlobalContext.get().get<ComposableRoute>(named(PasscodeRoutes.lockPageRoute.name))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { route.renderRoute(Some(param)) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    // The page goes. Drawn on its window's own recomposer, on Compose's process-wide AndroidUiDispatcher.Main, it
    // collects the lock stores' states on Dispatchers.IO (ModelSource.observeState): each collection ends there, after
    // the page, and hands its end to the main dispatcher from that thread. Robolectric clears the main looper between
    // tests; a dispatch dropped there, or posted after it with the last test's clock, leaves the dispatcher marked as
    // scheduled for good, and no later test's composition is redrawn ("did not get idle"). So the page's recomposer
    // shuts down (all its effects ended) before the test goes on.
    private fun leave(page: ActivityController<ComponentActivity>) {
        val recomposer = page.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).findViewTreeCompositionContext() as Recomposer
        page.pause().stop().destroy()
        waitFor("the page's recomposer to shut down") { recomposer.currentState.value == Recomposer.State.ShutDown }
    }

    @Test
    fun aPinCreatedOnTheLockRouteUnlocksAndThreeWrongPinsAreRefused() {
        val koin = GlobalContext.get()
        val created = mutableListOf<String>()
        val first = gate(created)
        val createPage = showLockRoute()
        val create = koin.get<CreatePasscodePageStore>()
        val createKeys = koin.get<CreatePasscodeActions>()
        waitFor("the create page") { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.accountId == "device-9" }
        for ((i, key) in "2580".withIndex()) {
            createKeys.onKeyPressed(key.toString())
            if (i < 3) waitFor("create ${i + 1}") { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.passcode?.length == i + 1 }
        }
        waitFor("the confirm page") { create.currentState is CreatePasscodeState.ConfirmPasscodePage }
        for ((i, key) in "2580".withIndex()) {
            createKeys.onKeyPressed(key.toString())
            if (i < 3) waitFor("confirm ${i + 1}") { (create.currentState as? CreatePasscodeState.ConfirmPasscodePage)?.confirmPasscode?.length == i + 1 }
        }
        waitFor("the unlocked action") { first.isCompleted }
        assertEquals(listOf("action"), created)
        leave(createPage)

        // Now the route asks for the PIN; three wrong ones end the lock and the action does not run.
        val refused = mutableListOf<String>()
        val second = gate(refused)
        val lockPage = showLockRoute()
        val page = koin.get<LockPageStore>()
        val lockKeys = koin.get<LockPageActions>()
        waitFor("the lock page") { (page.currentState as? LockPageState.PasscodeEntry)?.accountId == "device-9" }
        for (attempt in 1..3) {
            for ((i, key) in "1111".withIndex()) {
                lockKeys.onKeyPressed(key.toString())
                if (i < 3) waitFor("try $attempt key ${i + 1}") { (page.currentState as? LockPageState.PasscodeEntry)?.passcode?.length == i + 1 }
            }
            if (attempt < 3) waitFor("try $attempt refused") {
                (page.currentState as? LockPageState.PasscodeEntry)?.let { it.trialCounter == attempt && it.passcode.isEmpty() } == true
            }
        }
        waitFor("the end of the lock") { second.isCompleted }
        assertEquals(listOf("fallback"), refused)
        runBlocking { withTimeout(1_000) { second.await() } }
        leave(lockPage)
    }

    // The platform's biometric prompt: the finger is recognised.
    private object FingerprintRecognised : BiometricPromptFactory {
        var asked = false

        override fun authenticate(
            context: Context,
            callback: BiometricPrompt.AuthenticationCallback,
            signal: CancellationSignal,
            isSupport: Boolean
        ) {
            asked = isSupport
            if (isSupport) {
                callback.onAuthenticationSucceeded(
                    BiometricPrompt.AuthenticationResult(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
                )
            }
        }
    }

    @Test
    fun aRecognisedFingerprintUnlocksTheLockPage() {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().loadModules(listOf(module { single<BiometricPromptFactory> { FingerprintRecognised } }))
        // A device with a screen lock, the biometric permission and a fingerprint reader.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        // Its own device id: the lock's DataStore outlives a test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-8")
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<lock2.LockStore>().saveLockPin("device-8", "2580")
            koin.get<lock2.LockStore>().saveLock("device-8")
        }

        val ran = mutableListOf<String>()
        val gate = gate(ran)
        val lockPage = showLockRoute("device-8")
        val page = koin.get<LockPageStore>()
        waitFor("the lock page") { (page.currentState as? LockPageState.PasscodeEntry)?.accountId == "device-8" }
        // The pad's fingerprint key.
        koin.get<LockPageActions>().onBiometricPressed()

        waitFor("the unlocked action") { gate.isCompleted }
        assertEquals(true, FingerprintRecognised.asked)
        assertEquals(listOf("action"), ran)
        leave(lockPage)
    }

    private fun typeOnLockPage(page: LockPageStore, keys: LockPageActions, pin: String) {
        for ((i, key) in pin.withIndex()) {
            keys.onKeyPressed(key.toString())
            if (i < pin.length - 1) waitFor("key ${i + 1}") { (page.currentState as? LockPageState.PasscodeEntry)?.passcode?.length == i + 1 }
        }
    }

    @Test
    fun aChangedPinReplacesTheOldOne() {
        val app = RuntimeEnvironment.getApplication()
        // Its own device id: the lock's DataStore outlives a test.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val koin = GlobalContext.get()
        // The device's PIN (the lock store's saveLockSetting keeps it; saveLockPin checks a PIN against it).
        runBlocking { koin.get<lock2.LockStore>().saveLockSetting("device-7", "2580") }
        val pushed = CopyOnWriteArrayList<PasscodeRoutes.LockPageRouteParam>()
        val watching = CoroutineScope(Dispatchers.Unconfined)
        watching.launch {
            navigationStore.eventFlow.collect { event ->
                ((event as? NavigationEvents.PushRequested)?.command as? NavDestination.RouteDestination<*>)
                    ?.let { pushed += it.param as PasscodeRoutes.LockPageRouteParam }
            }
        }
        val page = koin.get<LockPageStore>()
        val lockKeys = koin.get<LockPageActions>()
        val create = koin.get<CreatePasscodePageStore>()
        val createKeys = koin.get<CreatePasscodeActions>()

        // The settings page's "change PIN" line: the lock route asks for the current PIN first.
        DeviceSyncAction("device-7", navigationStore)()
        waitFor("the lock route") { pushed.size == 1 }
        val current = showLockRoute(param = pushed[0])
        waitFor("the lock page") { (page.currentState as? LockPageState.PasscodeEntry)?.accountId == "device-7" }
        typeOnLockPage(page, lockKeys, "2580")

        // Then the route again, for the new PIN: the create page, typed and confirmed.
        waitFor("the new-PIN route") { pushed.size == 2 }
        assertEquals(PasscodeRoutes.LockPageRouteParam("device-7", changePin = true), pushed[1])
        leave(current)
        val next = showLockRoute(param = pushed[1])
        waitFor("the create page") { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.accountId == "device-7" }
        for ((i, key) in "1357".withIndex()) {
            createKeys.onKeyPressed(key.toString())
            if (i < 3) waitFor("create ${i + 1}") { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.passcode?.length == i + 1 }
        }
        waitFor("the confirm page") { create.currentState is CreatePasscodeState.ConfirmPasscodePage }
        for ((i, key) in "1357".withIndex()) {
            createKeys.onKeyPressed(key.toString())
            if (i < 3) waitFor("confirm ${i + 1}") { (create.currentState as? CreatePasscodeState.ConfirmPasscodePage)?.confirmPasscode?.length == i + 1 }
        }
        val changed = formatTemplate("app.lock.pin_changed", emptyMap())
        waitFor("the PIN-changed toast") { ShadowToast.getTextOfLatestToast() == changed }
        leave(next)
        watching.cancel()

        // The next gated action: the old PIN is refused, the new one unlocks.
        val ran = mutableListOf<String>()
        val gate = gate(ran)
        val lockPage = showLockRoute("device-7")
        waitFor("the lock page") { (page.currentState as? LockPageState.PasscodeEntry)?.accountId == "device-7" }
        typeOnLockPage(page, lockKeys, "2580")
        waitFor("the old PIN refused") {
            (page.currentState as? LockPageState.PasscodeEntry)?.let { it.trialCounter == 1 && it.passcode.isEmpty() } == true
        }
        typeOnLockPage(page, lockKeys, "1357")
        waitFor("the unlocked action") { gate.isCompleted }
        assertEquals(listOf("action"), ran)
        leave(lockPage)
    }
}
