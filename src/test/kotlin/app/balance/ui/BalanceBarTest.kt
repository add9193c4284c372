package app.balance.ui

import telecom.CarrierLine
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics.recharge.RechargeStore
import app.balance.processor.BalanceRequestEventProcessor
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.telecom.balance.state.BalanceRequestStore
import app.ephone.testing.SettledMainLooper
import balance.RequestBalance
import camera.CameraBinder
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import recharge.airtime.RechargeAirtimeUseCase
import routes.CreditPageRoute

// The home page's balance bar (renderScreen, drawn at the bottom of HomeContent): its balance button asks
// BalanceRequestStore (bound as app.di.modules3.UssdModules binds it) for the balance, which dials the operator's
// check-balance goal through the USSD runner; the carrier's answer (stand-in) is shown in the balance dialog, whose
// actions follow the balance: below 3 it offers credit and recharge, else a package. The carrier stand-in's line is
// reset by CarrierLine.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class BalanceBarTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val sims = SimSubscriptionsStore(SimSubscriptionsEffect(BankFixture.unused()))
    private val balance = BalanceRequestStore(BalanceRequestEventProcessor(RequestBalance(line.runner, line.telecom)))
    private lateinit var activity: ActivityController<ComponentActivity>

    @Before
    fun setUp() {
        startTestFirebase(line.context)
        val switcher = SimSubscriptionSwitcherStore(sims)
        line.start(module {
            single { balance }
            single { NavigationStore() }
            single { switcher }
            single { RechargeStore(RechargeEffects(BankFixture.unused<CameraBinder>(), RechargeAirtimeUseCase(line.runner), line.telecom, switcher)) }
            single<SmsRequestHandler> { line.runner }
            single { line.telecom }
            single { sims }
            single { PermissionStore }
            // The balance dialog's ad button reads the ad store, which reads the activity manager.
            single { ActivityManagerStore(line.context, emptyList()) }
            single { AccountStore(AccountStoreEventHandler(line.context, BankFixture.unused(), BankFixture.unused(), FirebaseAppCheck.getInstance(), FirebaseMessaging.getInstance())) }
        }, af.telecomModule, tormezo.adModule)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { renderScreen() } }
    }

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Taps the bar's balance button and waits for the carrier's answer in the balance dialog. */
    private fun checkBalance(answer: Double) {
        ShadowCarrierUssd.setBalance(answer)
        compose.onNodeWithText("app.tele.balance").performClick()
        line.idleMainLooperUntil { balance.currentState.isShowingResult }
        compose.waitUntil(10_000) { shown(answer.toFloat().toString()) }
        assertEquals(listOf("*804#"), ShadowCarrierUssd.getRequests())
    }

    @Test
    fun theBalanceButtonDialsTheOperatorAndShowsTheBalance() {
        checkBalance(12.0)
        compose.onNodeWithText("ETB").assertExists()
        // Not low: a package is offered, neither credit nor the low-balance warning.
        compose.onNodeWithText("app.tele.buy_package_save_money").assertExists()
        compose.onNodeWithText("app.tele.buy_package").assertExists()
        assertFalse(shown("app.tele.get_credit"))
    }

    @Test
    fun aLowBalanceOffersCreditWhichOpensTheCreditPageAndClosesTheDialog() {
        checkBalance(2.0)
        compose.onNodeWithText("app.tele.balance_to_low").assertExists()
        assertFalse(shown("app.tele.buy_package"))

        val navigation = GlobalContext.get().get<NavigationStore>()
        val opened = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            navigation.getEventFlow().filterIsInstance<NavigationEvents.PushRequested>().first()
        }
        compose.onNodeWithText("app.tele.get_credit").performClick()
        line.idleMainLooperUntil { opened.isCompleted && !balance.currentState.isShowingResult }
        assertEquals(CreditPageRoute.route, (runBlocking { opened.await() }.command as NavDestination.RouteDestination<*>).route)
        compose.waitUntil(10_000) { !shown("2.0") }
    }
}
