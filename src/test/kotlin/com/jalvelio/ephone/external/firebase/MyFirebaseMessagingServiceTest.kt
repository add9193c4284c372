package com.jalvelio.ephone.external.firebase

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

// A push from Firebase as the messaging service gets it (the manifest's MESSAGING_EVENT service): it is shown as a
// notification on the firebase channel, with the push's title and body, and each "Action..." data key as a button
// named after the rest of the key that opens the key's link.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The notification builder takes the context from the app store (AppStoreContext), whose middleware logs to
        // Facebook.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        startKoin {
            androidContext(app)
            modules(module { single { AppEventsLogger.newLogger(app) } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPushIsShownAsANotificationWithItsActions() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent("com.google.firebase.MESSAGING_EVENT"))
            .create().get()
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New packages")
            putString("gcm.n.body", "Daily bundles are cheaper this week")
            putString("ActionOpen offers", "https://ephone.example/offers")
        }

        service.onMessageReceived(RemoteMessage(push))
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel("com.jalvelio.ephone.notifications.firebase"))
        val notifications = shadowOf(manager)
        val shown = notifications.getNotification(0)
        assertEquals("com.jalvelio.ephone.notifications.firebase", shown.channelId)
        assertEquals("New packages", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Daily bundles are cheaper this week", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(1, shown.actions.size)
        assertEquals("Open offers", shown.actions[0].title.toString())
        val opened = shadowOf(shown.actions[0].actionIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://ephone.example/offers", opened.dataString)
    }
}
