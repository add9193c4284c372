package smssync

import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import androidx.room.Room
import app.data.state.LoadEvent
import app.message.state.MessageContent
import app.sms.SmsChatFixture
import app.sms.dao.SmsRepository
import app.sms.dao.ThreadRepository
import app.sms.flow.SmsState
import app.sms.repository.SmsCategoryRepositoryImpl
import app.sms.repository.SmsThreadRepositoryImpl
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.jalvelio.ephone.modules.sms.application.sms.SmsEventHandler
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsReducer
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
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import redux.Store
import wellerex.smsModule

// SMS platform sync (AppPlatformSyncManager's first job): a message in the device's SMS provider (the stand-in) is
// copied into Room by the message and thread sync managers of wellerex.smsModule, and the thread reaches the SMS
// inbox's conversation list (SmsEventHandler over SmsThreadRepositoryImpl).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsPlatformSyncTest {
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(smsModule, module {
                single<ThreadRepository> { database.threadRepository() }
                single<SmsRepository> { database.smsRepository() }
            })
        }
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun anSmsOnTheDeviceReachesTheConversationList() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, ContentValues().apply {
            put("thread_id", 7L); put("address", "+251911000001"); put("body", "See you at 5")
            put("date", 1_700_000_000_000L); put("type", Telephony.Sms.MESSAGE_TYPE_INBOX)
        })
        val koin = KoinJavaComponent.getKoin()
        // As StartFirstSyncJob: messages first, then threads.
        koin.get<SmsMessagePlatformSyncManager>().subscribeToPlatformChangesAndSync()
        koin.get<SmsThreadPlatformSyncManager>().subscribeToPlatformChangesAndSync()
        waitUntil { database.threadRepository().findThread("device-1_7") != null }
        waitUntil { database.smsRepository().getMessages(false).isNotEmpty() }
        val message = database.smsRepository().getMessages(false).single()
        assertEquals("device-1_7", message.threadId)
        assertEquals("See you at 5", message.body)

        val store = Store(SmsState(), SmsReducer, SmsEventHandler(
            SmsCategoryRepositoryImpl(database.smsStore()),
            SmsThreadRepositoryImpl(database.threadRepository(), database.contactPhoneDao()),
            database.smsRepository(),
            SmsChatFixture.LockSetting,
        ))
        store.dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.ObserveRequested()))
        waitUntil { store.currentState.threadsState.threads.isNotEmpty() }
        val listed = store.currentState.threadsState.threads.single()
        assertEquals("device-1_7", listed.id)
        assertEquals("+251911000001", listed.profiles.head.address)
        assertEquals(MessageContent.TextContent("See you at 5"), listed.lastMessageContent)
        assertEquals(1, listed.unseenCount)
        SmsChatFixture.settle(store, SmsThreadRepositoryImpl(database.threadRepository(), database.contactPhoneDao()))
    }
}
