package app.ephone.core.state.ussdRunner

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ephone.shared.core.TextMatcher
import app.ephone.testing.silentUssdRunner
import app.ussd.RunUssdCommand
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.UssdGoal
import bj.MatchMode
import device.ussd.ShadowCarrierUssd
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The USSD runner's events reach analytics through UssdRunnerFlowsProvider (bound as unnamed.AccessibilityStoreModule
// binds it): a silent balance check logs its request, its start (with the run method) and its completion, each with
// the code dialled, the goal and the SIM.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class UssdRunnerFlowsProviderTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val qualifier = named("app.ephone.core.state.ussdRunner.UssdRunnerStoreEventProcessor")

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

    @Before
    fun setUp() {
        ShadowCarrierUssd.reset()
        startKoin {
            modules(
                module {
                    single { silentUssdRunner(context) }
                    single<EventFlowSource>(qualifier) { UssdRunnerFlowsProvider }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSilentBalanceCheckLogsItsRequestStartAndCompletion() {
        ShadowCarrierUssd.setBalance(25.5)
        val store = GlobalContext.get().get<UssdRunnerStore>()
        val logged = CopyOnWriteArrayList<LogEventCommand>()
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { GlobalContext.get().get<EventFlowSource>(qualifier).getEventFlow().collect { logged += it as LogEventCommand } }
        // The store's own collector and the provider's twelve: the events sent after this all reach analytics.
        runBlocking { withTimeout(10_000) { (store.eventFlow as MutableSharedFlow<*>).subscriptionCount.first { it >= 13 } } }

        val command = RunUssdCommand(
            graph = graph,
            goal = UssdGoal("balance", "balance", emptyList(), completeToResult = true, supportsDirectRun = true),
            showSuccess = true,
        )
        val answer = scope.async(start = CoroutineStart.DEFAULT) { store.handle(command) }
        val deadline = System.currentTimeMillis() + 10_000
        // The caller and analytics each get the completion from their own subscription: wait for both.
        while ((!answer.isCompleted || logged.none { it.eventInfo.name == "RunUssdCompleted" }) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("the run did not complete", answer.isCompleted)
        scope.cancel()

        fun params(name: String) = logged.first { it.eventInfo.name == name }.eventInfo.params.associate { it.name to it.value }
        val request = params("RunRequested")
        assertEquals(JsonPrimitive("804"), request["baseCode"])
        assertEquals(JsonPrimitive("balance"), request["goal"])
        assertEquals(JsonNull, request["viaSim"])
        assertEquals(JsonPrimitive("SILENT"), params("Started")["runMethod"])
        val completed = params("RunUssdCompleted")
        assertEquals(JsonPrimitive("804"), completed["baseCode"])
        assertEquals(JsonPrimitive("Success"), completed["result"])
        assertTrue(logged.any { it.eventInfo.name == "Succeeded" })
    }
}
