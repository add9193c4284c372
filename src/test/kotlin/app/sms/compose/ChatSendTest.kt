package app.sms.compose

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.State
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.app
import app.sms.SmsChatFixture.waitFor
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.PelviVioStoreEventProcessor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sendsms.SendSmsStore

// The chat (/sms): a user opens a conversation, types a reply and taps send. The chat store of wellerex.smsModule loads
// the thread; the bottom bar's send (sendSmsSuspendLambda) clears the composer and hands the text, to the thread's
// recipient in that thread, to the send store, whose effects give it to the radio (SmsManager; Robolectric records it).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSendTest {
    @Before
    fun setUp() = SmsChatFixture.start()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun openingAConversationAndSendingAReplyHandsItToTheRadio() = runBlocking {
        SmsChatFixture.seedConversation()
        val koin = GlobalContext.get()
        val simStore = koin.get<SimSubscriptionsStore>()
        SmsChatFixture.oneSim(simStore)
        val simSwitcher = SimSubscriptionSwitcherStore(simStore)
        waitFor { simSwitcher.subscriptions.takeIf { it.isNotEmpty() } }
        val store = koin.get<SmsMessageStore>()
        val sendStore = koin.get<SendSmsStore>()
        val chatState = object : State<SmsMessageState> {
            override val value: SmsMessageState get() = store.currentState
        }

        // Open the conversation and type a reply.
        store.dispatch(SmsMessageEvents.Opened("device-1_7", null))
        waitFor { store.currentState.takeIf { it.thread is Loaded && !it.isLoading && it.messages.size == 1 } }
        store.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged("On my way"))
        waitFor { store.currentState.takeIf { it.composedText == "On my way" } }

        // Tap send.
        val answer = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            sendStore.eventFlow.first { it is SendSmsEvents.SendSucceeded || it is SendSmsEvents.SendFailed }
        }
        val recipients = store.currentState.thread.orNull()!!.profiles.map { it.address }
        sendSmsSuspendLambda(recipients, simSwitcher, store,
            koin.get<PelviVioStoreEventProcessor>(), sendStore, chatState)

        // The composer is cleared, and the radio gets the reply for the thread's recipient.
        waitFor { store.currentState.takeIf { it.composedText.isEmpty() } }
        val sent = waitFor { SmsChatFixture.radio().lastSentMultipartTextMessageParams }
        assertEquals("+251911000001", sent.destinationAddress)
        assertEquals("On my way", sent.parts.joinToString(""))

        // The radio reports it sent, as the platform does through the message's sent intent: the send completes.
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents.single()).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assert(withTimeout(10_000) { answer.await() } is SendSmsEvents.SendSucceeded)

        // The sent reply is saved in the provider's thread as complete (the send's own follow-up work, awaited so that
        // it ends before the database closes).
        waitFor { SmsChatFixture.completeSentRow("On my way") }

        // Leaving the chat stops its observation of the thread before Koin stops.
        store.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { store.currentState.takeIf { it.threadId !is Loaded } }
        Unit
    }

    // Scheduled sending: a reply given a day and time (what the schedule panel's pickers and its button send) goes to
    // WorkManager, not to the radio; when its time comes, ScheduleSmsProcessor sends it over the SIM it was written on.
    @Test
    fun aScheduledReplyIsSentWhenItsTimeComes() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        SmsChatFixture.seedConversation()
        val koin = GlobalContext.get()
        val simStore = koin.get<SimSubscriptionsStore>()
        SmsChatFixture.oneSim(simStore)
        val simSwitcher = SimSubscriptionSwitcherStore(simStore)
        waitFor { simSwitcher.subscriptions.takeIf { it.isNotEmpty() } }
        val store = koin.get<SmsMessageStore>()
        val chatState = object : State<SmsMessageState> {
            override val value: SmsMessageState get() = store.currentState
        }
        store.dispatch(SmsMessageEvents.Opened("device-1_7", null))
        waitFor { store.currentState.takeIf { it.thread is Loaded && !it.isLoading } }
        store.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged("Happy birthday"))
        store.dispatch(SmsMessageEvents.ScheduleEvents.SetTempDate(Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY)))
        store.dispatch(SmsMessageEvents.ScheduleEvents.SetTempTime(java.time.LocalTime.of(9, 0)))
        store.dispatch(SmsMessageEvents.ScheduleEvents.RegisterSchedule)
        val at = waitFor { store.currentState.schedule.orNull()?.takeIf { it.scheduled && store.currentState.composedText.isNotEmpty() }?.futureTime }

        sendSmsSuspendLambda(store.currentState.thread.orNull()!!.profiles.map { it.address }, simSwitcher, store,
            koin.get<PelviVioStoreEventProcessor>(), koin.get<SendSmsStore>(), chatState)
        val work = WorkManager.getInstance(app)
        val id = waitFor { work.getWorkInfosForUniqueWork("sms_schedule_${at.toEpochMilliseconds()}").get().singleOrNull()?.id }
        assertNull(SmsChatFixture.radio().lastSentMultipartTextMessageParams)

        // Its time comes: the work sends it; the radio reports it sent, and the work succeeds.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(id)
        val sent = waitFor { SmsChatFixture.radio().lastSentMultipartTextMessageParams }
        assertEquals("+251911000001", sent.destinationAddress)
        assertEquals("Happy birthday", sent.parts.joinToString(""))
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents.single()).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        waitFor { work.getWorkInfoById(id).get()?.state?.takeIf { it == WorkInfo.State.SUCCEEDED } }
        waitFor { SmsChatFixture.completeSentRow("Happy birthday") }

        store.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { store.currentState.takeIf { it.threadId !is Loaded } }
        Unit
    }
}
