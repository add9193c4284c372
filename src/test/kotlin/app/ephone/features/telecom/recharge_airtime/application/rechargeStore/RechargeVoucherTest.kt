package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import adapters.ApiLevelChecker
import adapters.ServerDBUssdGraphRepository
import adapters.UssdSilentModeExecutorAdapter
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.telecom.TelecomManager
import androidx.room.Room
import app.analytics.recharge.RechargeState
import app.analytics.recharge.RechargeStore
import app.data.SmsRequestHandler
import app.ephone.actions.appModule
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.localization.repository.LocalizationRepository
import app.localization.translation.TranslationBundle
import app.telecom.sim.SimSubscription
import app.telecom.storage.TelecomConfigDao
import app.ussd.UssdSession
import backend.EPhoneBackend
import callstore.CallSessionStore
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.AccessibilityServiceConnector
import d9.UssdSessionGateway
import d9.UssdSessionRepository
import d9.UssdSyncSource
import d9.UssdTimedStepRunner
import device.ussd.ShadowCarrierUssd
import ej.PrileZoRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import optional.Optional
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
import result.Result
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

    private object NoTranslations : LocalizationRepository {
        override suspend fun refresh(): Result<Exception, Unit> = error("not loaded in this test")
        override fun getSettings(): TranslationBundle = error("not loaded in this test")
        override suspend fun getUserSelectedLanguageId(): Optional<String> = error("not loaded in this test")
        override fun observeState(): Flow<TranslationBundle> = error("not loaded in this test")
        override suspend fun saveUser(locale: String) = error("not loaded in this test")
        override suspend fun getVariantKeyForUser(): String = error("not loaded in this test")
    }

    private val connector = object : AccessibilityServiceConnector {
        override suspend fun getPermissionStatus() = AccessibilityServiceConnector.Status(false)
        override suspend fun sendText(text: String) = Unit
        override suspend fun enableService() = Unit
        override suspend fun checkPermission() = Unit
        override suspend fun disconnect() = Unit
        override suspend fun connectIfNeeded() = Unit
        override suspend fun awaitConnection() = Unit
        override suspend fun reset() = Unit
    }
    private val sessions = object : UssdSessionRepository {
        override suspend fun pushToAPI(): Result<Any, Unit> = Result.Success(Unit)
        override fun sessionsCountAsFlow(): Flow<Int> = flowOf(0)
        override suspend fun cache(sessions: Array<UssdSession>) = Unit
    }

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
        val runner = UssdRunnerStore(
            UssdRunnerEffects(
                ApiLevelChecker(),
                UssdSilentModeExecutorAdapter(context),
                AccessibilityStore(connector, AccessibilityEventHandler(connector)),
                object : UssdTimedStepRunner {
                    override suspend fun listenToSMSReply(criteria: interceptors.SmsMatchCriteria, timeoutMillis: Long) =
                        Result.Failure(Unit)
                },
                connector,
                MakeCallStore(CallSessionStore(context, context.getSystemService(TelecomManager::class.java)!!)),
                object : UssdSyncSource {
                    override fun showOverlay() = Unit
                    override fun hideOverlay() = Unit
                },
                sessions,
            )
        )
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
