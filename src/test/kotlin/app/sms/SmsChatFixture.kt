package app.sms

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
import androidx.room.Room
import app.data.state.LoadEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.sms.flow2.SmsMessageStore
import app.contacts.db.ContactWithRelationDao
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.navigation.state.NavigationStore
import app.contacts.save.ContactRepositoryImpl
import app.ephone.banking.core.state.BankEntityEffects
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.sms.model.MessageDbModel
import app.sms.model.ThreadDbModel
import calllogs.infrastructure.CallLogsRepositoryImpl
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalvelio.ephone.external.database.EPhoneDatabase
import device.sms.SmsMmsProvider
import eltador.CallLogEntityStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import app.ephone.testing.SettledPermissionChecks
import app.sms.adapters.SmsSettingServiceImpl
import app.sms.flow.SmsState
import app.sms.ports.LockSmsRepository
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import redux.FunctionMiddleware
import redux.Store
import repository.ThreadFeatureApi

/**
 * The chat's common ground for the SMS tests: the device's SMS provider (stand-in), an in-memory Room database, Koin
 * with wellerex.smsModule and the stores the chat reaches, one conversation ("device-1_7", one received message from
 * +251911000001) and the phone's one SIM (subscription 1). The database is left open after the test: the chat store's
 * Room observers are still being removed on Dispatchers.IO, and on a closed database that fails in a later test.
 * A test ends with [stop], not stopKoin().
 */
object SmsChatFixture {
    val app: Application get() = RuntimeEnvironment.getApplication()
    lateinit var database: EPhoneDatabase

    // The bank, translation and call ports are not reached on these paths; any call to them fails the test.
    inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    private class NoContacts : ContactWithRelationDao {
        override fun getAllContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
        override fun observeContacts() = MutableStateFlow(listOf<app.contact.db.ContactWithRelationsDBModel>())
        override fun getContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
    }

    /**
     * smsModule's SMS lock setting (SmsSettingServiceImpl), its reads counted: the inbox store (SmsStore) reads it on
     * Dispatchers.IO for each load of its threads, and it looks the application up in Koin.
     */
    object LockSetting : LockSmsRepository {
        private val setting = SmsSettingServiceImpl()
        val asked = AtomicInteger()
        val answered = AtomicInteger()

        override suspend fun getLockSmsSetting(): Boolean {
            asked.incrementAndGet()
            try {
                return setting.getLockSmsSetting()
            } finally {
                answered.incrementAndGet()
            }
        }

        override suspend fun setLockSmsSetting(lock: Boolean) = setting.setLockSmsSetting(lock)
    }

    /**
     * Waits until [store] (the inbox) lists the threads as [threads] has them in Room, so that no load of them is on its
     * way, and every read of the lock setting that its loads asked for is done. A Refreshed load marks the point: the
     * store starts an event's middlewares after those of the events before it.
     */
    fun settle(store: Store<SmsState, SmsEvents>, threads: ThreadFeatureApi) {
        waitFor { true.takeIf { store.currentState.threadsState.threads == runBlocking { threads.observeThreads().first() } } }
        val marked = AtomicBoolean()
        val mark = FunctionMiddleware<SmsState, SmsEvents> { if ((it as? SmsEvents.ThreadEvents.DataLoadEvents)?.value is LoadEvent.Refreshed) marked.set(true) }
        store.addMiddleware(mark)
        store.dispatch(SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.Refreshed()))
        waitFor { true.takeIf { marked.get() && LockSetting.asked.get() == LockSetting.answered.get() } }
        store.removeMiddleware(mark)
    }

    private var askedBefore = 0
    private var permissionChecks: SettledPermissionChecks? = null

    /** The end of a test: the pages' permission checks and the inbox store (if it has loaded its threads) settled, then
     *  Koin stopped. */
    fun stop() {
        val koin = org.koin.core.context.GlobalContext.get()
        permissionChecks?.settle()
        if (LockSetting.asked.get() > askedBefore) settle(koin.get<SmsStore>(), koin.get())
        stopKoin()
    }

    fun start(vararg more: Module) {
        askedBefore = LockSetting.asked.get()
        permissionChecks = SettledPermissionChecks()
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
                    single { SimSubscriptionsStore(SimSubscriptionsEffect(telephony.sim.SimSubscriptionServiceImpl(get()))) }
                },
                wellerex.smsModule,
                module { single<LockSmsRepository> { LockSetting } },
                *more,
            )
        }
    }

    /** What the chat page reaches besides smsModule: the lock page's store (the thread list's SmsStore hooks into it
     *  when built), navigation, the categories' DAO and the call store (the thread's call button is not tapped). */
    fun pageModules(): Array<Module> = arrayOf(lock.LockNavigator.module, module {
        single { NavigationStore() }
        single { database.smsStore() }
        single { MakeCallStore(unused()) }
    })

    /** The conversation with [recipients]: a received message ([body], from the first) in the device's provider and in
     *  Room, and its thread row. */
    suspend fun seedConversation(body: String = "Are you coming?", recipients: List<String> = listOf("+251911000001")) {
        val uri = app.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, ContentValues().apply {
            put("thread_id", 7L); put("address", recipients.first()); put("body", body); put("date", 1_700_000_000_000L)
        })!!
        val platformId = ContentUris.parseId(uri)
        database.smsRepository().insertAll(listOf(MessageDbModel(
            id = "device-1_$platformId", platformId = platformId, isDeleted = false, status = SmsMessageStatus.NONE,
            isRead = false, isSeen = false, subscriptionId = 1, subject = null, dateReceived = 1_700_000_000_000L,
            dateSent = 1_700_000_000_000L, threadId = "device-1_7", creator = "", person = null,
            type = Telephony.Sms.MESSAGE_TYPE_INBOX, body = body, address = recipients.first(), errorCode = null,
            isLocked = false, serviceCenter = null, isReplyPathPresent = false, protocol = null, deviceId = "device-1",
            updatedAt = 1_700_000_000_000L,
        )))
        database.threadRepository().saveAll(listOf(ThreadDbModel(
            id = "device-1_7", platformId = 7L, isDeleted = false, snippet = body, totalMessageCount = 1,
            date = 1_700_000_000_000L, unreadCount = 1, isArchived = false, isPinned = false, isMuted = false,
            isBlocked = false, isLocked = false, isRead = false, recipientAddresses = recipients,
            deviceId = "device-1", updatedAt = 1L, composed = false, composedOn = 0L, draft = "", draftedOn = 0L,
        )))
    }

    /** One SIM in the phone (subscription 1), loaded into the SIM store as the app does. */
    fun oneSim(simStore: SimSubscriptionsStore) {
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("SIM 1").setIccId("8925100000000000001")
                .setCountryIso("et").setCarrierName("Carrier").buildSubscriptionInfo(),
        ))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        simStore.dispatch(SimSubscriptionsEvent.LoadRequested)
    }

    /** The radio of subscription 1 as Robolectric records it. */
    fun radio(): ShadowSmsManager = shadowOf(app.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1))

    /** The sent row of [body] (to [address], if given) in the device's provider once its send is complete (the send's
     *  own follow-up). */
    fun completeSentRow(body: String, address: String? = null): Long? =
        app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("thread_id", "status"), "body=? AND type=?" + if (address != null) " AND address=?" else "",
            listOfNotNull(body, Telephony.Sms.MESSAGE_TYPE_SENT.toString(), address).toTypedArray(), null)!!.use {
            if (it.moveToFirst() && it.getInt(1) == Telephony.Sms.STATUS_COMPLETE) it.getLong(0) else null
        }

    // The seeded conversation on one SIM, listed by the conversation list as when the user opens it from there (the
    // chat page leaves a thread that is not listed); gives the chat's message store.
    fun listedConversation(body: String = "Are you coming?", recipients: List<String> = listOf("+251911000001")): SmsMessageStore {
        kotlinx.coroutines.runBlocking { seedConversation(body, recipients) }
        val koin = org.koin.core.context.GlobalContext.get()
        oneSim(koin.get())
        waitFor { koin.get<SimSubscriptionSwitcherStore>().subscriptions.takeIf { it.isNotEmpty() } }
        val threads = koin.get<com.jalvelio.ephone.modules.sms.application.sms.SmsStore>()
        threads.dispatch(com.jalvelio.ephone.modules.sms.application.sms.SmsEvents.ThreadEvents.DataLoadEvents(LoadEvent.ObserveRequested()))
        waitFor { threads.currentState.threadsState.threads.takeIf { it.isNotEmpty() } }
        return koin.get()
    }

    fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value() ?: throw AssertionError("timed out")
    }
}
