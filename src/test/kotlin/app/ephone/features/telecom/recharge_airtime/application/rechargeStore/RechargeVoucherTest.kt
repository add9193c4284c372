package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import app.ephone.testing.silentUssdRunner
import app.ephone.testing.NoTranslations
import adapters.ServerDBUssdGraphRepository
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.room.Room
import app.analytics.recharge.RechargeState
import app.analytics.recharge.RechargeStore
import app.data.SmsRequestHandler
import app.ephone.actions.appModule
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.telecom.sim.SimSubscription
import app.telecom.storage.TelecomConfigDao
import backend.EPhoneBackend
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.UssdSessionGateway
import device.ussd.ShadowCarrierUssd
import ej.PrileZoRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recharge.airtime.RechargeOutcome
import retrofit2.Retrofit
import ussd.mapping.UssdGraphDBDomainMapper
import ussd.mapping.UssdGraphMapper
import ussd.mapping.UssdLinkDBDomainMapper
import ussd.mapping.UssdNodeDBDomainMapper

// Voucher recharge as MainActivity's "ephone.action.recharge" opens it: the recharge store that di.modules.AppModules
// binds (RechargeEffects over the camera binder, RechargeAirtimeUseCase, TelecomOperatorUseCase and the SIM switcher)
// loads the operators' recharge configs, a voucher number typed by hand is run as the operator's recharge goal
// (graph served by the backend stand-in) through the USSD runner, and the carrier stand-in credits the line.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class RechargeVoucherTest {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    // The phone's SIM: a line of operator 63601.
    private val sim = SimSubscription(1, "0911000000", "63601", "Operator 63601", "SIM 1", "et", false, 0, 0, "8925100000000000001")

    @Before
    fun setUp() {
        stopKoin()
        ShadowCarrierUssd.reset()
        backend = EPhoneBackend.start()
        val context: Context = RuntimeEnvironment.getApplication()
        startTestFirebase(context as Application)
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        val application = EPhoneApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(application, context)
        val runner = silentUssdRunner(context)
        val sims = SimSubscriptionsStore(SimSubscriptionsEffect(unused<PrileZoRepository>()))
        startKoin {
            modules(
                appModule(application, "EPhone-Test"),
                telecom.telecomModuleDefinition,
                di.modules.AppModules.appModule,
                module {
                    single<Context> { context }
                    single<TelecomConfigDao> { database.telecomConfigDao() }
                    // The graphs come from the backend stand-in's /ussd into the database, as the app's USSD module has it.
                    single<UssdSessionGateway> {
                        val server = get<Retrofit>().create(UssdGraphAPIDatasource::class.java)
                        ServerDBUssdGraphRepository(
                            database.ussdGraphDatasource(), server, server, UssdGraphMapper(),
                            UssdGraphDBDomainMapper(UssdNodeDBDomainMapper(), UssdLinkDBDomainMapper()),
                        )
                    }
                    single<SmsRequestHandler> { runner }
                    single { SimSubscriptionSwitcherStore(sims) }
                    // The overlay texts are looked up in the localization store; no translations are loaded here.
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                },
            )
        }
        sims.dispatch(SimSubscriptionsEvent.LoadSucceeded(listOf(sim)))
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        backend.close()
        ShadowCarrierUssd.reset()
    }

    // The store's effects and the carrier answer on the main looper: keep it running until the block is over.
    private fun <T> awaitOnMainLooper(block: suspend () -> T): T {
        val answer = CoroutineScope(Dispatchers.Default).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!answer.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("the recharge did not complete", answer.isCompleted)
        return runBlocking { answer.await() }
    }

    @Test
    fun aVoucherTypedByHandRechargesTheLineThroughTheOperatorsGoal() {
        val koin = GlobalContext.get()
        val store = koin.get<RechargeStore>()
        val switcher = koin.get<SimSubscriptionSwitcherStore>()
        ShadowCarrierUssd.setBalance(2.0)
        ShadowCarrierUssd.addVoucher("12345678901234", 50.0)

        val state: RechargeState = awaitOnMainLooper {
            withTimeout(15_000) { switcher.simSubscriptionStore.getStateFlow().first { it.loadedSubscriptions() == listOf(sim) } }
            // The operator's recharge goal names a graph that the server serves.
            koin.get<UssdSessionGateway>().checkSessionState()
            store.dispatch(RechargeEvent.RechargeOpenRequested())
            withTimeout(15_000) { store.getStateFlow().first { it.isOpened } }
            store.dispatch(RechargeEvent.PinInputChanged("12345678901234"))
            withTimeout(15_000) { store.getStateFlow().first { it.pin == "12345678901234" } }
            store.dispatch(RechargeEvent.RechargeRequested(withSimSubscription = Empty))
            withTimeout(15_000) { store.getStateFlow().first { it.rechargeResult is Loaded } }
        }

        assertTrue("63601" in state.rechargeConfigurations)
        assertEquals(listOf("*705*12345678901234#"), ShadowCarrierUssd.getRequests())
        assertEquals(
            RechargeOutcome.Response("You have recharged 50.00 Birr. Your balance is 52.00 Birr"),
            (state.rechargeResult as Loaded).value,
        )
        assertEquals(false, state.isRecharging)
    }
}
