package app.ephone.banking.core.state.action

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Application
import app.bank.ussd.BankActionResult
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import bankaction.BankActionStore
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.bankModule

// The bank action store's events for analytics (BankActionEffects, bound in unnamed.bankModule, which StoreEventAnalyticsInitializer
// collects with every EventFlowSource): a successful action is logged with the bank's goal and USSD answer.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankActionAnalyticsTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private val watching = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        watching.cancel()
        stopKoin()
    }

    @Test
    fun aSuccessfulActionIsLoggedWithTheBanksGoalAndAnswer() = runBlocking {
        val navigated = mutableListOf<String>()
        startKoin {
            modules(bankModule, module {
                single {
                    val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused()))
                    BankActionStore(
                        BankActionHandler(unused(), SimSubscriptionSwitcherStore(sims), unused(), BankEntityStore(BankEntityEffects(unused(), unused()))) { message, _ -> navigated += message },
                    )
                }
            })
        }
        val store = GlobalContext.get().get<BankActionStore>()
        val subscribers = (store.eventFlow as MutableSharedFlow<BankActionEvents>).subscriptionCount
        val before = subscribers.value
        val logged = CopyOnWriteArrayList<LogEventCommand>()
        val source = GlobalContext.get().get<EventFlowSource>(named("app.ephone.banking.core.state.action.BankActionStoreEventProcessor"))
        watching.launch { source.getEventFlow().collect { logged += it as LogEventCommand } }
        withTimeout(10_000) { subscribers.first { it >= before + 4 } }

        val balance = BankAction.Action("balance", "Check balance", "", null, "bank::balance", "more_actions", isTransaction = false)
        store.dispatch(
            BankActionEvents.PerformActionSuccessful(
                BankActionResult("balance", "session-1", "Your balance is 100 ETB", emptyMap()), balance, "1000123456789", "ETB", "Bank", 0f,
            )
        )
        withTimeout(10_000) { while (logged.isEmpty() || navigated.isEmpty()) delay(20) }

        val event = logged.single().eventInfo
        assertEquals("PerformActionSuccessful", event.name)
        assertEquals(
            mapOf(
                "tag" to JsonPrimitive("balance"),
                "ussd_response" to JsonPrimitive("Your balance is 100 ETB"),
                "actionId" to JsonPrimitive("balance"),
                "actionName" to JsonPrimitive("Check balance"),
                "accountNumber" to JsonPrimitive("1000123456789"),
                "bankName" to JsonPrimitive("Bank"),
            ),
            event.params.associate { it.name to it.value },
        )
        assertEquals(listOf("Your balance is 100 ETB"), navigated)
    }
}
