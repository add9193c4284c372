package com.jalvelio.ephone.external.firebase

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

    @Before
    fun setUp() {
        startKoin { androidContext(app) }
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
}
