package app.ephone.defaultsms.store.sendSms

import analytics.EventFlowSource
import analytics2.LogEventCommand
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.room.Room
import app.sms.dao.ThreadRepository
import com.jalvelio.ephone.external.database.EPhoneDatabase
import device.sms.SmsMmsProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import sendsms.SendSmsStore
import sms.SendSmsRequest

// Sending an SMS again: ReSendRequested goes through SendSmsEffects to the SmsManager (Robolectric records it) and
// marks the stored message pending in the SMS provider (the stand-in); the radio's "sent" answer, through
// SmsResultReceiver and ReceiptNotifier, marks it complete. (A first send, SmsHandler.send, splits the text with
// SmsManager.divideMessage, which needs the platform's SMS service: Robolectric has none.) The store's request and
// success reach analytics through unnamed.defaultSmsModule's source (SendSmsFlows).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendSmsEffectsTest {
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // A phone that can send SMS.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        // One provider answers both authorities (messages and their threads).
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(module { single<ThreadRepository> { database.threadRepository() } }, unnamed.defaultSmsModule)
        }
    }

    @After
    fun tearDown() {
        database.close()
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

    private fun status(id: Long): Int? =
        RuntimeEnvironment.getApplication().contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("status"), "_id=?",
            arrayOf(id.toString()), null)!!.use { if (it.moveToFirst()) it.getInt(0) else null }

    @Test
    fun aFailedMessageIsSentAgainAndMarkedCompleteWhenTheRadioReportsItSent() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val failed = app.contentResolver.insert(Telephony.Sms.Sent.CONTENT_URI, ContentValues().apply {
            put("address", "+251911000002"); put("body", "See you at 5"); put("status", Telephony.Sms.STATUS_FAILED)
        })!!.lastPathSegment!!.toLong()
        val store = SendSmsStore(SendSmsEffects(app, database.threadRepository()))
        val answer = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            store.eventFlow.first { it is SendSmsEvents.ReSendSucceeded || it is SendSmsEvents.ReSendFailed }
        }
        loadKoinModules(module { single { store } })
        val source = GlobalContext.get().get<EventFlowSource>(named("app.ephone.defaultsms.store.sendSms.SendSmsStoreEventProcessor"))
        val subscribers = (store.eventFlow as MutableSharedFlow<SendSmsEvents>).subscriptionCount
        val before = subscribers.value
        val logged = async(Dispatchers.Default) { source.getEventFlow().map { (it as LogEventCommand).eventInfo.name }.take(2).toList() }
        // Every one of its nine flows listens before the request.
        withTimeout(10_000) { subscribers.first { it >= before + 9 } }

        store.dispatch(SendSmsEvents.ReSendRequested(failed, "+251911000002",
            SendSmsRequest("See you at 5", listOf("+251911000002"), Empty, Empty)))

        assertEquals(SendSmsEvents.ReSendSucceeded(failed), withTimeout(10_000) { answer.await() })
        assertEquals(listOf("SMSSendRequested", "SMSSendSucceeded"), withTimeout(10_000) { logged.await() })
        // The radio got the text, and the stored message waits for its answer (pending).
        val sent = shadowOf(app.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("+251911000002", sent.destinationAddress)
        assertEquals("See you at 5", sent.text)
        assertEquals(Telephony.Sms.STATUS_PENDING, status(failed))

        // The radio reports it sent, as the platform does through the message's sent intent.
        app.sendOrderedBroadcast(shadowOf(sent.sentIntent).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        waitFor { status(failed)?.takeIf { it == Telephony.Sms.STATUS_COMPLETE } }
        Unit
    }
}
