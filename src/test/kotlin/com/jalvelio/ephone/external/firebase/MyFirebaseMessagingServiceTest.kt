package com.jalvelio.ephone.external.firebase

import analytics2.AnalyticsSink
import analytics2.LogEventCommand
import app.ephone.libs.analytics.core.domain.models.UserProperty
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.feature.account.state.account.startAccountKoin
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.net.URL
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A push message as Firebase hands it to the app's messaging service: the service posts it as a notification on the
// push channel, with its title and text, one button per "Action..." data key, and a tap that opens its ClickURL.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    // The service's first use builds the app's analytics handler, which takes Facebook's logger from Koin.
    private val facebook get() = module {
        single {
            FacebookSdk.setApplicationId("0")
            FacebookSdk.setClientToken("0")
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
            AppEventsLogger.newLogger(app)
        }
    }

    @Before
    fun setUp() {
        startKoin { androidContext(app); modules(facebook) }
    }

    @After
    fun tearDown() {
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
    fun aPushMessageIsNotifiedWithItsButtonsAndItsTapOpensItsLink() {
        // The payload's notification part ("gcm.n.*") and its data keys, as the Firebase SDK passes them on.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Weekend bundle")
            putString("gcm.n.body", "Double data until Sunday")
            putString("ClickURL", "https://offers.example/weekend")
            putString("ActionBuy now", "https://offers.example/weekend/buy")
        })
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onMessageReceived(message)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = waitFor { manager.allNotifications.firstOrNull() }
        assertEquals("com.jalvelio.ephone.notifications.firebase", posted.channelId)
        assertEquals(listOf("com.jalvelio.ephone.notifications.firebase"), manager.notificationChannels.map { it.id })
        assertEquals("Weekend bundle", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Double data until Sunday", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap opens the message's link; the button opens its own.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://offers.example/weekend", tap.dataString)
        assertEquals(listOf("Buy now"), posted.actions.map { it.title.toString() })
        assertEquals("https://offers.example/weekend/buy", shadowOf(posted.actions[0].actionIntent).savedIntent.dataString)
    }

    // A new FCM token: the service keeps it as a user property and enqueues, for each signed-in account, the work that
    // sends it to the backend with the account's token.
    @Test
    fun aNewTokenIsSentToTheBackendForTheSignedInAccount() {
        stopKoin()
        val backend = EPhoneBackend.start()
        val database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val properties = java.util.concurrent.CopyOnWriteArrayList<String>()
        val analytics = object : AnalyticsSink {
            override suspend fun logEvent(command: LogEventCommand) {}
            override suspend fun setUserProperty(property: UserProperty) { properties += property.key }
            override suspend fun trackEvents(properties: ArrayList<UserProperty>) {}
        }
        try {
            startAccountKoin(app, backend, database, di.apiDatasourceModule, facebook, module { single<AnalyticsSink> { analytics } })
            val accounts = GlobalContext.get().get<AccountStore>()
            accounts.dispatch(AccountStoreEvents.AutoAccountLoginRequested("+251911445590"))
            val account = waitFor { accounts.currentState.accounts.singleOrNull() }

            Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onNewToken("fcm-token-2")
            val work = WorkManager.getInstance(app)
            val id = work.getWorkInfosForUniqueWork("updateFCMToken_${account.accountId}").get().single().id
            // The work waits for a network; the test's device has one.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
            waitFor { work.getWorkInfoById(id).get()?.state?.takeIf { it.isFinished } }
            assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(id).get()!!.state)
            val stored = URL(backend.baseUrl().trimEnd('/') + "/accounts/${account.accountId}").readText()
            assertEquals(true, stored.contains("\"messagingToken\":\"fcm-token-2\""))
            waitFor { properties.takeIf { "fcm_token" in it } }
        } finally {
            backend.close()
            database.close()
        }
    }
}
