package ussd.testing

import adapters.ApiLevelChecker
import adapters.UssdSilentModeExecutorAdapter
import android.Manifest
import android.app.Application
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.localization.repository.LocalizationRepository
import app.localization.translation.TranslationBundle
import app.telecom.storage.TelecomConfigSource
import app.ussd.UssdGraph
import app.ussd.UssdSession
import callstore.CallSessionStore
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import d9.AccessibilityServiceConnector
import d9.UssdSessionGateway
import d9.UssdSessionRepository
import d9.UssdSyncSource
import d9.UssdTimedStepRunner
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import optional.Empty
import optional.Loaded
import optional.Optional
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import result.Result
import telecom.TelecomNetworkSourceImpl
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import telephony.sim.SimSubscriptionServiceImpl

// A phone line on the config's operator whose USSD codes the carrier stand-in (ShadowCarrierUssd) answers: the
// app's USSD runner (silent mode, no accessibility service), the operator lookup (TelephonyManager's network operator)
// and the operator's configs (TelecomRepository over the Room table, served by a one-config server), with the graphs
// that the gateway hands out. Tests of the operator's USSD jobs (balance transfer, balance request) share it.
class CarrierUssdLine(
    private val context: Application,
    database: EPhoneDatabase,
    private val config: TelecomConfig,
    graphs: List<UssdGraph>,
) {
    private object NoTranslations : LocalizationRepository {
        override suspend fun refresh(): Result<Exception, Unit> = error("not loaded in this test")
        override fun getSettings(): TranslationBundle = error("not loaded in this test")
        override suspend fun getUserSelectedLanguageId(): Optional<String> = error("not loaded in this test")
        override fun observeState(): Flow<TranslationBundle> = error("not loaded in this test")
        override suspend fun saveUser(locale: String) = error("not loaded in this test")
        override suspend fun getVariantKeyForUser(): String = error("not loaded in this test")
    }

    private val gateway = object : UssdSessionGateway {
        override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> =
            graphs.find { it.id == graphId }?.let { Loaded(it) } ?: Empty
        override suspend fun checkSessionState() = Unit
        override suspend fun refresh() = Unit
    }
    private val server = object : TelecomConfigSource {
        override suspend fun getTelecomConfigs() = listOf(config)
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
    private val calls = MakeCallStore(CallSessionStore(context, context.getSystemService(TelecomManager::class.java)!!))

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
            calls,
            object : UssdSyncSource {
                override fun showOverlay() = Unit
                override fun hideOverlay() = Unit
            },
            sessions,
        )
    )

    /** The operator lookup and configs, built on first use (after [start]). */
    val telecom by lazy {
        TelecomOperatorUseCase(
            OperatorIdLoader(ActivityManagerStore(context, emptyList()), TelecomNetworkSourceImpl()),
            TelecomRepository(database.telecomConfigDao(), server, server),
        )
    }

    /** A fresh carrier, the call and phone-state permissions, the line's operator, and Koin with what the run looks up. */
    fun start() {
        ShadowCarrierUssd.reset()
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator(config.operatorId)
        val sims = SimSubscriptionServiceImpl(context)
        startKoin {
            androidContext(context)
            modules(module {
                single<UssdSessionGateway> { gateway }
                // The Room converters of the telecom configs write their nested configs as JSON with Koin's Gson.
                single { Gson() }
                single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(sims), sims, sims) }
                // The overlay texts are looked up in the localization store; no translations are loaded here.
                single { LocalizationStore(LocalizationEffect(NoTranslations)) }
            })
        }
    }

    fun stop() {
        stopKoin()
        ShadowCarrierUssd.reset()
    }

    /** The carrier answers on the main looper: keep it running until [done]. */
    fun idleMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
