package com.jalvelio.ephone.modules.call.presentation.components.notification

import android.app.Application
import android.content.Intent
import activityevents.EventTrackingActivity
import app.ephone.libs.activity_manager.ActivityManagerStore
import org.junit.After
import org.junit.Assert.assertEquals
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

// A missed call's notification's "send message" action (MissedCallNotification sends it to this service) opens the
// SMS conversation with the caller.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissedCallSendMessageTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sendMessageOpensTheConversationWithTheCaller() {
        startKoin {
            androidContext(context)
            // The call store (the notification is dismissed through it) looks for the call screen among the activities.
            modules(module { single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) } })
        }
        val intent = Intent(context, MissedCallNotificationActionsService::class.java).apply {
            action = "sendMessage"
            putExtra("number", "0911000001")
            putExtra("notificationId", 7)
        }
        Robolectric.buildService(MissedCallNotificationActionsService::class.java, intent).create().startCommand(0, 1)

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, opened.action)
        assertEquals("smsto", opened.data!!.scheme)
        assertEquals(true, opened.data!!.schemeSpecificPart.endsWith("911000001"))
    }
}
