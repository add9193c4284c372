package com.jalvelio.ephone.modules._main.presentation

import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.provider.Telephony
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.data.PhoneNormalizer
import app.ephone.defaultsms.infrastructure.services.SmsIncomingReceiverTest
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.sms.dao.ThreadRepository
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import com.jalvelio.ephone.StartedApp
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import device.sms.SmsMmsProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import navigation.NavDestination
import onboardingpage.OnboardingPage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLog
import routes.SmsChatPageRoute

// A received SMS's notification tapped, on the started app (the default SMS app): its content intent
// ("app.ephone.notification.messages.open_requested", to MainActivityDefaultIcon, MainActivity's alias) opens the
// conversation (/sms), whose opening reaches analytics, and takes the notification away; another app's SENDTO smsto:
// opens a new conversation with the number. One start a JVM, as StartTest.
class SmsNotificationStartTest : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun tappingTheNotificationOfAReceivedSmsOpensItsConversation() = runBlocking {
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        activity = StartTest.start(Intent(Intent.ACTION_MAIN))
        idleUntil { DefaultSmsStatusStore.getCurrentState().isDefaultSms.takeIf { it } }
        // The user has gone through the first-run onboarding (each page's finish): the main screen's nav host shows.
        val onboarding = GlobalContext.get().get<OnboardingStore>()
        idleUntil { onboarding.getStateFlow().value.initialized.takeIf { it } }
        GlobalContext.get().get<List<OnboardingPage>>().forEach { onboarding.dispatch(OnboardingEvents.PageCompleted(it)) }
        compose.mainClock.autoAdvance = false
        idleUntil { compose.mainClock.advanceTimeByFrame(); GlobalContext.get().get<NavigationStore>().getStateFlow().value.currentCommand }

        // The platform's SMS_DELIVER, to the receiver the manifest declares.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(SmsIncomingReceiverTest.deliverPdu("+251911000002", "Meet at noon"))).putExtra("format", "3gpp"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = idleUntil { notifications.allNotifications.firstOrNull { (it.flags and android.app.Notification.FLAG_GROUP_SUMMARY) == 0 } }
        val threadId = app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("thread_id"), "body=?", arrayOf("Meet at noon"), null)!!
            .use { it.moveToFirst(); it.getLong(0) }

        // The tap: the notification's intent reaches MainActivity through the manifest.
        val tap = shadowOf(posted.contentIntent).savedIntent
        val handler = app.packageManager.resolveActivity(tap, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, handler.targetActivity ?: handler.name)
        val chatOpened = {
            async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
                GlobalContext.get().get<NavigationStore>().eventFlow.filterIsInstance<NavigationEvents.PushRequested>().map { it.command }
                    .filterIsInstance<NavDestination.RouteDestination<*>>().first { it.route == SmsChatPageRoute.route }
            }
        }
        val opened = chatOpened()
        activity!!.newIntent(tap)
        idleUntil { opened.takeIf { it.isCompleted } }
        val deviceId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        assertEquals(SmsChatPageRouteParam("${deviceId}_$threadId"), opened.await().param)
        // The chat page opens its thread (SmsMessageEvents.Opened): the chat store's analytics source hands it to the
        // analytics service (AnalyticsServiceImpl logs "logEvent: <group>/<name> ...") as the chat's event.
        val chatLogged = { ShadowLog.getLogsForTag("Nimbus Analytics: ").firstOrNull { it.msg.startsWith("logEvent: /SmsMessageEvents/Opened") } }
        idleUntil { compose.mainClock.advanceTimeByFrame(); uncaught.firstOrNull() ?: chatLogged() }
        assertEquals(listOf<Throwable>(), uncaught.toList())
        idleUntil { notifications.allNotifications.takeIf { all -> all.none { (it.flags and android.app.Notification.FLAG_GROUP_SUMMARY) == 0 } } }

        // Another app's "send an SMS to" a new number (SENDTO smsto:) reaches MainActivity through the manifest: the app
        // composes to the number and opens its new conversation.
        val sendTo = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+251911000003"))
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(sendTo, 0)!!.activityInfo.name)
        val composed = chatOpened()
        activity!!.newIntent(sendTo)
        idleUntil { composed.takeIf { it.isCompleted } }
        val newThreadId = (composed.await().param as SmsChatPageRouteParam).threadId!!
        val newThread = withContext(Dispatchers.IO) { GlobalContext.get().get<ThreadRepository>().findThread(newThreadId)!! }
        assertEquals(listOf(PhoneNormalizer.normalizeNumber("+251911000003")), newThread.recipientAddresses)
        Unit
    }
}
