package com.jalvelio.ephone.modules.call.application.callStore

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Intent
import android.provider.CallLog
import android.telecom.Call
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import app.data.PhoneNormalizer
import app.ephone.libs.permission.state.PermissionStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules.call.presentation.components.notification.MissedCallNotificationActionsService
import device.calllog.CallLogProviderStandIn
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission2.CallLogRead

// A call rings on the started app (one SIM on the carrier stand-in's operator 63601; InCallSystem plays telecom's side)
// and ends unanswered: telecom writes it to the call log as missed and reports its end for DisconnectCause.MISSED, and
// the in-call service asks the call store for the missed-call notification. Its buttons reach
// MissedCallNotificationActionsService, as the system starts it: "call" calls the number back through telecom, "call me
// back" sends the request through the carrier, "message" opens the SMS conversation with the number; swiped away, the
// notification goes.
@Config(shadows = [ShadowCarrierUssd::class])
class MissedCallNotificationStartTest : StartedApp() {
    @Test
    fun aRingingCallEndedUnansweredShowsTheMissedCallNotificationWhoseButtonsWork() = runBlocking<Unit> {
        Robolectric.setupContentProvider(CallLogProviderStandIn::class.java, CallLog.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
        // The call-me-back goal's graph.
        activity = StartTest.startOnCarrier("63ebd8b13da3b0f1463e2597")
        idleUntil { PermissionStore.isGranted(CallLogRead).takeIf { it } }

        val calls = InCallSystem(app, "missed-1" to Call.STATE_RINGING)
        val number = calls.number()
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.DATE, System.currentTimeMillis()); put(CallLog.Calls.DURATION, 0)
            put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE); put(CallLog.Calls.NEW, 1); put(CallLog.Calls.IS_READ, 0)
        })
        calls.update("missed-1", Call.STATE_DISCONNECTED, cause = DisconnectCause(DisconnectCause.MISSED))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val missed = { notifications.allNotifications.filter { it.group == "MISSED_CALL_GROUP" } }
        val shown = idleUntil { missed().firstOrNull { (it.flags and Notification.FLAG_GROUP_SUMMARY) == 0 } }
        assertEquals(number, shadowOf(shown.deleteIntent).savedIntent.getStringExtra("number"))
        fun press(button: PendingIntent) = Robolectric.buildService(MissedCallNotificationActionsService::class.java, shadowOf(button).savedIntent)
            .create().startCommand(0, 1)
        val sameNumber = { other: String -> PhoneNormalizer.normalizeNumber(other) == PhoneNormalizer.normalizeNumber(number) }

        // Swiped away: it goes, its group's summary with it.
        press(shown.deleteIntent)
        idleUntil { missed().takeIf { it.isEmpty() } }
        // Each button's intent, as the system starts the service with it.
        val (call, callMeBack, message) = shown.actions.map { it.actionIntent }
        press(call)
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        assertTrue(sameNumber(idleUntil { telecom.allOutgoingCalls.firstOrNull() }.address.schemeSpecificPart))
        press(callMeBack)
        assertTrue(sameNumber(idleUntil { ShadowCarrierUssd.getCallMeBackRequests().singleOrNull() }))
        press(message)
        val conversation = idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SENDTO } }
        assertTrue(conversation.dataString!!.startsWith("smsto:") && sameNumber(conversation.data!!.schemeSpecificPart))
        calls.end()
    }
}
