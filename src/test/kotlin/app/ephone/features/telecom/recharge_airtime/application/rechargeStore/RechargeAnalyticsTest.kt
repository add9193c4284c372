package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Application
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.analytics.recharge.RechargeStore
import app.balance.processor.BalanceRequestEventProcessor
import app.balance.ui.renderScreen
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.telecom.balance.state.BalanceRequestStore
import app.ephone.testing.SettledMainLooper
import app.telecom.sim.SimSubscription
import balance.RequestBalance
import camera.CameraBinder
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import device.ussd.ShadowCarrierUssd
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import recharge.airtime.RechargeAirtimeUseCase
import telecom.CarrierLine
import unnamed.rechargeStoreModule

// The recharge store's events for analytics (RechargeEffectsProvider, bound in unnamed.rechargeStoreModule, which
// StoreEventAnalyticsInitializer collects with every EventFlowSource): the balance bar's Recharge opens the recharge
// dialog, a typed scratch card is sent to the carrier (stand-in), and each step is logged, the carrier's answer as a
// "Response". The carrier stand-in's line is reset by CarrierLine.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class RechargeAnalyticsTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val sim = SimSubscription(1, "0911000000", "63601", "Operator 63601", "SIM 1", "et", false, 0, 0, "8925100000000000001")
    private val sims = SimSubscriptionsStore(SimSubscriptionsEffect(BankFixture.unused()))
    private val watching = CoroutineScope(Dispatchers.Default)
    private lateinit var activity: ActivityController<ComponentActivity>

    @Before
    fun setUp() {
        startTestFirebase(line.context)
        val switcher = SimSubscriptionSwitcherStore(sims)
        line.start(module {
            single { BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom))) }
            single { NavigationStore() }
            single { switcher }
            single { RechargeStore(RechargeEffects(BankFixture.unused<CameraBinder>(), RechargeAirtimeUseCase(line.runner), line.telecom, switcher)) }
            single<SmsRequestHandler> { line.runner }
            single { line.telecom }
            single { sims }
            single { PermissionStore }
            single { ActivityManagerStore(line.context, emptyList()) }
            single { AccountStore(AccountStoreEventHandler(line.context, BankFixture.unused(), BankFixture.unused(), FirebaseAppCheck.getInstance(), FirebaseMessaging.getInstance())) }
        }, af.telecomModule, tormezo.adModule, rechargeStoreModule)
        // The SIM's own TelephonyManager (createForSubscriptionId, as UssdService asks for it) is the line's.
        val phone = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(phone).setTelephonyManagerForSubscriptionId(sim.subscriptionId, phone)
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        runBlocking { withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } } }
        ShadowCarrierUssd.addVoucher("12345678901234", 50.0)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { renderScreen() } }
    }

    @After
    fun tearDown() {
        watching.cancel()
        activity.pause().stop().destroy()
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aScratchCardRechargeFromTheBalanceBarIsLoggedStepByStep() {
        val store = GlobalContext.get().get<RechargeStore>()
        val subscribers = (store.eventFlow as MutableSharedFlow<RechargeEvent>).subscriptionCount
        val before = subscribers.value
        val logged = CopyOnWriteArrayList<LogEventCommand>()
        val source = GlobalContext.get().get<EventFlowSource>(
            named("app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeStoreEventProcessor"),
        )
        watching.launch { source.getEventFlow().collect { logged += it as LogEventCommand } }
        // One subscription for each of the ten event kinds.
        line.idleMainLooperUntil { subscribers.value >= before + 10 }

        compose.onNodeWithText("app.tele.recharge").performClick()
        line.idleMainLooperUntil { store.currentState.isOpened }
        compose.waitUntil(10_000) { shown("app.tele.balance_recharge") }
        compose.onNode(hasSetTextAction()).performTextReplacement("12345678901234")
        line.idleMainLooperUntil { store.currentState.pin == "12345678901234" }
        compose.waitForIdle()
        compose.onNodeWithText("Recharge").performClick()
        line.idleMainLooperUntil { logged.any { it.eventInfo.name == "RechargeRequestComplete" } }
        // The dialog toasts the carrier's answer (through Koin's context) before the test ends.
        line.idleMainLooperUntil { ShadowToast.shownToastCount() > 0 }

        assertEquals(listOf("*705*12345678901234#"), ShadowCarrierUssd.getRequests())
        val steps = logged.map { it.eventInfo.name }.filter { it != "PinInputChanged" }
        // Each kind has its own subscription to the store, so kinds arrive in no fixed order between them.
        assertEquals(listOf("RechargeOpenRequested", "RechargeOpened", "RechargeRequestComplete", "RechargeRequested"), steps.sorted())
        val completed = logged.single { it.eventInfo.name == "RechargeRequestComplete" }.eventInfo
        assertEquals(mapOf("result" to JsonPrimitive("Response")), completed.params.associate { it.name to it.value })
        assertEquals(listOf("telecom", "recharge", "success"), completed.tags)
    }
}
