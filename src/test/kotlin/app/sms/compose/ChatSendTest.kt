package app.sms.compose

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.testing.SettledMainLooper
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.app
import app.sms.SmsChatFixture.waitFor
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore
import com.google.android.material.R
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.ComposeStoreEventProcessor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sendsms.SendSmsStore
import app.ephone.testing.MainLooperTestDispatcher

// The chat (/sms): a user opens a conversation, types a reply and taps send. The chat store of wellerex.smsModule loads
// the thread; the bottom bar's send (sendSmsSuspendLambda) clears the composer and hands the text, to the thread's
// recipient in that thread, to the send store, whose effects give it to the radio (SmsManager; Robolectric records it).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSendTest {
    // Outermost: runs what Compose left on the main looper once the test is done (see SettledMainLooper).
    @get:Rule(order = -10)
    val settled = SettledMainLooper()

    // Effects and recomposer on the main looper, as in the app (see SmsRoutesTest).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    @Before
    fun setUp() = SmsChatFixture.start()

    @After
    fun tearDown() {
        SmsChatFixture.stop()
    }

    // The seeded conversation on one SIM, opened in the chat store once its message is loaded; with the SIM switcher and
    // the chat's state that the send reads.
    private suspend fun openConversation(): Triple<SmsMessageStore, SimSubscriptionSwitcherStore, State<SmsMessageState>> {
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
        waitFor { store.currentState.takeIf { it.thread is Loaded && !it.isLoading && it.messages.size == 1 } }
        return Triple(store, simSwitcher, chatState)
    }

    @Test
    fun openingAConversationAndSendingAReplyHandsItToTheRadio() = runBlocking {
        val koin = GlobalContext.get()
        val (store, simSwitcher, chatState) = openConversation()
        val sendStore = koin.get<SendSmsStore>()

        // Type a reply.
        store.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged("On my way"))
        waitFor { store.currentState.takeIf { it.composedText == "On my way" } }

        // Tap send.
        val answer = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            sendStore.eventFlow.first { it is SendSmsEvents.SendSucceeded || it is SendSmsEvents.SendFailed }
        }
        val recipients = store.currentState.thread.orNull()!!.profiles.map { it.address }
        sendSmsSuspendLambda(recipients, simSwitcher, store,
            koin.get<ComposeStoreEventProcessor>(), sendStore, chatState)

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

    // Scheduled sending: in the chat's schedule panel the user taps the day, picks the day after tomorrow in the date
    // picker, taps the time and takes the time picker's 12:00 AM, and sets the schedule; the reply then goes to
    // WorkManager, not to the radio; when its time comes, ScheduleSmsProcessor sends it over the SIM it was written on.
    @Test
    fun aScheduledReplyIsSentWhenItsTimeComes() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val koin = GlobalContext.get()
        val (store, simSwitcher, chatState) = openConversation()
        store.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged("Happy birthday"))
        val addresses = store.currentState.thread.orNull()!!.profiles.map { it.address }

        // The panel's buttons: the day, the time, set. The calendar's days are UTC midnights (two days on, so that
        // the day read in any time zone is still to come).
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The page goes once the schedule is set (or the test fails): no dialog or composition of it outlives it.
        val at = try {
            page.get().setContent { KoinContext { SchedulePicker(addresses) } }
            val buttons = compose.onAllNodes(hasClickAction())
            buttons[0].performClick()
            val day = Clock.System.todayIn(TimeZone.UTC).plus(2, DateTimeUnit.DAY).atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
            shown(page.get(), "sms_schedule_date_picker").run { tapDay(this, day); requireViewById<View>(R.id.confirm_button).performClick() }
            compose.waitUntil(10_000) { store.currentState.schedule.orNull()?.futureTime != null }
            // The time picker's OK is tapped as soon as the picker shows, before its first layout: under Robolectric's
            // legacy graphics that layout takes a minute (its AM/PM buttons' outlines are java.awt Area operations).
            var tapped = false
            page.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    if (f.tag == "sms_schedule_time_picker") tapped = (f as DialogFragment).requireDialog()
                        .requireViewById<View>(R.id.material_timepicker_ok_button).performClick()
                }
            }, false)
            buttons[1].performClick()
            waitFor { compose.waitForIdle(); store.currentState.schedule.orNull()?.takeIf { tapped && !it.showTimePickerDialog } }
            buttons[2].performClick()
            waitFor { store.currentState.schedule.orNull()?.takeIf { it.scheduled }?.futureTime }
        } finally {
            page.pause().stop().destroy()
        }

        sendSmsSuspendLambda(addresses, simSwitcher, store,
            koin.get<ComposeStoreEventProcessor>(), koin.get<SendSmsStore>(), chatState)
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

    // The dialog the panel showed as fragment [tag], once the main looper has run its showing.
    private fun shown(page: AppCompatActivity, tag: String): View =
        waitFor { compose.waitForIdle(); page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }
            .requireDialog().window!!.decorView

    // Taps [day] in the date picker's month grids, turning to the next month when it is not among them.
    private fun tapDay(root: View, day: Long) {
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())
        val (grid, at) = root.all().filterIsInstance<AdapterView<*>>()
            .firstNotNullOfOrNull { g -> (0 until g.count).firstOrNull { g.getItemAtPosition(it) == day }?.let { g to it } }
            ?: return root.requireViewById<View>(R.id.month_navigation_next).performClick().let {
                shadowOf(Looper.getMainLooper()).runToEndOfTasks(); tapDay(root, day)
            }
        grid.performItemClick(grid.getChildAt(at - grid.firstVisiblePosition), at, grid.getItemIdAtPosition(at))
    }
}
