package app.ephone.features.telecom.renmelix.state

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.telecom.TelecomManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.balance_transfer.store.BalanceTransferStore
import app.ephone.balance_transfer.BalanceTransferRequestRepositoryImpl
import app.ephone.features.telecom.renmelix.presentation.composables.CallMeBackReceivedDialog
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEffects
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.TransferState
import app.ephone.testing.SettledMainLooper
import sk.UssdStep
import usecases2.MakeBalanceTransfer
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.features.telecom.renmelix.infrastructure.services.RenmeLixNotificationActionsService
import app.ussd.runner.GoalExecutor
import callstore.CallSessionStore
import android.provider.Settings
import app.contacts2.ContactProcessor
import app.data.SmsRequestHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.renmelix.CallMeBackMessage
import app.renmelix.CallMeBackRequestResult
import app.renmelix.CallMeBackSource
import app.sms.adapters.DefaultSmsConfigStore
import app.sms.adapters.SmsConfigService
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import optional.Empty
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import telecom.CarrierLine
import telecom.domain.TelecomOperatorUseCase

// A call-me-back request sent to the store (what MainActivity does for the "ephone.action.sendRenmeLix" intent), end
// to end: the store bound as di3.CallMeBackModule binds it finds the line's operator and its call-me-back config, runs
// the config's USSD goal with the number through the USSD runner, the carrier stand-in sends the request, the store
// completes with the carrier's answer, and the request is recorded in Room (BackupEventSyncer).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class CallMeBackRequestThroughCarrierTest {
    @get:Rule(order = -10)
    val settledLooper = SettledMainLooper()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val line = CarrierLine()

    @Before
    fun setUp() {
        // The SMS receiver reads the device's id when it is built (Robolectric has none).
        Settings.Secure.putString(line.context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        line.start(
            module {
                single<SmsRequestHandler> { line.runner }
                // The notification's tap opens the app.
                single(named("mainActivityIntent")) { Intent(Intent.ACTION_MAIN) }
                // The received call-me-back notification's call action places the call through the call store.
                single<GoalExecutor> { MakeCallStore(CallSessionStore(line.context, line.context.getSystemService(TelecomManager::class.java)!!)) }
                single<TelecomOperatorUseCase> { line.telecom }
                single<ContactProcessor> { line.database.contactProcessor() }
                // The received call-me-back dialog's "transfer balance" hands the number to the transfer dialog's store.
                single { BalanceTransferStore(BalanceTransferStoreEffects(BalanceTransferRequestRepositoryImpl(line.database.listProcessor()), MakeBalanceTransfer(line.runner, line.telecom))) }
                single {
                    SmsReceiveStore(
                        SmsReceiveHandler(line.context, SmsConfigService(DefaultSmsConfigStore()), line.database.smsRepository(), line.database.threadRepository())
                    )
                }
            },
            di3.CallMeBackModule,
        )
    }

    @After
    fun tearDown() {
        line.stop()
    }

    private fun storedRequests(): List<List<Any?>> =
        line.database.openHelper.readableDatabase
            .query("SELECT source, forNumber, responseText, unsupportedNetworkOperatorId, failure FROM RenmeLixRequestDBModel")
            .use { row ->
                buildList {
                    while (row.moveToNext()) add(listOf(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4)))
                }
            }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun aRequestFromTheAppIsSentThroughTheCarrierAndCompletes() {
        val store = GlobalContext.get().get<CallMeBackStore>()
        val outcome = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) {
            store.eventFlow.first { it is CallMeBackStoreEvents.SendEvents.Completed || it is CallMeBackStoreEvents.SendEvents.Failed }
        }

        store.dispatch(CallMeBackStoreEvents.SendEvents.Requested("0911234567", CallMeBackSource.INTENT_FIRED))

        line.idleMainLooperUntil { outcome.isCompleted }
        assertEquals(
            CallMeBackStoreEvents.SendEvents.Completed(CallMeBackRequestResult("Dear customer,your operation is successful. Thank you.")),
            outcome.getCompleted(),
        )
        assertEquals(listOf("*807*0911234567#"), ShadowCarrierUssd.getRequests())
        assertEquals(listOf("0911234567"), ShadowCarrierUssd.getCallMeBackRequests())
        // The request is recorded as a success (no failure code), and nothing is left pending in the store.
        line.idleMainLooperUntil { storedRequests().isNotEmpty() }
        assertEquals(
            listOf(listOf("INTENT_FIRED", "0911234567", "Dear customer,your operation is successful. Thank you.", null, null)),
            storedRequests(),
        )
        line.idleMainLooperUntil { store.currentState.requestingInfo is Empty }
    }

    // A call-me-back received (the store's CallMeBackReceived) posts its notification; the notification's "call" action
    // names RenmeLixNotificationActionsService, which the manifest declares, and the service calls the number back.
    @Test
    fun theReceivedCallMeBacksNotificationCallsTheNumberBack() {
        val store = GlobalContext.get().get<CallMeBackStore>()
        store.dispatch(CallMeBackStoreEvents.CallMeBackReceived(CallMeBackMessage("0911234567", null, Instant.fromEpochMilliseconds(0)), defaultSms = true))
        val notifications = shadowOf(line.context.getSystemService(NotificationManager::class.java))
        line.idleMainLooperUntil { notifications.getNotification(456) != null }

        val tap = shadowOf(notifications.getNotification(456).actions.first().actionIntent).savedIntent
        assertNotNull(line.context.packageManager.resolveService(tap, 0))
        val service = Robolectric.buildService(RenmeLixNotificationActionsService::class.java, tap).create().startCommand(0, 1)

        val telecom = shadowOf(line.context.getSystemService(TelecomManager::class.java))
        line.idleMainLooperUntil { telecom.allOutgoingCalls.isNotEmpty() }
        assertEquals("0911234567", telecom.onlyOutgoingCall.address.schemeSpecificPart)
        service.destroy()
    }

    // The received call-me-back's dialog, as MainScreenContent draws it: "transfer balance" closes it and opens the
    // transfer dialog for the sender's number; on the next one, "call" closes it and calls the sender back.
    @Test
    fun theReceivedCallMeBacksDialogTransfersOrCallsBack() {
        val store = GlobalContext.get().get<CallMeBackStore>()
        val transfer = GlobalContext.get().get<BalanceTransferStore>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { KoinContext { CallMeBackReceivedDialog.Stateful() } }
        fun received() {
            store.dispatch(CallMeBackStoreEvents.CallMeBackReceived(CallMeBackMessage("0911234567", null, Instant.fromEpochMilliseconds(0)), defaultSms = true))
            compose.waitUntil(10_000) { compose.onAllNodesWithText("app.call").fetchSemanticsNodes().isNotEmpty() }
        }

        received()
        compose.onNodeWithText("app.tele.transfer_balance").performClick()
        compose.waitUntil(10_000) { store.currentState.receivedCallMeBackShowingState is Empty && (transfer.currentState.transferringState as? Loaded)?.value is TransferState.Initial }
        val initial = (transfer.currentState.transferringState as Loaded).value as TransferState.Initial
        assertEquals("0911234567" to UssdStep.CALL_ME_BACK_REQUEST, initial.forNumber to initial.source)
        compose.onNodeWithText("app.tele.transfer_balance").assertDoesNotExist()

        received()
        compose.onNodeWithText("app.call").performClick()
        val telecom = shadowOf(line.context.getSystemService(TelecomManager::class.java))
        line.idleMainLooperUntil { telecom.allOutgoingCalls.isNotEmpty() }
        assertEquals("0911234567", telecom.onlyOutgoingCall.address.schemeSpecificPart)
        compose.onNodeWithText("app.call").assertDoesNotExist()
    }
}
