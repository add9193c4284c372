package app.ephone.features.services.lock.state.lockPage

import app.ephone.testing.NoTranslations
import android.app.Application
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageEvents
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageHandler
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeState
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeStore
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer.LockPageEvents
import app.ephone.features.services.lock.state.lockPage.LockPageState.PasscodeEntry
import app.ephone.features.services.lock.state.lockPage.LockPageState.TooManyTries
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import lock2.BiometricPromptFactory
import lock2.LockStore
import lock.ContextServiceProvider
import lock.LockAuthProvider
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
import redux.Event
import redux.Middleware
import redux.State
import java.util.concurrent.CopyOnWriteArrayList

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockPageStoreTest {
    private object NoBiometrics : BiometricPromptFactory {
        override fun authenticate(
            context: Context,
            callback: BiometricPrompt.AuthenticationCallback,
            signal: CancellationSignal,
            isSupport: Boolean
        ) = Unit
    }

    // Records every event a store reduces, after the reducer has run.
    private class Recorder<S : State, E : Event> : Middleware<S, E> {
        val seen: MutableList<E> = CopyOnWriteArrayList()

        override suspend fun onEvent(dispatch: (E) -> Unit, event: E, prevState: S, newState: S) {
            seen.add(event)
        }
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The lock module's own definitions: the datastore-backed repository and the LockStore over it.
            modules(module {
                single(definition = ContextServiceProvider.instance)
                single(definition = LockAuthProvider.instance)
                // The wrong-pin message is looked up in the localization store; no translations are loaded here.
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

    // Types the pin on the keypad one key at a time, as the lock page does; the fourth key submits.
    private fun type(store: LockPageStore, pin: String) {
        pin.forEachIndexed { i, key ->
            store.dispatch(LockPageEvents.KeypadClicked(key.toString()))
            if (i < pin.length - 1) {
                waitFor("passcode ${pin.take(i + 1)}") {
                    (store.currentState as? PasscodeEntry)?.passcode == pin.take(i + 1)
                }
            }
        }
    }

    @Test
    fun aPinCreatedOnTheCreatePageUnlocksAndThreeWrongPinsLockTheAccountOut() {
        val lockStore = GlobalContext.get().get<LockStore>()

        // Create the pin: enter it, then confirm it.
        val create = CreatePasscodeStore(CreatePasscodePageHandler(lockStore))
        val created = Recorder<CreatePasscodeState, CreatePasscodePageEvents>()
        create.addMiddleware(created)
        create.dispatch(CreatePasscodePageEvents.CreatePasscodePage.DeviceIdChanged("account-1"))
        waitFor("account id") {
            (create.currentState as? CreatePasscodeState.CreatePasscodePage)?.accountId == "account-1"
        }
        create.dispatch(CreatePasscodePageEvents.CreatePasscodePage.PasscodeChanged("1234"))
        waitFor("confirm page") { create.currentState is CreatePasscodeState.ConfirmPasscodePage }
        create.dispatch(CreatePasscodePageEvents.ConfirmPasscodePage.PasscodeChanged("1234"))
        waitFor("Reset") { created.seen.contains(CreatePasscodePageEvents.Reset) }

        // Unlock with it on the lock page.
        val store = LockPageStore(LockPageEffects(lockStore, NoBiometrics))
        val seen = Recorder<LockPageState, LockPageEventsContainer>()
        store.addMiddleware(seen)
        store.dispatch(LockPageEvents.DeviceIdChanged("account-1"))
        waitFor("account id") { (store.currentState as? PasscodeEntry)?.accountId == "account-1" }

        type(store, "1234")
        waitFor("Submitted") { seen.seen.contains(LockPageEvents.Submitted) }
        assertEquals(PasscodeEntry(accountId = "account-1"), store.currentState)

        // A wrong pin is refused; the third one in a row locks the account out.
        for (tries in 1..3) {
            type(store, "1111")
            waitFor("failure $tries") { seen.seen.count { it is LockPageEvents.SubmitFailed } == tries }
        }
        waitFor("lockout") { store.currentState is TooManyTries }
        assertEquals("account-1", (store.currentState as TooManyTries).accountId)
        assertEquals(1, seen.seen.count { it == LockPageEvents.Submitted })
    }
}
