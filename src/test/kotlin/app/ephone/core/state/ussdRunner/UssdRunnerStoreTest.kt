package app.ephone.core.state.ussdRunner

import app.ephone.testing.silentUssdRunner
import adapters.UssdSilentModeExecutorAdapter
import android.Manifest
import android.app.Application
import android.telecom.TelecomManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.testing.NoAccessibilityService
import app.ephone.testing.SettledMainLooper
import app.ussd.UssdStep
import app.ussd.run.CompleteRun
import app.ussd.status.createStatusState
import d9.OverlayConfig
import org.junit.After
import org.junit.Rule
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import ussd.ui.UssdRunnerScreen
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ephone.shared.core.TextMatcher
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.UssdSession
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import bj.MatchMode
import d9.UssdSessionRepository
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result

// A balance check run end to end: UssdRunnerStore with its reducer and effects sends the code silently through
// UssdSilentModeExecutorAdapter to TelephonyManager, where the carrier stand-in answers from its menu table.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class], qualifiers = "w411dp-h891dp")
class UssdRunnerStoreTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    private val balance = GoalKinds.PlainGoal(
        tag = "balance",
        id = "balance",
        matcher = TextMatcher(MatchMode.REGEX, "Your balance is (?<amount>[0-9.]+) Birr"),
    )
    private val graph = UssdGraph(
        id = "check-balance",
        name = "Check balance",
        description = "",
        active = true,
        baseNode = BaseGoal("base", "804"),
        nodes = listOf(balance),
        helperNodes = emptyList(),
        links = listOf(UssdLink("l1", "", "base", "balance", null)),
        supportsDirectRun = true,
    )

    private val recorded = mutableListOf<UssdSession>()
    private val sessions = object : UssdSessionRepository {
        override suspend fun pushToAPI(): Result<Any, Unit> = Result.Success(Unit)
        override fun sessionsCountAsFlow(): Flow<Int> = flowOf(recorded.size)
        override suspend fun cache(sessions: Array<UssdSession>) {
            recorded += sessions
        }
    }

    private fun store() = silentUssdRunner(context, sessions)

    @Before
    fun freshLine() {
        ShadowCarrierUssd.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // The carrier answers on the main looper: keep it running until the run is over.
    private fun <T> awaitOnMainLooper(block: suspend () -> T): T {
        val answer = CoroutineScope(Dispatchers.Default).async { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("the run did not complete", answer.isCompleted)
        return runBlocking { answer.await() }
    }

    @Test
    fun aBalanceCheckRunsSilentlyAndCompletesWithTheCarriersBalance() {
        ShadowCarrierUssd.setBalance(25.5)
        val store = store()
        val command = RunUssdCommand(
            graph = graph,
            goal = UssdGoal("balance", "balance", emptyList(), completeToResult = true, supportsDirectRun = true),
            showSuccess = true,
        )

        val session = awaitOnMainLooper { store.handle(command) }

        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
        val success = (session.result as Result.Success).value
        assertEquals("Your balance is 25.50 Birr", success.response)
        assertEquals("25.50", (success.match as Loaded).value.extractedVariables["amount"])
        assertEquals(Loaded(RunMethod.SILENT), session.runMethod)
        // The runner keeps the record and is idle again for the next command. The completion reaches the caller, the
        // reducer and the effects from their own coroutines: wait for the record and the idle state.
        awaitOnMainLooper { withTimeout(10_000) { while (recorded.isEmpty()) delay(10) } }
        awaitOnMainLooper { withTimeout(10_000) { store.getStateFlow().first { it.runningState is Empty } } }
        assertEquals(listOf(session), recorded)
        assertEquals(Empty, store.currentState.runningState)
    }

    @Test
    fun aCodeTheCarrierDoesNotKnowEndsTheRunAsAFailure() {
        val store = store()
        val unknown = UssdGraph(
            id = "unknown", name = "Unknown", description = "", active = true,
            baseNode = BaseGoal("base", "123"), nodes = listOf(balance), helperNodes = emptyList(),
            links = listOf(UssdLink("l1", "", "base", "balance", null)), supportsDirectRun = true,
        )
        val command = RunUssdCommand(
            graph = unknown,
            goal = UssdGoal("balance", "balance", emptyList(), completeToResult = true, supportsDirectRun = true),
            showSuccess = true,
        )

        val session = awaitOnMainLooper { store.handle(command) }

        assertEquals(listOf("*123#"), ShadowCarrierUssd.getRequests())
        assertTrue(session.result is Result.Failure)
    }

    // A goal that can't run silently, with the runner overlay the wallet and bank services ask for (a status overlay,
    // the success shown until closed), as MainScreenContent draws it: the runner dials the code, the overlay shows the
    // run while the phone app's USSD dialog is awaited; the accessibility service reads the carrier's answer from the
    // dialog, the overlay shows the success, and its close hands the session to the caller and hides the overlay.
    @Test
    fun theOverlayShowsARunReadThroughAccessibilityAndItsCloseEndsIt() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        val accessibility = AccessibilityStore(NoAccessibilityService, AccessibilityEventHandler(NoAccessibilityService))
        val store = silentUssdRunner(context, sessions, accessibility)
        startKoin { modules(module { single { store } }) }
        // The app's accessibility service is on (AppAccessibilityService reports Connected when the system binds it).
        accessibility.dispatch(AccessibilityEvents.Connected)
        awaitOnMainLooper { withTimeout(10_000) { accessibility.getStateFlow().first { it.isConnected } } }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { KoinContext { UssdRunnerScreen() } }
        val command = RunUssdCommand(
            graph = graph,
            goal = UssdGoal("balance", "balance", emptyList(), completeToResult = true, supportsDirectRun = false),
            overlayConfig = OverlayConfig.createStatusState(onRunningUssd = { "Checking the balance" }, onSuccess = { "Balance checked" }),
            showSuccess = true,
        )

        val session = CoroutineScope(Dispatchers.Default).async { store.handle(command) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Checking the balance").fetchSemanticsNodes().isNotEmpty() }
        // The phone app shows the carrier's answer; the service reports it until the runner, which listens once it has
        // dialled, has read it.
        val answer = "Your balance is 25.50 Birr"
        compose.waitUntil(10_000) {
            accessibility.dispatch(AccessibilityEvents.System.ContentChanged(answer, UssdStep.Result(answer), System.currentTimeMillis()))
            store.currentState.runningState.getOrNull() is CompleteRun
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Balance checked").fetchSemanticsNodes().isNotEmpty() }
        // The code was dialled as a call (the phone app then shows the carrier's dialog); the caller still waits.
        assertEquals("*804#", shadowOf(context.getSystemService(TelecomManager::class.java)).onlyOutgoingCall.address.schemeSpecificPart)
        assertTrue(!session.isCompleted)

        compose.onNodeWithText("h y0").performClick()
        compose.waitUntil(10_000) { session.isCompleted }
        assertEquals(answer, ((runBlocking { session.await() }.result) as Result.Success).value.response)
        compose.waitUntil(10_000) { store.currentState.runningState is Empty }
        compose.onNodeWithText("Balance checked").assertDoesNotExist()
    }
}
