package lock.passcode

import app.ephone.testing.NoTranslations
import android.app.Application
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageEvents
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageHandler
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeState
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeStore
import app.ephone.features.services.lock.state.lockPage.LockPageEffects
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer.LockPageEvents
import app.ephone.features.services.lock.state.lockPage.LockPageState
import app.ephone.features.services.lock.state.lockPage.LockPageState.PasscodeEntry
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import lock.ContextServiceProvider
import lock.LockAuthProvider
import lock2.BiometricPromptFactory
import lock2.LockStore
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
import redux.Middleware
import java.util.concurrent.CopyOnWriteArrayList

// The lock pages' keypads: a pin typed key by key on the create page (and again to confirm) is saved, and the
// same keys typed on the lock page unlock it; a backspace takes back a wrong key before it is submitted.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasscodeKeypadTest {
    private object NoBiometrics : BiometricPromptFactory {
        override fun authenticate(
            context: Context,
            callback: BiometricPrompt.AuthenticationCallback,
            signal: CancellationSignal,
            isSupport: Boolean
        ) = Unit
    }

    private class Recorder : Middleware<LockPageState, LockPageEventsContainer> {
        val seen: MutableList<LockPageEventsContainer> = CopyOnWriteArrayList()

        override suspend fun onEvent(
            dispatch: (LockPageEventsContainer) -> Unit,
            event: LockPageEventsContainer,
            prevState: LockPageState,
            newState: LockPageState
        ) {
            seen.add(event)
        }
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single(definition = ContextServiceProvider.instance)
                single(definition = LockAuthProvider.instance)
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun aPinTypedOnTheCreateKeypadUnlocksTheLockKeypad() {
        val lockStore = GlobalContext.get().get<LockStore>()

        val create = CreatePasscodeStore(CreatePasscodePageHandler(lockStore))
        val createKeys = CreatePasscodeActionDispatcher(create)
        create.dispatch(CreatePasscodePageEvents.CreatePasscodePage.DeviceIdChanged("account-7"))
        waitFor("account id") { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.accountId == "account-7" }
        for ((i, key) in "2580".withIndex()) {
            createKeys.onKeyPressed(key.toString())
            if (i < 3) waitFor("create ${i + 1}") { (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.passcode?.length == i + 1 }
        }
        waitFor("confirm page") { create.currentState is CreatePasscodeState.ConfirmPasscodePage }
        for ((i, key) in "2580".withIndex()) {
            createKeys.onKeyPressed(key.toString())
            if (i < 3) waitFor("confirm ${i + 1}") { (create.currentState as? CreatePasscodeState.ConfirmPasscodePage)?.confirmPasscode?.length == i + 1 }
        }
        waitFor("saved pin") { kotlinx.coroutines.runBlocking { lockStore.isLocked("account-7") } }

        val page = LockPageStore(LockPageEffects(lockStore, NoBiometrics))
        val seen = Recorder()
        page.addMiddleware(seen)
        val lockKeys = LockPageActionDispatcher(page, RuntimeEnvironment.getApplication())
        page.dispatch(LockPageEvents.DeviceIdChanged("account-7"))
        waitFor("account id") { (page.currentState as? PasscodeEntry)?.accountId == "account-7" }

        // A wrong third key is taken back with backspace before the pin is complete.
        for ((i, key) in "259".withIndex()) {
            lockKeys.onKeyPressed(key.toString())
            waitFor("key ${i + 1}") { (page.currentState as? PasscodeEntry)?.passcode?.length == i + 1 }
        }
        lockKeys.onBackspace()
        waitFor("backspace") { (page.currentState as? PasscodeEntry)?.passcode == "25" }
        lockKeys.onKeyPressed("8")
        waitFor("key 3") { (page.currentState as? PasscodeEntry)?.passcode == "258" }
        lockKeys.onKeyPressed("0")
        waitFor("Submitted") { seen.seen.contains(LockPageEvents.Submitted) }
        assertEquals(0, seen.seen.count { it is LockPageEvents.SubmitFailed })
    }
}
