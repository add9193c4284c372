package com.jalvelio.ephone

import android.app.Application
import app.ephone.action.AccessibilityRequestActionParam
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ussd.AccessibilityPermissionRationale
import d9.AccessibilityServiceConnector
import failures.AccessibilityNotGranted
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import app.action.BoxedContent as ActionResult

// The app action "accessibility request" (EPhoneApplication.accessibilityRequestAction) through the AccessibilityStore, its
// reducer and its event handler; the test plays the accessibility service's side. EPhoneApplication is built but not
// started, so that its onCreate (which needs every part's modules) does not run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessibilityRequestActionTest {
    private val connector = object : AccessibilityServiceConnector {
        override suspend fun getPermissionStatus() = AccessibilityServiceConnector.Status(false)
        override suspend fun sendText(text: String) {}
        override suspend fun enableService() {}
        override suspend fun checkPermission() {}
        override suspend fun disconnect() {}
        override suspend fun connectIfNeeded() {}
        override suspend fun awaitConnection() {}
        override suspend fun reset() {}
    }
    private val store = AccessibilityStore(connector, AccessibilityEventHandler(connector))

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun answerTheRequestWith(answer: AccessibilityEvents) = runBlocking {
        startKoin { modules(module { single { store } }) }
        val service = launch(start = CoroutineStart.UNDISPATCHED) {
            store.eventFlow.first { it is AccessibilityEvents.ActivateRequested }
            store.dispatch(answer)
        }
        val result = withTimeout(10_000) {
            EPhoneApplication().accessibilityRequestAction(AccessibilityRequestActionParam("Needed to read USSD answers"))
        }
        service.join()
        result
    }

    @Test
    fun theActionIsDoneWhenTheServiceConnectsAndTheRationaleIsShown() {
        val result = answerTheRequestWith(AccessibilityEvents.Connected)

        assertEquals(Result.Success(ActionResult.Done), result)
        assertEquals(Loaded(AccessibilityPermissionRationale("Needed to read USSD answers")), store.currentState.rationale)
        // The action answers on the Connected event itself; the store reduces it in its own coroutine.
        runBlocking { withTimeout(10_000) { store.getStateFlow().first { it.isConnected } } }
    }

    @Test
    fun aCancelledRequestIsNotGranted() {
        val result = answerTheRequestWith(AccessibilityEvents.ActivateCancelled)

        assertEquals(Result.Failure(AccessibilityNotGranted), result)
        assertEquals(false, store.currentState.isConnected)
    }
}
