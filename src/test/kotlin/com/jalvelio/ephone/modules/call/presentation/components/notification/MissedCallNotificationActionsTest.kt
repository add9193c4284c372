package com.jalvelio.ephone.modules.call.presentation.components.notification

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import activityevents.EventTrackingActivity
import androidx.core.app.NotificationCompat
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioDialTest.NoSims
import callmodule.callModule
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A missed call's notification's actions (MissedCallNotification sends them to this service): "send message" opens the
// SMS conversation with the caller; "call" dismisses the notification and calls the caller back through the app's
// GoalExecutor (callModule's MakeCallStore over TelecomManager).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissedCallNotificationActionsTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    // [more] is read once Koin has started: callModule loads its route module into the started Koin when first read.
    private fun start(more: () -> List<Module> = { emptyList() }) {
        // The actions reach the app store (AppStoreContext), whose middleware logs to Facebook app events.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
        startKoin {
            androidContext(context)
            // The call store (the notification is dismissed through it) looks for the call screen among the activities.
            modules(*more().toTypedArray(), module {
                single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
                single { AppEventsLogger.newLogger(context) }
            })
        }
    }

    private fun send(action: String) {
        val intent = Intent(context, MissedCallNotificationActionsService::class.java).apply {
            this.action = action
            putExtra("number", "0911000001")
            putExtra("notificationId", 7)
        }
        Robolectric.buildService(MissedCallNotificationActionsService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun sendMessageOpensTheConversationWithTheCaller() {
        start()
        send("sendMessage")

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, opened.action)
        assertEquals("smsto", opened.data!!.scheme)
        assertEquals(true, opened.data!!.schemeSpecificPart.endsWith("911000001"))
    }

    @Test
    fun callBackDismissesTheNotificationAndCallsTheCaller() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        start { listOf(callModule, module { single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(NoSims), NoSims, NoSims) } }) }
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        notifications.createNotificationChannel(NotificationChannel("missed", "Missed calls", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(7, NotificationCompat.Builder(context, "missed").setSmallIcon(android.R.drawable.sym_call_missed).build())

        send("call")

        val telecom = shadowOf(context.getSystemService(TelecomManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (telecom.allOutgoingCalls.isEmpty() || shadowOf(notifications).getNotification(7) != null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, telecom.onlyOutgoingCall.address.schemeSpecificPart.endsWith("911000001"))
    }
}
