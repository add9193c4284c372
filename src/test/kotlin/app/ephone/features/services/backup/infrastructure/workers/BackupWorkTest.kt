package app.ephone.features.services.backup.infrastructure.workers

import account.SignedInAccount
import analytics2.AnalyticsSink
import analytics2.LogEventCommand
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.backup.events.BackupState
import app.di4.factory as daoModule
import app.ephone.di.callLogModule
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.account.awaitAccountCache
import app.ephone.feature.account.state.account.startAccountKoin
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupRequest
import app.ephone.features.services.backup.state.BackupEvents
import app.ephone.features.services.backup.state.BackupStore
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.permissions.SourceType
import app.sms.SmsMessageStatus
import app.sms.model.MessageDbModel
import app.sms.model.ThreadDbModel
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import redux.Middleware

// The backup job: with SMS backup switched on in the backup store (the settings switch's event), BackupWork sends
// this phone's stored threads and messages to the backend's stand-in and brings into Room those that another phone
// of the same account had backed up (the backup repository's SMS sync managers, built from the app's modules).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackupWorkTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase
    private val properties: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val events: MutableList<BackupEvents> = Collections.synchronizedList(mutableListOf())

    // The analytics service is not this job's: the properties it is handed are only noted.
    private val analytics = object : AnalyticsSink {
        override suspend fun logEvent(command: LogEventCommand) {}
        override suspend fun setUserProperty(property: UserProperty) { properties.add(property.key) }
        override suspend fun trackEvents(properties: ArrayList<UserProperty>) { properties.forEach { setUserProperty(it) } }
    }

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The backup store schedules BackupWork when built; here the test runs the work itself, so WorkManager's own
        // tasks are held (never run).
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().setTaskExecutor { }.build())
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startAccountKoin(
            app, backend, database,
            daoModule(database),
            module { single<AnalyticsSink> { analytics } },
            rd.BackupModuleHolder.backupModule,
            callLogModule,
            contactsmodule.contactModule,
            wellerex.smsModule,
        )
    }

    @After
    fun tearDown() {
        // The account store's cache calls (the sign-in's save) end before Koin goes.
        awaitAccountCache()
        stopKoin()
        if (::database.isInitialized) database.close()
        backend.close()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun work(): BackupWork {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf(), listOf("backup"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress is reported") },
            ForegroundUpdater { _, _, _ -> error("the work does not run in the foreground") },
        )
        return BackupWork(app, params)
    }

    private fun thread(id: String, platformId: Long?, deviceId: String, snippet: String) = ThreadDbModel(
        id = id, platformId = platformId, isDeleted = false, snippet = snippet, totalMessageCount = 1,
        date = 1_700_000_000_000L, unreadCount = 0, isArchived = false, isPinned = false, isMuted = false,
        isBlocked = false, isLocked = false, isRead = true, recipientAddresses = listOf("+251911000001"),
        deviceId = deviceId, updatedAt = 1_700_000_000_000L, composed = false, composedOn = 0L, draft = "", draftedOn = 0L,
    )

    @Test
    fun theWorkBacksUpThisPhonesSmsAndRestoresAnotherPhones() {
        val accounts = GlobalContext.get().get<AccountStore>()
        // A number of its own each run: the store allows one auto-login a number every five minutes.
        accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested("+2519118" + (10_000..99_999).random()))
        waitFor("the logged-in account") { accounts.currentState.accounts.isNotEmpty() }
        val account: SignedInAccount = accounts.currentState.accounts.single()
        waitFor("the stored account") { runBlocking { database.accountDao().fetchById(account.accountId) } != null }

        // This phone's conversation in Room.
        database.threadRepository().saveAll(listOf(thread("device-1_7", 7L, "device-1", "Are you coming?")))
        database.smsRepository().insertAll(listOf(MessageDbModel(
            id = "device-1_11", platformId = 11L, isDeleted = false, status = SmsMessageStatus.COMPLETE, isRead = true,
            isSeen = true, subscriptionId = 1, subject = null, dateReceived = 1_700_000_000_000L,
            dateSent = 1_700_000_000_000L, threadId = "device-1_7", creator = "", person = null, type = 1,
            body = "Are you coming?", address = "+251911000001", errorCode = null, isLocked = false, serviceCenter = null,
            isReplyPathPresent = false, protocol = null, deviceId = "device-1", updatedAt = 1_700_000_000_000L,
        )))
        // Another phone of the account backed up its own conversation earlier.
        val api = GlobalContext.get().get<BackupAPIDatastore>()
        val bearer = "Bearer ${account.token}"
        runBlocking {
            api.smsThreadSync(SMSThreadBackupRequest(listOf(SMSThreadBackupAPIModel(
                id = "device-2_3", deviceId = "device-2", totalMessageCount = 1, date = "2023-11-14T22:13:20Z",
                unreadCount = 1, isDeleted = false, isArchived = false, isPinned = true, isMuted = false, isLocked = false,
                isRead = false, recipientAddresses = listOf("+251911000002"), snippet = "See you at six", draft = null,
                draftedOn = 0L,
            ))), bearer)
            api.smsMessageSync(SMSMessageBackupRequest(listOf(SMSMessageBackupAPIModel(
                id = "device-2_5", deviceId = "device-2", status = "NONE", simSubscriptionId = "2", subject = "",
                dateReceived = "2023-11-14T22:13:20Z", dateSent = "2023-11-14T22:13:19Z", threadId = "device-2_3",
                type = "INBOX", body = "See you at six", address = "+251911000002", isLocked = false,
                isReplyPathPresent = false, isDeleted = false, isRead = false, isSeen = false, creator = "",
                person = null, errorCode = null, protocol = null, serviceCenter = null,
            ))), bearer)
        }

        // The settings switch: SMS backup on for the account (the store's effects keep it, then tell analytics).
        val backups = GlobalContext.get().get<BackupStore>()
        backups.addMiddleware(object : Middleware<BackupState, BackupEvents> {
            override suspend fun onEvent(dispatch: (BackupEvents) -> Unit, event: BackupEvents, oldState: BackupState, newState: BackupState) {
                events.add(event)
            }
        })
        backups.dispatch(BackupEvents.ChangeBackupSetting(account, SourceType.SMS, true))
        waitFor("the switch kept") { "smsBackupEnabled" in properties && "backup_settings" in properties }

        assertEquals(ListenableWorker.Result.success(), runBlocking { work().doWork() })
        waitFor("the SMS backup's end") {
            events.any { it is BackupEvents.BackupSucceeded && it.backupType == SourceType.SMS || it is BackupEvents.BackupFailed }
        }
        assertEquals(listOf<BackupEvents>(), events.filterIsInstance<BackupEvents.BackupFailed>())

        // The backend keeps both phones' threads and messages ...
        val threads = runBlocking { api.smsThreadRestore(bearer, null, null) }
        assertEquals(setOf("device-1_7", "device-2_3"), threads.map { it.id }.toSet())
        assertEquals("Are you coming?", threads.single { it.id == "device-1_7" }.snippet)
        val messages = runBlocking { api.smsMessageRestore(bearer, null, null) }
        assertEquals(setOf("device-1_11", "device-2_5"), messages.map { it.id }.toSet())
        assertEquals("COMPLETE", messages.single { it.id == "device-1_11" }.status)
        // ... and Room now holds the other phone's, with no row of this phone's SMS store.
        val restoredThread = database.threadRepository().getLocalModels(true).single { it.id == "device-2_3" }
        assertEquals(listOf("See you at six", "true", "null"), listOf(restoredThread.snippet, "${restoredThread.isPinned}", "${restoredThread.platformId}"))
        val restoredMessage = database.smsRepository().getMessages(true).single { it.id == "device-2_5" }
        assertEquals(listOf("See you at six", "device-2_3", "1", "2"), listOf(restoredMessage.body, restoredMessage.threadId, "${restoredMessage.type}", "${restoredMessage.subscriptionId}"))
        assertTrue(database.smsRepository().getMessages(true).any { it.id == "device-1_11" })
    }
}
