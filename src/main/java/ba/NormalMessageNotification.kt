/*
 * Posts and cancels conversation-style SMS notifications that share one group and one summary
 * notification. showNotification creates the messages channel and resolves a notification id for
 * the thread. On an IO coroutine it then posts the summary if no id was known, appends the message
 * to the thread's entry in notificationItems, and rebuilds the whole thread notification from that
 * list, with a person, a shortcut, a mark-as-read action and an optional reply action.
 * notificationItems maps each thread id to its accumulated messages and notification id, and both
 * posting and cancelling read and change it under its own lock. cancelForThread and
 * cancelNotifications remove entries and cancel the matching notifications, hiding the summary
 * once no other message of the group remains.
 */
package ba

import app.data.PhoneNormalizer
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import app.ephone.defaultsms.infrastructure.services.SmsNotificationsActionsService
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.jalvelio.ephone.R
import app.prinevik.loadRoundedBitmapFromContentProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.formatTemplate
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import sms.ProcessedSms
import app.sms.ports.LockSmsRepository
import app.sms.dao.ThreadRepository
import pendingintent.createImmutableActivityPendingIntent
import pendingintent.createImmutableServicePendingIntent
import vv.ErrorReporter

/**
 * Per-thread state lives only in this instance's memory, so a fresh instance knows no ids and the
 * first message it shows for any thread also reposts the summary.
 */
class NormalMessageNotification(
    val context: Context,
    private val simSubscriptionsStore: SimSubscriptionsStore,
    private val smsSettingService: LockSmsRepository,
    private val smsThreadDao: ThreadRepository,
) {
    companion object {
        /**
         * Shared by the summary and every thread notification; cancelNotifications matches active
         * notifications against it to find the members of the group.
         */
        private const val MESSAGE_NOTIFICATION_GROUP =
            "MESSAGE_NOTIFICATION_GROUP"
        /**
         * Fixed id of the group summary; because it never changes, each summary post replaces the
         * previous one, and the cancel logic can tell the summary apart from thread notifications.
         */
        private const val MESSAGE_SUMMARY = 5945
        /**
         * Used both as the channel id and as the channel's user-visible name.
         */
        private const val MESSAGES_CHANNEL_ID = "app.ephone.notification.channel.messages"
    }

    /**
     * Lazy, so the system service is looked up on first use rather than while the class is being
     * constructed.
     */
    private val notificationManagerLazy = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Messages are appended in arrival order, so the last entry's date becomes the notification
     * time, while the first entry supplies the contact, address and thread id.
     */
    data class NotificationItem (
        val processedSmsMessages: MutableList<ProcessedSms>,
        val notificationId: Int
    )

    /**
     * Keyed by thread id, and every access is inside synchronized(notificationItems), because
     * posts run on IO coroutines while cancels can arrive from other threads.
     */
    private val notificationItems = mutableMapOf<Long, NotificationItem>()

    /**
     * Joined with a thread id as "<deviceId>_<threadId>" to form the key passed to findThread.
     */
    private val deviceId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    /**
     * Accepts only strings made of digits, whitespace and the characters * / ( ) # - , + ; so a
     * normalized address that contains letters does not match.
     */
    private val phoneNumberRegex =  "^[0-9*/()#\\-,+\\s;]+$".toRegex()

    /**
     * Reads the id under the lock and does nothing when the thread has no entry; otherwise it
     * cancels with both values loaded.
     */
    fun cancelForThread(threadId: Long) {
        synchronized(notificationItems) { notificationItems[threadId]?.notificationId }
            ?.let { cancelNotifications(Loaded(it), Loaded(threadId)) }
    }

    /**
     * Empty clears the whole map and, on API 23+, cancels every grouped notification plus the
     * summary. Loaded removes every thread entry that carries that id, then cancels it.
     */
    fun cancelNotifications(
        notificationId: Optional<Int>,
        threadId: Optional<Long>,
    ) {
        when (notificationId) {
            is Empty -> synchronized(notificationItems) { notificationItems.clear() }
            is Loaded -> {
                val id = notificationId.value
                synchronized(notificationItems) {
                    // filterValues builds a new map, so removing its keys from notificationItems
                    // does not change the collection being iterated.
                    val ids = notificationItems.filterValues { it.notificationId == id }.keys
                    ids.forEach { notificationItems.remove(it) }
                }
                // Called after the lock is released, so the system call never runs while other
                // threads wait on the map.
                getNotificationManager().cancel(id)
            }
        }

        // activeNotifications needs API 23, so on older devices the summary is left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notificationId.isEmpty()) {
                val groupKey = MESSAGE_NOTIFICATION_GROUP
                // Each match is cancelled inside runCatching, so one failing cancel does not stop
                // the rest of the loop.
                getNotificationManager().activeNotifications.forEach {
                    if (it.groupKey.contains(groupKey)) {
                        runCatching {
                            getNotificationManager().cancel(it.id)
                        }
                    }
                }

                getNotificationManager().cancel(MESSAGE_SUMMARY)
            } else {
                // We want to HIDE summary in case there's no (more) items. The one just cancelled
                // may still be listed, since the system cancels asynchronously.
                val shouldCancelSummaryToo =
                    getNotificationManager().activeNotifications.all {
                        // Example: with active ids {summary, 1700000000, a notification outside
                        // the group} and notificationId 1700000000, every entry passes and the
                        // summary goes; if another thread's grouped notification is active, it
                        // fails the test and the summary stays.
                        it.id == MESSAGE_SUMMARY || it.id == notificationId.valueOrNull() ||
                            it.notification.group != MESSAGE_NOTIFICATION_GROUP
                    }
                if (shouldCancelSummaryToo) {
                    getNotificationManager().cancel(MESSAGE_SUMMARY)
                }
            }
        }

    }

    /**
     * Every system call in this class goes through this accessor, so they all share the single
     * lazily fetched manager.
     */
    fun getNotificationManager(): NotificationManager {
        return notificationManagerLazy.value
    }

    /**
     * A Loaded notificationId means the caller already knows which notification to update; Empty
     * lets the method look up the thread's stored id or derive a new one.
     */
    fun showNotification(
        processedSms: ProcessedSms,
        notificationId: Optional<Int>,
        isSilent: Boolean,
    ) {
        try {
            // Repeated on every call; needs API 26, and it happens inside the try, so a failure
            // here is reported and nothing is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    MESSAGES_CHANNEL_ID,
                    MESSAGES_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH,
                ).apply {
                    enableLights(true)
                    enableVibration(true)
                    setShowBadge(true)
                }
                getNotificationManager().createNotificationChannel(notificationChannel)
            }

            // Falls back to the id stored for the thread; if neither exists, idOptional stays
            // Empty, and that is what triggers the summary post below.
            val knownNotificationId = notificationId.valueOrNull()
                ?: processedSms.message.threadId?.let { synchronized(notificationItems) { notificationItems[it]?.notificationId } }
            val idOptional = knownNotificationId.toOptional()
            // Exceptions thrown inside this coroutine are not caught by the surrounding try. That
            // try only covers channel creation and id resolution. Failures here go to the
            // coroutine's own handler instead, which reports them.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                ErrorReporter.getInstance().report(e)
            }).launch {
                val subscription =
                    simSubscriptionsStore.getSubscriptions()
                        ?.find { it.iccId == processedSms.message.iccId }
                // Every formatTemplate call in this method gets this empty map, so the templates
                // receive no substitution values.
                val scope = mapOf<String, String>()
                if (idOptional.isEmpty()) {
                    // The summary is silent under GROUP_ALERT_CHILDREN, so only the child
                    // notification posted below can alert; its delete intent tells the actions
                    // service the whole group was dismissed.
                    getNotificationManager().notify(
                        MESSAGE_SUMMARY,
                        NotificationCompat.Builder(
                            context,
                            MESSAGES_CHANNEL_ID
                        )
                            .setChannelId(MESSAGES_CHANNEL_ID)
                            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                            .setColorized(true)
                            .setContentTitle(formatTemplate("app.sms.notification.title", scope))
                            .setShowWhen(true)
                            .setGroup(MESSAGE_NOTIFICATION_GROUP)
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                            .setGroupSummary(true)
                            .setDeleteIntent(
                                createImmutableServicePendingIntent(context,
                                    Intent(
                                        context,
                                        SmsNotificationsActionsService::class.java
                                    ).apply {
                                        action =
                                            "app.ephone.notification.messages.group_dismissed"
                                    }
                                )
                            )
                            .setSmallIcon(R.drawable.ic_message)
                            .setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.primary
                                )
                            )
                            .apply {
                                // Greater than P means API 29 or newer.
                                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    setAllowSystemGeneratedContextualActions(true)
                                }
                            }
                            .build()
                    )
                }

                // With no thread id, nothing is posted for the message and only an error is
                // reported.
                processedSms.message.threadId?.let { threadId ->
                    // The map is shared with other posts and with cancels, so it is read and
                    // changed under its lock.
                    val (smsNotificationId, smsList) = synchronized(notificationItems) {
                        // Order is caller's id, then the stored id, then the message date in
                        // seconds; e.g. date 1700000000123 ms gives id 1700000000.
                        val storedId = idOptional.valueOrNull()
                            ?: notificationItems[threadId]?.notificationId
                            ?: (processedSms.message.date / 1000).toInt()
                        // The first message creates the entry with its id; later messages are
                        // appended and keep the id the entry already holds.
                        if (notificationItems[threadId] == null) {
                            notificationItems[threadId] =
                                NotificationItem(arrayListOf(processedSms), storedId)
                        } else {
                            notificationItems[threadId]?.processedSmsMessages?.add(
                                processedSms
                            )
                        }

                        // toList copies the messages, so the notification built outside the lock
                        // uses a fixed list even if another post appends meanwhile.
                        storedId to (notificationItems[threadId]?.processedSmsMessages?.toList()
                            ?: listOf(processedSms))
                    }

                    val notificationManager = getNotificationManager()
                    // Resolved from the Koin global container at each post rather than injected
                    // through the constructor.
                    val mActivityManager: ActivityManagerStore = GlobalContext.get().get()

                    val builder = NotificationCompat.Builder(
                        context,
                        MESSAGES_CHANNEL_ID
                    )
                        .setChannelId(MESSAGES_CHANNEL_ID)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setColor(ContextCompat.getColor(context, R.color.primary))

                    // If findThread finds no thread, the messages are shown in full and the reply
                    // action is offered.
                    val id = deviceId + "_" + smsList.first().message.threadId
                    val thread = smsThreadDao.findThread(id)

                    // The avatar of the first message's contact stands for the whole thread.
                    val avatarUrl = smsList.first().contact?.profileImageURL

                    // Three outcomes: a circle-clipped bitmap when the avatar loads, a content-URI
                    // icon when loading returns null, and the generic person resource when there
                    // is no avatar URL.
                    val icon = if(avatarUrl != null) {
                        val contentProviderUri: Uri = Uri.parse(avatarUrl)
                        val bitmap = loadRoundedBitmapFromContentProvider(context, contentProviderUri, 80f)
                            ?.asAndroidBitmap()
                        if (bitmap != null) {
                            // Clip the avatar to a circle
                            val width = bitmap.width
                            val height = bitmap.height
                            // ARGB_8888 keeps an alpha channel, so the area outside the clipped
                            // circle stays transparent.
                            val circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val path = Path()
                            // For an 80x80 bitmap the circle is centred at (40, 40) with radius
                            // min(40, 40) = 40.
                            val centerY = height / 2
                            path.addCircle(
                                (width / 2).toFloat(),
                                centerY.toFloat(),
                                minOf(width / 2, centerY).toFloat(),
                                Path.Direction.CCW
                            )
                            // Clipping before drawing means only the pixels inside the circle path
                            // are copied from the loaded bitmap.
                            val canvas = Canvas(circleBitmap)
                            canvas.clipPath(path)
                            canvas.drawBitmap(bitmap, 0f, 0f, null)
                            IconCompat.createWithBitmap(circleBitmap)
                        } else {
                            // The URI is still handed to the notification, so the system can try
                            // to load the image itself.
                            IconCompat.createWithContentUri(avatarUrl)
                        }
                    } else {
                        IconCompat.createWithResource(context, R.drawable.ic_person)
                    }

                    // Falls back to the raw address when the first message has no contact name;
                    // this person is the style's user and is attached to the shortcut.
                    val person = Person.Builder()
                        .setName(smsList.first().contact?.contactName ?: smsList.first().message.address)
                        .setIcon(icon)
                        .setImportant(true)
                        .build()

                    // The shortcut id is the thread id, so each thread keeps one long-lived
                    // shortcut, and launching it opens the main activity with an smsto URI for the
                    // first message's address.
                    val shortcut = ShortcutInfoCompat.Builder(
                        context,
                        smsList.first().message.threadId.toString()
                    ).setPerson(person)
                        .setIntent(
                            GlobalContext.get()
                                .get<Intent>(named("mainActivityIntent"))
                                .setAction(Intent.ACTION_SENDTO)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setData(Uri.parse("smsto://${smsList.first().message.address}"))
                        )
                        .setLongLived(true).setShortLabel(smsList.first().contact?.contactName ?: smsList.first().message.address)
                        .setIcon(icon).build()

                    // Both steps share one runCatching, so if pushing the shortcut throws,
                    // setShortcutInfo is skipped as well and the notification is posted without
                    // it.
                    runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            (context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager)
                                .pushDynamicShortcut(shortcut.toShortcutInfo())
                        }
                        builder.setShortcutInfo(shortcut)
                    }

                    // Tapping opens the main activity with the thread id as an extra;
                    // GROUP_ALERT_ALL lets this child notification alert even though it belongs to
                    // a group.
                    builder
                        .setContentIntent(
                            createImmutableActivityPendingIntent(context,
                                GlobalContext.get()
                                    .get<Intent>(named("mainActivityIntent"))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .setAction("app.ephone.notification.messages.open_requested")
                                    .putExtra("threadId", smsList.first().message.threadId)
                            )
                        )
                        .setWhen(smsList.last().message.date)
                        .setShowWhen(true)
                        .setGroup(MESSAGE_NOTIFICATION_GROUP)
                        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                        .setTicker(smsList.first().contact?.contactName ?: smsList.first().message.address)
                        .setDeleteIntent(
                            createImmutableServicePendingIntent(context,
                                Intent(
                                    context,
                                    SmsNotificationsActionsService::class.java
                                ).apply {
                                    // The dismiss intent carries both the thread id and the
                                    // notification id, so the service knows which thread's
                                    // notification was swiped away.
                                    action =
                                        "app.ephone.notification.messages.item_dismissed"
                                    putExtra(
                                        "threadId",
                                        smsList.first().message.threadId
                                    )
                                    putExtra(
                                        "notificationId",
                                        smsNotificationId
                                    )
                                }
                            )
                        )

                    // The reply text typed into the notification is stored under this key.
                    val remoteInput = RemoteInput.Builder("app.ephone.notification.messages.reply_key")
                        .setLabel(formatTemplate("app.sms.reply", scope))
                        .build()

                    // Mark-as-read carries the notification id, thread id and address to the
                    // actions service, and the action is added to every thread notification.
                    NotificationCompat.Action.Builder(
                        null as IconCompat?,
                        formatTemplate("app.sms.mark_as_read", scope),
                        createImmutableServicePendingIntent(context,
                            Intent(
                                context,
                                SmsNotificationsActionsService::class.java
                            ).apply {
                                action = "app.ephone.notification.messages.mark_as_read_requested"
                                putExtra("notificationId", smsNotificationId)
                                putExtra("threadId", smsList.first().message.threadId)
                                putExtra("address", smsList.first().message.address)
                            }
                        )
                    ).apply {
                        setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
                        // Requires the device to be unlocked before the action's intent is sent.
                        setAuthenticationRequired(true)
                        setAllowGeneratedReplies(true)
                        builder.addAction(build())
                    }

                    // Replying is offered only when every recipient looks like a phone number
                    if (thread?.recipientAddresses?.any {
                            !phoneNumberRegex.matches(PhoneNormalizer.normalizeNumber(it))
                        } != true) {
                        // Reply is offered when the thread or its recipient list is null, or when
                        // every normalized address matches the regex; a sender whose name contains
                        // letters hides it. FLAG_MUTABLE on API 31+ lets the system add the typed
                        // reply into the intent.
                        val replyFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        // The request code comes from the current time truncated to Int, so
                        // successive reply PendingIntents get different request codes, and
                        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
                        NotificationCompat.Action.Builder(
                            null as IconCompat?,
                            formatTemplate("app.sms.reply", scope),
                            PendingIntent.getService(
                                context,
                                System.currentTimeMillis().toInt(),
                                Intent(
                                    context,
                                    SmsNotificationsActionsService::class.java
                                ).apply {
                                    action = "app.ephone.notification.messages.reply_requested"
                                    putExtra("notificationId", smsNotificationId)
                                    putExtra("threadId", smsList.first().message.threadId)
                                    putExtra("address", smsList.first().message.address)
                                },
                                replyFlags,
                            )
                        ).addRemoteInput(remoteInput).run {
                            setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
                            setAuthenticationRequired(true)
                            setAllowGeneratedReplies(true)
                            builder.addAction(build())
                        }
                    }

                    // Rebuilds every message of the thread on each post; for a locked thread each
                    // body is replaced by the placeholder, and each sender is a separate Person
                    // with no icon.
                    val style = with(NotificationCompat.MessagingStyle(person)) {
                        smsList.forEach { processedSms ->
                            addMessage(
                                if (thread?.isLocked == true) {
                                    formatTemplate("app.lock.content_hidden", scope)
                                } else {
                                    processedSms.message.body
                                },
                                processedSms.message.date,
                                Person.Builder()
                                    .setName(processedSms.contact?.contactName ?: processedSms.message.address)
                                    .setIcon(null)
                                    .setImportant(true)
                                    .build()
                            )
                        }
                    this }

                    // A badge number of 0 and a null conversation title leave both to the system's
                    // defaults.
                    builder
                        .setAllowSystemGeneratedContextualActions(true)
                        .addPerson(person)
                        .setNumber(0)
                        .setStyle(style.setConversationTitle(null))
                        .setSmallIcon(R.drawable.ic_message)

                    // Posting again under an id the thread already has replaces its existing
                    // notification with the updated message list.
                    notificationManager.notify(smsNotificationId, builder.build())
                } ?: ErrorReporter.getInstance()
                    .report(IllegalStateException("Thread id is null in showNotification"))
            }
        } catch (exp: Exception) {
            // Catches only failures that happen before the coroutine is launched.
            ErrorReporter.getInstance().report(
                exp
            )
        }
    }
}
