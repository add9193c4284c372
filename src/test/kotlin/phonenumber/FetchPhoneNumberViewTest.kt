package phonenumber

import android.app.Application
import android.telephony.TelephonyManager
import analytics.EventFlowSource
import analytics2.LogEventCommand
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.SmsRequestHandler
import app.ephone.banking.BankFixture
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEventHandler
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.testing.SettledMainLooper
import app.settings.storage.AppDataStores.settingDatastore
import app.telecom.sim.SimSubscription
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.messaging.FirebaseMessaging
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.SignalStrengthBuilder
import org.robolectric.annotation.Config
import telecom.CarrierLine
import telecom.domain.TelecomOperatorUseCase
import java.util.concurrent.CopyOnWriteArrayList

// The drawer's "show numbers" toggles the phone-number dialog (FetchPhoneNumberView, over FetchPhoneNumberStore as
// af.telecomModule binds it; drawn by its one host, the home page's balance bar BalanceScreen): it asks the carrier (stand-in) for the number of a SIM that has none,
// through the operator's fetch-phone-number goal, and lists it; Reload asks again only for SIMs whose number is not
// known. Process-wide state touched: the number the store keeps for the SIM (settings datastore, removed after the
// test) and the carrier stand-in's line (reset by CarrierLine). The store's events reach analytics through
// unnamed.fetchPhoneNumberModule's source (FetchPhoneNumberEffectsProvider).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class FetchPhoneNumberViewTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()
    private val sim = SimSubscription(1, null, "63601", "Operator 63601", "SIM 1", "et", false, 0, 0, "8925100000000000001")
    private val sims = SimSubscriptionsStore(SimSubscriptionsEffect(BankFixture.unused()))
    private lateinit var activity: ActivityController<ComponentActivity>
    private val watching = CoroutineScope(Dispatchers.Default)

    @Before
    fun setUp() {
        startTestFirebase(line.context)
        line.start(module {
            single<SmsRequestHandler> { line.runner }
            single<TelecomOperatorUseCase> { line.telecom }
            single { sims }
            single { PermissionStore }
            single { AccountStore(AccountStoreEventHandler(line.context, BankFixture.unused(), BankFixture.unused(), FirebaseAppCheck.getInstance(), FirebaseMessaging.getInstance())) }
        }, af.telecomModule, unnamed.fetchPhoneNumberModule)
        // The SIM's own TelephonyManager (createForSubscriptionId, as UssdService asks for it) is the line's.
        val phone = line.context.getSystemService(TelephonyManager::class.java)
        shadowOf(phone).setTelephonyManagerForSubscriptionId(sim.subscriptionId, phone)
        // The SIM is ready and has signal (the operator id is read only then).
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder()
            .setCellSignalStrengths(listOf(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-70).build())).build())
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
        runBlocking { withTimeout(10_000) { sims.state.first { it.loadedSubscriptions().orEmpty().isNotEmpty() } } }
        ShadowCarrierUssd.setPhoneNumber("+251911223344")
    }

    @After
    fun tearDown() {
        watching.cancel()
        activity.pause().stop().destroy()
        // The number the store kept for the SIM (FetchPhoneNumberServiceImpl's key) is removed.
        runBlocking { line.context.settingDatastore.edit { it.remove(stringPreferencesKey("sim_phone_${sim.iccId}")) } }
        line.stop()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showingTheNumbersAsksTheCarrierForTheSimsNumberAndReloadKeepsIt() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent { KoinContext { FetchPhoneNumberView.Stateful() } }
        val store = GlobalContext.get().get<FetchPhoneNumberStore>()
        val logged = CopyOnWriteArrayList<String>()
        val source = GlobalContext.get().get<EventFlowSource>(
            named("app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStoreEventProcessor")
        )
        val subscribers = (store.eventFlow as MutableSharedFlow<FetchPhoneNumberEvent>).subscriptionCount
        val before = subscribers.value
        watching.launch { source.getEventFlow().collect { logged += (it as LogEventCommand).eventInfo.name } }
        // Every one of its nine flows listens before the first event.
        runBlocking { withTimeout(10_000) { subscribers.first { it >= before + 9 } } }

        // What the drawer's "app.sim.show_numbers" entry dispatches.
        store.dispatch(FetchPhoneNumberEvent.ToggleNumbersDialog)

        line.idleMainLooperUntil { sims.currentState.subscriptionsOrEmpty().single().phoneNumber != null }
        compose.waitUntil(10_000) { shown("+251911223344") }
        assertEquals(listOf("*808#"), ShadowCarrierUssd.getRequests())
        // The toggle, the SIM's request and its success were logged.
        compose.waitUntil(10_000) { logged.containsAll(listOf("ToggleNumbersDialog", "requested", "succeeded")) }
        assertEquals(false, "failed" in logged)

        // The number is known now: reloading lists it again without dialling.
        compose.onNodeWithText("app.reload").performClick()
        line.idleMainLooperUntil { store.currentState.requestingMapped[sim.iccId] == false }
        compose.waitForIdle()
        assertEquals(listOf("*808#"), ShadowCarrierUssd.getRequests())
        compose.onNodeWithText("+251911223344").assertExists()
    }
}
