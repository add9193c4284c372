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
import app.sms.SmsChatFixture
import app.sms.SmsChatFixture.waitFor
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
    private val database: EPhoneDatabase get() = SmsChatFixture.database
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = SmsChatFixture.start()

    @After
    fun tearDown() {
        // The database stays open: the chat store's Room observers are still being removed on Dispatchers.IO, and
        // on a closed database that fails in a later test.
        SmsChatFixture.stop()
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
