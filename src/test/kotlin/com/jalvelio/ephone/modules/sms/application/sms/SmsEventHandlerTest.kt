package com.jalvelio.ephone.modules.sms.application.sms

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import app.data.state.LoadEvent
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.testing.NoTranslations
import app.message.state.MessageContent
import app.sms.SmsChatFixture
import app.sms.flow.SmsState
import app.sms.model.ThreadDbModel
import app.sms.repository.SmsCategoryRepositoryImpl
import app.sms.repository.SmsThreadRepositoryImpl
import com.jalvelio.ephone.external.database.EPhoneDatabase
import device.sms.SmsMmsProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import redux.Store

// The SMS inbox: the threads stored in Room reach the store's state through SmsEventHandler (its
// thread repository, SmsThreadRepositoryImpl) and SmsReducer; a pin goes back into Room.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsEventHandlerTest {
    private lateinit var database: EPhoneDatabase
    private lateinit var store: Store<SmsState, SmsEvents>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        // Koin holds a localization store, as the app's does (no translations here).
        startKoin { androidContext(app); modules(module { single { LocalizationStore(LocalizationEffect(NoTranslations)) } }) }
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        database.threadRepository().saveAll(listOf(thread("device-1_7", "+251911000001", "See you at 5")))
        val handler = SmsEventHandler(
            SmsCategoryRepositoryImpl(database.smsStore()),
            SmsThreadRepositoryImpl(database.threadRepository(), database.contactPhoneDao()),
            database.smsRepository(),
            SmsChatFixture.LockSetting,
        )
        // SmsStore is this store plus the lock page's hook (LockPageStore from Koin).
        store = Store(SmsState(), SmsReducer, handler)
    }

    @After
    fun tearDown() {
        SmsChatFixture.settle(store, SmsThreadRepositoryImpl(database.threadRepository(), database.contactPhoneDao()))
        database.close()
        stopKoin()
    }

    private fun thread(id: String, address: String, snippet: String) = ThreadDbModel(
        id = id, platformId = 7L, isDeleted = false, snippet = snippet, totalMessageCount = 3, date = 1_700_000_000_000L,
        unreadCount = 1, isArchived = false, isPinned = false, isMuted = false, isBlocked = false, isLocked = false,
        isRead = false, recipientAddresses = listOf(address), deviceId = "device-1", updatedAt = 1L, composed = false,
        composedOn = 0L, draft = "", draftedOn = 0L,
    )

    // The handler's effects run on Main: let the main looper work until the condition holds.
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun observingTheThreadsListsTheStoredThreadsAndAPinIsSaved() {
        store.dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.ObserveRequested()))
        waitUntil { store.currentState.threadsState.threads.isNotEmpty() }

        val listed = store.currentState.threadsState.threads.single()
        assertEquals("device-1_7", listed.id)
        assertEquals("+251911000001", listed.profiles.head.address)
        assertEquals(MessageContent.TextContent("See you at 5"), listed.lastMessageContent)
        assertEquals(1, listed.unseenCount)

        store.dispatch(SmsEvents.ThreadEvents.PinEvents.Pinned(listOf("device-1_7")))
        waitUntil { database.threadRepository().findThread("device-1_7")?.isPinned == true }
        waitUntil { store.currentState.threadsState.threads.single().isPinned }
    }
}
