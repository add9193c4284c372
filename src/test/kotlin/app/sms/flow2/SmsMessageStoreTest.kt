package app.sms.flow2

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import androidx.room.Room
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityStore
import app.message.state.MessageContent
import app.sms.SmsMessageStatus
import app.sms.model.MessageDbModel
import app.sms.model.ThreadDbModel
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import device.sms.SmsMmsProvider
import java.lang.reflect.Proxy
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

// Opening a conversation (/sms) and deleting a selected message: the chat store from wellerex.smsModule loads the
// thread and its messages from Room, and deleting the selection removes the message from the SMS provider (the
// stand-in) and from the chat.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsMessageStoreTest {
    private lateinit var database: EPhoneDatabase
    private val app: Application get() = RuntimeEnvironment.getApplication()

    // The bank and translation ports are not reached on this path; any call to them fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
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

    private fun received(body: String, date: Long): MessageDbModel {
        val uri = app.contentResolver.insert(
            Telephony.Sms.Inbox.CONTENT_URI,
            ContentValues().apply { put("thread_id", 7L); put("address", "+251911000001"); put("body", body); put("date", date) },
        )!!
        val platformId = ContentUris.parseId(uri)
        return MessageDbModel(
            id = "device-1_$platformId", platformId = platformId, isDeleted = false, status = SmsMessageStatus.NONE,
            isRead = false, isSeen = false, subscriptionId = 1, subject = null, dateReceived = date, dateSent = date,
            threadId = "device-1_7", creator = "", person = null, type = Telephony.Sms.MESSAGE_TYPE_INBOX, body = body,
            address = "+251911000001", errorCode = null, isLocked = false, serviceCenter = null,
            isReplyPathPresent = false, protocol = null, deviceId = "device-1", updatedAt = date,
        )
    }

    @Test
    fun openingAThreadShowsItsMessagesAndDeletingTheSelectedOneRemovesIt() {
        val first = received("Are you coming?", 1_700_000_000_000L)
        val second = received("See you at 5", 1_700_000_060_000L)
        database.smsRepository().insertAll(listOf(first, second))
        database.threadRepository().saveAll(listOf(ThreadDbModel(
            id = "device-1_7", platformId = 7L, isDeleted = false, snippet = "See you at 5", totalMessageCount = 2,
            date = 1_700_000_060_000L, unreadCount = 2, isArchived = false, isPinned = false, isMuted = false,
            isBlocked = false, isLocked = false, isRead = false, recipientAddresses = listOf("+251911000001"),
            deviceId = "device-1", updatedAt = 1L, composed = false, composedOn = 0L, draft = "", draftedOn = 0L,
        )))
        val store = GlobalContext.get().get<SmsMessageStore>()

        store.dispatch(SmsMessageEvents.Opened("device-1_7", null))
        waitFor { store.currentState.takeIf { it.thread is Loaded && !it.isLoading && it.messages.size == 2 } }
        assertEquals(
            listOf("Are you coming?", "See you at 5"),
            store.currentState.messages.map { (it.content as MessageContent.TextContent).text },
        )

        store.dispatch(SmsMessageEvents.SelectionEvents.Selected(first.platformId!!))
        waitFor { store.currentState.selectedMessagePlatformIds.takeIf { it.isNotEmpty() } }
        store.dispatch(SmsMessageEvents.DeleteEvents.Confirmed)

        // The chat shows the other message only, the selection is cleared, and the provider keeps the other row.
        val left = waitFor { store.currentState.takeIf { it.messages.size == 1 && it.selectedMessagePlatformIds.isEmpty() } }
        assertEquals(second.platformId, left.messages.single().platformId)
        app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("_id"), null, null, "_id")!!.use {
            val ids = generateSequence { if (it.moveToNext()) it.getLong(0) else null }.toList()
            assertEquals(listOf(second.platformId), ids)
        }

        // Leaving the chat stops its observation of the thread before Koin stops.
        store.dispatch(SmsMessageEvents.UnloadThread())
        waitFor { store.currentState.takeIf { it.threadId !is Loaded } }
    }
}
