package app.sms.compose

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.runtime.State
import androidx.room.Room
import app.contacts.db.ContactWithRelationDao
import app.contacts.save.ContactRepositoryImpl
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.sms.SmsMessageStatus
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore
import app.sms.model.MessageDbModel
import app.sms.model.ThreadDbModel
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import device.sms.SmsMmsProvider
import drataVik.PelviVioStoreEventProcessor
import eltador.CallLogEntityStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import sendsms.SendSmsStore
import telephony.sim.SimSubscriptionServiceImpl

// The chat (/sms): a user opens a conversation, types a reply and taps send. The chat store of wellerex.smsModule loads
// the thread; the bottom bar's send (sendSmsSuspendLambda) clears the composer and hands the text, to the thread's
// recipient in that thread, to the send store, whose effects give it to the radio (SmsManager; Robolectric records it).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSendTest {
    private lateinit var database: EPhoneDatabase
    private val app: Application get() = RuntimeEnvironment.getApplication()

    // The bank, translation and contact ports are not reached on this path; any call to them fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private class NoContacts : ContactWithRelationDao {
        override fun getAllContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
        override fun observeContacts() = MutableStateFlow(listOf<app.contact.db.ContactWithRelationsDBModel>())
        override fun getContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
    }

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        // Opening marks the thread read through AppStoreContext, whose middleware logs to Facebook app events.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(
                module {
                    single { AppEventsLogger.newLogger(app) }
                    single { database.threadRepository() }
                    single { database.smsRepository() }
                    single { database.contactPhoneDao() }
                    single { BankEntityStore(BankEntityEffects(unused(), unused())) }
                    single<translation.TranslationRepository> { unused() }
                    single { ContactEntityStore(ContactRepositoryImpl(NoContacts())) }
                    single { CallLogEntityStore(CallLogsRepositoryImpl(database.syncSink(), app)) }
                    single { SimSubscriptionsStore(SimSubscriptionsEffect(SimSubscriptionServiceImpl(get()))) }
                },
                wellerex.smsModule,
            )
        }
    }

    @After
    fun tearDown() {
        // The database stays open: the chat store's Room observers are still being removed on Dispatchers.IO, and
        // on a closed database that fails in a later test.
        stopKoin()
    }

    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value() ?: throw AssertionError("timed out")
    }

    @Test
    fun openingAConversationAndSendingAReplyHandsItToTheRadio() = runBlocking {
        val uri = app.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, ContentValues().apply {
            put("thread_id", 7L); put("address", "+251911000001"); put("body", "Are you coming?"); put("date", 1_700_000_000_000L)
        })!!
        val platformId = ContentUris.parseId(uri)
        database.smsRepository().insertAll(listOf(MessageDbModel(
            id = "device-1_$platformId", platformId = platformId, isDeleted = false, status = SmsMessageStatus.NONE,
            isRead = false, isSeen = false, subscriptionId = 1, subject = null, dateReceived = 1_700_000_000_000L,
            dateSent = 1_700_000_000_000L, threadId = "device-1_7", creator = "", person = null,
            type = Telephony.Sms.MESSAGE_TYPE_INBOX, body = "Are you coming?", address = "+251911000001", errorCode = null,
            isLocked = false, serviceCenter = null, isReplyPathPresent = false, protocol = null, deviceId = "device-1",
            updatedAt = 1_700_000_000_000L,
        )))
        database.threadRepository().saveAll(listOf(ThreadDbModel(
            id = "device-1_7", platformId = 7L, isDeleted = false, snippet = "Are you coming?", totalMessageCount = 1,
            date = 1_700_000_000_000L, unreadCount = 1, isArchived = false, isPinned = false, isMuted = false,
            isBlocked = false, isLocked = false, isRead = false, recipientAddresses = listOf("+251911000001"),
            deviceId = "device-1", updatedAt = 1L, composed = false, composedOn = 0L, draft = "", draftedOn = 0L,
        )))
        val koin = GlobalContext.get()
        // One SIM in the phone (subscription 1), loaded into the SIM store as the app does.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("SIM 1").setIccId("8925100000000000001")
                .setCountryIso("et").setCarrierName("Carrier").buildSubscriptionInfo(),
        ))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        val simStore = koin.get<SimSubscriptionsStore>()
        simStore.dispatch(SimSubscriptionsEvent.LoadRequested)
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
        val sms = shadowOf(app.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1))
        val sent = waitFor { sms.lastSentMultipartTextMessageParams }
        assertEquals("+251911000001", sent.destinationAddress)
        assertEquals("On my way", sent.parts.joinToString(""))

        // The radio reports it sent, as the platform does through the message's sent intent: the send completes.
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents.single()).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assert(withTimeout(10_000) { answer.await() } is SendSmsEvents.SendSucceeded)

        // The sent reply is saved in the provider's thread as complete (the send's own follow-up work, awaited so that
        // it ends before the database closes).
        waitFor {
            app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("thread_id", "status"), "body=? AND type=?",
                arrayOf("On my way", Telephony.Sms.MESSAGE_TYPE_SENT.toString()), null)!!.use {
                if (it.moveToFirst() && it.getInt(1) == Telephony.Sms.STATUS_COMPLETE) it.getLong(0) else null
            }
        }

        // Leaving the chat stops its observation of the thread before Koin stops.
        store.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { store.currentState.takeIf { it.threadId !is Loaded } }
        Unit
    }
}
