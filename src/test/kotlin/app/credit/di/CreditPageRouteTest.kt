package app.credit.di

import android.app.Application
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics.recharge.RechargeStore
import app.credit.events.CreditStore
import app.ephone.banking.BankFixture
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.testing.SettledMainLooper
import app.telecom.sim.SimSubscription
import arrow.core.None
import camera.CameraBinder
import com.jalvelio.ephone.modules.telecom.credit.application.startCredit
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.ComposableRoute
import optional.Empty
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import recharge.airtime.RechargeAirtimeUseCase
import routes.CreditPageRoute
import routes.TeleBirrPageRoute
import telecom.CarrierLine

// The /services/credit route as CreditModule binds it, on a line of operator 63601: the page opens with the bundled
// credits, the first airtime credit's Select opens its sheet, and Get credit sends the credit's USSD code through the
// app's UssdService to the carrier (stand-in), whose answer the page shows. Process-wide state touched: the CreditStore
// object (the page's PageClosed puts back the selection; the loaded credit list stays) and the carrier stand-in's line
// (reset by CarrierLine). The store's events reach analytics through AppStoreModule's credit source.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class CreditPageRouteTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val sim = SimSubscription(1, "0911000000", "63601", "Operator 63601", "SIM 1", "et", false, 0, 0, "8925100000000000001")
    private val sims = SimSubscriptionsStore(SimSubscriptionsEffect(BankFixture.unused()))

    @Before
    fun setUp() {
        val switcher = SimSubscriptionSwitcherStore(sims)
        line.startCredit(module {
            single { NavigationStore() }
            single { switcher }
            single { RechargeStore(RechargeEffects(BankFixture.unused<CameraBinder>(), RechargeAirtimeUseCase(line.runner), line.telecom, switcher)) }
        }, CreditModule.creditModule, unnamed.AppStoreModule.module)
        // The SIM's own TelephonyManager (createForSubscriptionId, as UssdService asks for it) is the line's.
        val phone = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(phone).setTelephonyManagerForSubscriptionId(sim.subscriptionId, phone)
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        runBlocking { withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } } }
    }

    @After
    fun tearDown() {
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theCreditPageGetsTheFirstAirtimeCreditFromTheCarrier() {
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        val source = GlobalContext.get().get<analytics.EventFlowSource>(named("com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEventProcessor"))
        val watching = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)
        val subscribers = (CreditStore.eventFlow as kotlinx.coroutines.flow.MutableSharedFlow<*>).subscriptionCount
        val before = subscribers.value
        watching.launch { source.getEventFlow().collect { logged += (it as analytics2.LogEventCommand).eventInfo.name } }
        // Each of its sixteen pipelines listens before the page opens.
        runBlocking { withTimeout(10_000) { subscribers.first { it >= before + 16 } } }
        val page = GlobalContext.get().get<ComposableRoute>(named(CreditPageRoute.route.name))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { page.renderRoute(None) } }

        // Opening the page loads the bundled credits; the airtime category comes first, its 100 Birr credit on top.
        compose.waitUntil(10_000) { shown("app.select") }
        compose.onAllNodesWithText("app.select")[0].performClick()
        compose.waitUntil(10_000) { shown("app.tele.get_credit") }
        compose.onNodeWithText("app.tele.get_credit").performClick()

        val answer = "You have received a credit of 100.00 Birr. You owe 110.00 Birr"
        // The credit store runs its requests on the main looper, which the compose rule does not run here.
        line.idleMainLooperUntil { ShadowToast.getTextOfLatestToast() == answer }
        assertEquals(listOf("*810*1*100#"), ShadowCarrierUssd.getRequests())
        assertEquals(false, CreditStore.currentState.getCreditState.getOrNull()?.isGetting)

        // Leaving the page closes it in the store: no credit is selected any more.
        activity.pause().stop().destroy()
        runBlocking { withTimeout(10_000) { CreditStore.getStateFlow().first { it.getCreditState == Empty && !it.showingSelectedCredit } } }
        runBlocking { withTimeout(10_000) { while ("PageClosed" !in logged) kotlinx.coroutines.delay(10) } }
        watching.cancel()
        assertEquals(listOf("PageOpened", "GetCreditCompleted"), logged.filter { it == "PageOpened" || it == "GetCreditCompleted" })
    }

    // The TeleBirr page (/services/telebirr) under its route's name, as the host looks it up: its coming-soon screen.
    @Test
    fun theTeleBirrRouteShowsItsComingSoonScreen() {
        val page = GlobalContext.get().get<ComposableRoute>(named(TeleBirrPageRoute.route.name))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { page.renderRoute(None) } }
        compose.waitUntil(10_000) { shown("app.tele.not_supported") && shown("app.stay_tuned") }
        activity.pause().stop().destroy()
    }
}
