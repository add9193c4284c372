package usecases2

import adapters.ApiLevelChecker
import adapters.UssdSilentModeExecutorAdapter
import android.Manifest
import android.app.Application
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.balance_transfer.store.BalanceTransferStore
import app.ephone.balance_transfer.BalanceTransferRequestRepositoryImpl
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import app.ephone.features.telecom.domain.configs.AmountLimit
import app.ephone.features.telecom.domain.configs.BalanceTransferConfig
import app.ephone.features.telecom.domain.configs.PhoneNumberFormat
import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.shared.core.TextMatcher
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import app.localization.repository.LocalizationRepository
import app.localization.translation.TranslationBundle
import app.telecom.storage.TelecomConfigSource
import app.ussd.UssdGraph
import app.ussd.UssdLink
import app.ussd.UssdSession
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.InputType
import app.ussd.model.UssdGoal
import bj.MatchMode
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result
import sk.UssdStep
import telecom.TelecomNetworkSourceImpl
import telecom.domain.OperatorIdLoader
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository
import telephony.sim.SimSubscriptionServiceImpl

// A balance transfer from the dialog's store, end to end: BalanceTransferStore's effects run MakeBalanceTransfer, which
// finds the line's operator (TelephonyManager), its send-airtime config (TelecomRepository over the Room table) and the
// config's USSD goal (the graph gateway); the USSD runner dials the goal with the number and amount, the carrier
// stand-in moves the airtime, and the attempt is stored in Room by BalanceTransferRequestRepositoryImpl.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class BalanceTransferThroughCarrierTest {
    private object NoTranslations : LocalizationRepository {
        override suspend fun refresh(): Result<Exception, Unit> = error("not loaded in this test")
        override fun getSettings(): TranslationBundle = error("not loaded in this test")
        override suspend fun getUserSelectedLanguageId(): Optional<String> = error("not loaded in this test")
        override fun observeState(): Flow<TranslationBundle> = error("not loaded in this test")
        override suspend fun saveUser(locale: String) = error("not loaded in this test")
        override suspend fun getVariantKeyForUser(): String = error("not loaded in this test")
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()

    private fun input(tag: String) = UssdInputNode(
        tag = tag, canDirectRunAfter = true, inputType = InputType.number, validationRegex = ".*",
        isSensitive = false, description = "", options = emptyList(), dateFormat = null,
    )

    // The operator's send-airtime graph: *806*<phone-number>*<amount>#, the goal "send" ends on the carrier's answer. A
    // result node's regex must match the carrier's whole answer (TextMatcher), else the run ends as an unknown response.
    private val sendGraph = UssdGraph(
        id = "send-airtime", name = "Send airtime", description = "", active = true,
        baseNode = BaseGoal("base", "806"),
        nodes = listOf(
            input("phone-number"),
            input("amount"),
            GoalKinds.PlainGoal(tag = "sent", id = "sent", matcher = TextMatcher(MatchMode.REGEX, "You have sent (?<amount>[0-9.]+) Birr to .*")),
            UssdGoal("send", "send", emptyList(), completeToResult = true, supportsDirectRun = true),
        ),
        helperNodes = emptyList(),
        links = listOf(
            UssdLink("l1", "*", "base", "phone-number", null),
            UssdLink("l2", "*", "phone-number", "amount", null),
            UssdLink("l3", "", "amount", "sent", null),
            UssdLink("l4", "", "amount", "send", null),
        ),
        supportsDirectRun = true,
    )
    private val gateway = object : UssdSessionGateway {
        override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> =
            if (graphId == sendGraph.id) Loaded(sendGraph) else Empty
        override suspend fun checkSessionState() = Unit
        override suspend fun refresh() = Unit
    }

    // The operator of the line (mobile country and network code) and its configs as the server serves them.
    private val config = TelecomConfig(
        operatorId = "63601", operatorName = "Operator 63601", operatorLogo = null, rechargeAirtime = null, checkBalance = null,
        sendAirtime = BalanceTransferConfig("send-airtime::send", PhoneNumberFormat("(?<phone>09[0-9]{8})"), AmountLimit(1f, 100f)),
        sendRenmeLix = null, fetchPhoneNumber = null, active = true,
    )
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
    private val runner = UssdRunnerStore(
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

    @Before
    fun setUp() {
        ShadowCarrierUssd.reset()
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator("63601")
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

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        ShadowCarrierUssd.reset()
    }

    private fun idleMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun storedTransfers(): List<List<Any?>> =
        database.openHelper.readableDatabase
            .query("SELECT forNumber, amount, resultType, resultDataOperatorId, resultDataResponseText FROM BalanceTransferRequestDBModel")
            .use { row ->
                buildList {
                    while (row.moveToNext()) add(listOf(row.getString(0), row.getInt(1), row.getString(2), row.getString(3), row.getString(4)))
                }
            }

    @Test
    fun aTransferFromTheStoreIsDialledAndRecorded() {
        ShadowCarrierUssd.setBalance(20.0)
        val telecom = TelecomOperatorUseCase(
            OperatorIdLoader(ActivityManagerStore(context, emptyList()), TelecomNetworkSourceImpl()),
            TelecomRepository(database.telecomConfigDao(), server, server),
        )
        val store = BalanceTransferStore(
            BalanceTransferStoreEffects(
                BalanceTransferRequestRepositoryImpl(database.listProcessor()),
                MakeBalanceTransfer(runner, telecom),
            )
        )
        fun initial() = (store.currentState.transferringState as? Loaded)?.value as? TransferState.Initial

        store.dispatch(BalanceTransferStoreEvents.TransferInitiated(forNumber = "0911234567", source = UssdStep.DIALER_PAD))
        idleMainLooperUntil { initial() != null }
        store.dispatch(BalanceTransferStoreEvents.AmountChanged("5"))
        idleMainLooperUntil { initial()?.amount == "5" }
        store.dispatch(BalanceTransferStoreEvents.TransferRequested(Empty))

        idleMainLooperUntil { storedTransfers().isNotEmpty() }
        assertEquals(listOf("*806*0911234567*5.0#"), ShadowCarrierUssd.getRequests())
        // The row keeps the operator of the SIM the request named: none here (the line's own SIM was used).
        assertEquals(
            listOf(listOf("0911234567", 5, "RESPONSE", null, "You have sent 5.00 Birr to 0911234567. Your balance is 15.00 Birr")),
            storedTransfers(),
        )
        // The store empties once the transfer is over.
        idleMainLooperUntil { store.currentState.transferringState is Empty }
    }
}
