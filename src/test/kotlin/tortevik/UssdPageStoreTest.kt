package tortevik

import android.app.Application
import app.data.SmsRequestHandler
import app.di.modules3.UssdModules
import app.ephone.ussd.ui.state.UssdPageEvent
import app.ussd.UssdInputs
import app.ussd.empty
import d9.UssdSessionGateway
import device.ussd.ShadowCarrierUssd
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import telecom.CarrierLine

// The USSD tester page's store as app.di.modules3.UssdModules binds it: a run of a graph's action first asks for the
// inputs its paths need, then runs through the USSD runner (silent mode, answered by the carrier stand-in) and keeps
// the session it ends with.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class UssdPageStoreTest {
    private val line = CarrierLine()
    // Operator 63601's call-me-back graph and goal, as the backend serves them.
    private val graph = "63ebd8b13da3b0f1463e2597"
    private val goal = "6c84e329-24b9-4b5d-a85e-1faea07f611b"

    @Before
    fun setUp() {
        // The module's own graph gateway and runner need the server and the device; the line's stand in for them.
        line.start(UssdModules.module, module {
            single<UssdSessionGateway> { line.gateway }
            single<SmsRequestHandler> { line.runner }
        })
    }

    @After
    fun tearDown() {
        line.stop()
    }

    @Test
    fun anActionAsksForItsInputThenRunsThroughTheCarrierAndKeepsTheSession() {
        val store = GlobalContext.get().get<UssdPageStore>()

        store.dispatch(UssdPageEvent.RunRequested(graph, goal, UssdInputs.empty()))
        line.idleMainLooperUntil { store.currentState.inputDialogState is Loaded }
        assertEquals(listOf("phone-number"), (store.currentState.inputDialogState as Loaded).value.inputNodes.map { it.tag })
        assertTrue(ShadowCarrierUssd.getRequests().isEmpty())

        store.dispatch(UssdPageEvent.RunRequested(graph, goal, UssdInputs(mapOf("phone-number" to "0911234567"))))
        line.idleMainLooperUntil { (store.currentState.runState as? Loaded)?.value?.session is Loaded }

        assertEquals(listOf("*807*0911234567#"), ShadowCarrierUssd.getRequests())
        val run = (store.currentState.runState as Loaded).value
        assertEquals(goal, run.actionId)
        val session = (run.session as Loaded).value
        assertEquals("Dear customer,your operation is successful. Thank you.", (session.result as Result.Success).value.response)
        assertTrue(store.currentState.inputDialogState.isEmpty())
    }

    // A run after a completed one takes its place: the page keeps the new run's inputs with the session it ends with.
    @Test
    fun aRunAfterACompletedOneTakesItsPlace() {
        val store = GlobalContext.get().get<UssdPageStore>()

        store.dispatch(UssdPageEvent.RunRequested(graph, goal, UssdInputs(mapOf("phone-number" to "0911234567"))))
        line.idleMainLooperUntil { (store.currentState.runState as? Loaded)?.value?.session is Loaded }

        store.dispatch(UssdPageEvent.RunRequested(graph, goal, UssdInputs(mapOf("phone-number" to "0917654321"))))
        line.idleMainLooperUntil {
            ShadowCarrierUssd.getRequests().size == 2 && (store.currentState.runState as? Loaded)?.value?.session is Loaded
        }

        assertEquals(listOf("*807*0911234567#", "*807*0917654321#"), ShadowCarrierUssd.getRequests())
        assertEquals("0917654321", (store.currentState.runState as Loaded).value.inputs["phone-number"])
    }
}
