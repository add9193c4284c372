package com.jalvelio.ephone.modules.call.presentation.components.notification

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import android.provider.Settings
import app.contacts2.ContactProcessor
import app.data.SmsRequestHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveHandler
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.sms.adapters.DefaultSmsConfigStore
import app.sms.adapters.SmsConfigService
import device.ussd.ShadowCarrierUssd
import telecom.CarrierLine
import telecom.domain.TelecomOperatorUseCase
import activityevents.EventTrackingActivity
import androidx.core.app.NotificationCompat
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadDialTest.NoSims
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
// GoalExecutor (callModule's MakeCallStore over TelecomManager); "send call-me-back" sends the call-me-back request;
// swiping the notification away dismisses it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissedCallNotificationActionsTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    // The call store (the notification is dismissed through it) looks for the call screen among the activities.
    private val app = module {
        single { ActivityManagerStore(context, listOf(EventTrackingActivity::class.java)) }
        single { AppEventsLogger.newLogger(context) }
    }

    // The actions reach the app store (AppStoreContext), whose middleware logs to Facebook app events.
    private fun facebook() {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(context)
    }

    // [more] is read once Koin has started: callModule loads its route module into the started Koin when first read.
    private fun start(more: () -> List<Module> = { emptyList() }) {
        facebook()
        startKoin {
            androidContext(context)
            modules(*more().toTypedArray(), app)
        }
    }

    // A missed call's notification in the missed-calls group, posted under [id].
    private fun post(id: Int): NotificationManager {
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        notifications.createNotificationChannel(NotificationChannel("missed", "Missed calls", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(id, NotificationCompat.Builder(context, "missed").setSmallIcon(android.R.drawable.sym_call_missed).setGroup("MISSED_CALL_GROUP").build())
        return notifications
    }

    // The service's work runs on the main looper (paused under Robolectric) and on other threads.
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun send(action: String, notificationId: Int = 7): MissedCallNotificationActionsService {
        val intent = Intent(context, MissedCallNotificationActionsService::class.java).apply {
            this.action = action
            putExtra("number", "0911000001")
            putExtra("notificationId", notificationId)
        }
        return Robolectric.buildService(MissedCallNotificationActionsService::class.java, intent).create().startCommand(0, 1).get()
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
        val notifications = post(7)

        send("call")

        val telecom = shadowOf(context.getSystemService(TelecomManager::class.java))
        idleUntil { telecom.allOutgoingCalls.isNotEmpty() && shadowOf(notifications).getNotification(7) == null }
        assertEquals(true, telecom.onlyOutgoingCall.address.schemeSpecificPart.endsWith("911000001"))
    }

    // Each action is one-off: the service stops itself once the call it placed is done, not before.
    @Test
    fun callBackStopsTheServiceOnceTheCallIsPlaced() {
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        start { listOf(callModule, module { single { SimSubscriptionSelectionStore(SimSubscriptionSelectionStoreEffect(NoSims), NoSims, NoSims) } }) }
        post(7)

        val service = shadowOf(send("call"))

        idleUntil { service.isStoppedBySelf }
        assertEquals(1, service.stopSelfId)
        assertEquals(1, shadowOf(context.getSystemService(TelecomManager::class.java)).allOutgoingCalls.size)
    }

    // Swiping a notification away (its delete intent): while another missed call stands, the group's summary stays; with
    // no other missed call left, it goes too.
    @Test
    fun dismissingTheLastMissedCallClearsTheGroupSummary() {
        start()
        post(5944)
        post(8)
        val notifications = post(7)

        send("missedCallDismissed")
        idleUntil { shadowOf(notifications).getNotification(7) == null }
        assertEquals(setOf(5944, 8), notifications.activeNotifications.map { it.id }.toSet())

        send("missedCallDismissed", notificationId = 8)
        idleUntil { shadowOf(notifications).size() == 0 }
    }

    // "Send a call-me-back" hands the caller's number to the call-me-back store, which sends it to the carrier with the
    // operator's call-me-back goal (the line of CallMeBackRequestThroughCarrierTest).
    @Test
    @Config(shadows = [ShadowCarrierUssd::class])
    fun sendCallMeBackSendsTheRequestThroughTheCarrier() {
        // The SMS receiver reads the device's id when it is built (Robolectric has none).
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val line = CarrierLine()
        facebook()
        line.start(app, di3.CallMeBackModule, module {
            single<SmsRequestHandler> { line.runner }
            single<TelecomOperatorUseCase> { line.telecom }
            // The sent request is recorded (BackupEventSyncer) in Room.
            single<ContactProcessor> { line.database.contactProcessor() }
            single { SmsReceiveStore(SmsReceiveHandler(context, SmsConfigService(DefaultSmsConfigStore()), line.database.smsRepository(), line.database.threadRepository())) }
        })
        try {
            send("sendRenmeLix")

            idleUntil { ShadowCarrierUssd.getCallMeBackRequests().isNotEmpty() }
            assertEquals(listOf("0911000001"), ShadowCarrierUssd.getCallMeBackRequests())
        } finally {
            line.stop()
        }
    }
}
