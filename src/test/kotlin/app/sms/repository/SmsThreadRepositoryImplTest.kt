package app.sms.repository

import android.app.Application
import android.content.ContentValues
import android.provider.Settings
import android.provider.Telephony
import androidx.room.Room
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import app.sms.model.ThreadDbModel
import com.jalvelio.ephone.external.database.EPhoneDatabase
import device.sms.SmsMmsProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import result.Result

// Opening a thread marks it read: its messages in the SMS provider (the stand-in) become read and seen, and the
// thread in Room is read with no unseen messages, and still listed.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsThreadRepositoryImplTest {
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        // The repository reaches the provider through AppStoreContext, whose middleware logs to Facebook app events.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        startKoin {
            androidContext(app)
            modules(module { single { AppEventsLogger.newLogger(app) } })
        }
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    private fun unread(threadId: Long, body: String) = RuntimeEnvironment.getApplication().contentResolver.insert(
        Telephony.Sms.Inbox.CONTENT_URI,
        ContentValues().apply { put("thread_id", threadId); put("address", "+251911000001"); put("body", body) },
    )

    @Test
    fun openingAThreadMarksItsMessagesAndTheThreadRead() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        unread(7, "Are you coming?")
        unread(7, "See you at 5")
        unread(8, "Another thread")
        database.threadRepository().saveAll(listOf(ThreadDbModel(
            id = "device-1_7", platformId = 7L, isDeleted = false, snippet = "See you at 5", totalMessageCount = 2,
            date = 1_700_000_000_000L, unreadCount = 2, isArchived = false, isPinned = false, isMuted = false,
            isBlocked = false, isLocked = false, isRead = false, recipientAddresses = listOf("+251911000001"),
            deviceId = "device-1", updatedAt = 1L, composed = false, composedOn = 0L, draft = "", draftedOn = 0L,
        )))
        val repository = SmsThreadRepositoryImpl(database.threadRepository(), database.contactPhoneDao())

        assertEquals(Result.Success(Unit), repository.markMessagesInThreadAsRead("device-1_7"))

        app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("thread_id", "read", "seen"), null, null, "_id")!!.use {
            val rows = generateSequence { if (it.moveToNext()) Triple(it.getLong(0), it.getInt(1), it.getInt(2)) else null }.toList()
            assertEquals(listOf(Triple(7L, 1, 1), Triple(7L, 1, 1), Triple(8L, 0, 0)), rows)
        }
        val thread = database.threadRepository().findThread("device-1_7")!!
        assertTrue(thread.isRead)
        assertEquals(0, thread.unreadCount)
    }
}
