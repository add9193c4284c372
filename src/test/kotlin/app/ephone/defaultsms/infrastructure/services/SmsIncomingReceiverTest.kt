package app.ephone.defaultsms.infrastructure.services

import app.ephone.testing.NoTranslations
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.room.Room
import app.sms.SmsChatFixture
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.ephone.sms.DefaultSmsChecker
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.jalvelio.ephone.external.database.EPhoneDatabase
import device.sms.SmsMmsProvider
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import redux.FunctionMiddleware
import telephony.sim.SimSubscriptionServiceImpl

// Receiving an SMS as the default SMS app: the SMS_DELIVER broadcast goes through SmsIncomingReceiver (as the manifest
// declares it), the receive store and its handler into the SMS provider (the stand-in) and a message notification; the
// notification's "mark as read" action, through SmsNotificationsActionsService, marks the thread read and takes the
// notification away.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsIncomingReceiverTest {
    private lateinit var database: EPhoneDatabase

    // The notification's texts are translation keys; no translations are loaded here.
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(
                wellerex.smsModule,
                module {
                    single { database.smsRepository() }
                    single { database.threadRepository() }
                    single { database.contactPhoneDao() }
                    single { SimSubscriptionsStore(SimSubscriptionsEffect(SimSubscriptionServiceImpl(get()))) }
                    single { SimSubscriptionSwitcherStore(get()) }
                    single { ActivityManagerStore(get<Context>(), emptyList()) }
                    single(named("mainActivityIntent")) { Intent(Intent.ACTION_MAIN) }
                    single { LocalizationStore(LocalizationEffect(NoTranslations)) }
                },
            )
        }
        // What MainActivity's default-SMS check reports at start (its handler needs the activity).
        DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(DefaultSmsChecker.isDefaultSmsApp(app)))
        waitFor { DefaultSmsStatusStore.getCurrentState().isDefaultSms.takeIf { it } }
    }

    @After
    fun tearDown() {
        database.close()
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

    private fun inbox(): List<Triple<Long, String, Int>> =
        app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("thread_id", "body", "read"), "address=?", arrayOf("+251911000002"), "_id")!!.use {
            generateSequence { if (it.moveToNext()) Triple(it.getLong(0), it.getString(1), it.getInt(2)) else null }.toList()
        }

    @Test
    fun aReceivedSmsIsStoredAndNotifiedAndTheNotificationMarksItRead() {
        val intent = Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(deliverPdu("+251911000002", "Meet at noon")))
            .putExtra("format", "3gpp")
        // The platform's SMS_DELIVER and SMS_RECEIVED reach the one receiver the manifest declares for them.
        for (action in listOf(Telephony.Sms.Intents.SMS_DELIVER_ACTION, Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
            assertEquals(listOf(SmsIncomingReceiver::class.java.name), app.packageManager.queryBroadcastReceivers(Intent(action), 0).map { it.activityInfo.name })
        }
        app.sendBroadcast(intent)

        val (threadId, body, read) = waitFor { inbox().firstOrNull() }
        assertEquals("Meet at noon", body)
        assertEquals(0, read)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = waitFor { notifications.allNotifications.firstOrNull { !it.isGroupSummary } }

        // The notification's "mark as read" action starts the actions service with its intent.
        val markAsRead = posted.actions.first { it.semanticAction == android.app.Notification.Action.SEMANTIC_ACTION_MARK_AS_READ }
        val serviceIntent = shadowOf(markAsRead.actionIntent).savedIntent
        Robolectric.buildService(SmsNotificationsActionsService::class.java, serviceIntent).create().startCommand(0, 1)

        waitFor { inbox().takeIf { rows -> rows.all { it.third == 1 } } }
        assertEquals(listOf(Triple(threadId, "Meet at noon", 1)), inbox())
        waitFor { notifications.allNotifications.takeIf { all -> all.none { !it.isGroupSummary } } }
    }

    // The notification's reply action sends the typed reply to the sender over the SIM and shows it in the
    // notification; swiping the notification away (its delete intent) takes it away and leaves the message unread.
    @Test
    fun aReplyFromTheNotificationIsSentAndShownAndDismissingLeavesTheMessageUnread() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        SmsChatFixture.oneSim(GlobalContext.get().get())
        waitFor { GlobalContext.get().get<SimSubscriptionSwitcherStore>().getCurrentSubscription().orNull() }
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(deliverPdu("+251911000002", "Meet at noon"))).putExtra("format", "3gpp"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = waitFor { notifications.allNotifications.firstOrNull { !it.isGroupSummary } }

        // The user types a reply in the notification: the system adds it to the action's intent.
        val reply = posted.actions.first { it.semanticAction == android.app.Notification.Action.SEMANTIC_ACTION_REPLY }
        val replyIntent = shadowOf(reply.actionIntent).savedIntent
        android.app.RemoteInput.addResultsToIntent(reply.remoteInputs, replyIntent,
            Bundle().apply { putCharSequence(SmsNotificationsActionsService.EXTRA_REPLY_KEY, "On my way") })
        Robolectric.buildService(SmsNotificationsActionsService::class.java, replyIntent).create().startCommand(0, 1)
        val sent = waitFor { SmsChatFixture.radio().lastSentMultipartTextMessageParams }
        assertEquals("+251911000002", sent.destinationAddress)
        assertEquals("On my way", sent.parts.joinToString(""))
        app.sendOrderedBroadcast(shadowOf(sent.sentIntents.single()).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
        val texts = { notifications.allNotifications.filter { !it.isGroupSummary }.flatMap { n ->
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)?.messages.orEmpty().map { it.text.toString() } } }
        waitFor { texts().takeIf { it == listOf("Meet at noon", "On my way") } }
        waitFor { SmsChatFixture.completeSentRow("On my way") }

        val dismissed = waitFor { notifications.allNotifications.firstOrNull { !it.isGroupSummary } }
        Robolectric.buildService(SmsNotificationsActionsService::class.java, shadowOf(dismissed.deleteIntent).savedIntent).create().startCommand(0, 1)
        waitFor { notifications.allNotifications.takeIf { all -> all.none { !it.isGroupSummary } } }
        assertEquals(listOf("Meet at noon"), inbox().filter { it.third == 0 }.map { it.second })
    }

    // A message that arrives on the second SIM of a dual-SIM phone (the platform names its subscription in the
    // broadcast) is recorded under that SIM's ICC id, not the first SIM's.
    @Test
    fun aSmsOnTheSecondSimIsRecordedUnderThatSim() {
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("8925100000000000001").setDisplayName("SIM 1").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("8925100000000000002").setDisplayName("SIM 2").buildSubscriptionInfo(),
        ))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        listOf(1, 2).forEach { shadowOf(telephony).setTelephonyManagerForSubscriptionId(it, telephony) }
        val sims = GlobalContext.get().get<SimSubscriptionsStore>()
        sims.dispatch(SimSubscriptionsEvent.LoadRequested)
        waitFor { sims.subscriptions?.takeIf { it.size == 2 } }
        val received = AtomicReference<SmsReceiveEvents.SmsReceived>()
        GlobalContext.get().get<SmsReceiveStore>().addMiddleware(FunctionMiddleware { (it as? SmsReceiveEvents.SmsReceived)?.let(received::set) })
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(deliverPdu("+251911000002", "Meet at noon"))).putExtra("format", "3gpp").putExtra("subscription", 2))

        assertEquals("8925100000000000002", waitFor { received.get() }.message.subscriptionId)
    }

    // A message from a stored contact's number is notified under the contact's name.
    @Test
    fun aSmsFromAStoredContactIsNotifiedUnderTheContactsName() {
        kotlinx.coroutines.runBlocking {
            database.contactDao().applyChanges(arrayListOf(ContactDBModel(
                id = "c1", platformId = null, name = "Ann Lee", photoURI = null, isStarred = false, isDeleted = false,
                deviceId = "d", lookup = "c1", lookupUri = null, createdAt = 0, updatedAt = 0,
            )), arrayListOf(), arrayListOf(), false)
        }
        database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
            id = "c1-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = "c1", number = "+251911000002",
            sanitizedNumber = "+251911000002", type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
        )))
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf(deliverPdu("+251911000002", "Meet at noon"))).putExtra("format", "3gpp"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("Ann Lee", waitFor { notifications.allNotifications.firstOrNull { !it.isGroupSummary } }.tickerText?.toString())
    }

    companion object {
        // An SMS-DELIVER PDU (3GPP TS 23.040) from an international number, GSM 7-bit text.
        fun deliverPdu(from: String, text: String): ByteArray {
            val out = ByteArrayOutputStream()
            val digits = from.removePrefix("+")
            out.write(0x00) // no SMSC address
            out.write(0x04) // SMS-DELIVER, no more messages
            out.write(digits.length)
            out.write(0x91)
            (if (digits.length % 2 == 1) digits + "F" else digits).chunked(2).forEach { out.write("${it[1]}${it[0]}".toInt(16)) }
            out.write(0x00) // protocol
            out.write(0x00) // GSM 7-bit
            listOf(0x62, 0x21, 0x51, 0x70, 0x00, 0x00, 0x00).forEach(out::write) // 26-12-15 07:00:00 UTC
            out.write(text.length)
            var bits = 0
            var acc = 0
            for (c in text) {
                acc = acc or ((c.code and 0x7f) shl bits)
                bits += 7
                while (bits >= 8) { out.write(acc and 0xff); acc = acc ushr 8; bits -= 8 }
            }
            if (bits > 0) out.write(acc and 0xff)
            return out.toByteArray()
        }
    }
}

private val android.app.Notification.isGroupSummary: Boolean get() = (flags and android.app.Notification.FLAG_GROUP_SUMMARY) != 0
