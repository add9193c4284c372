/*
 * Builds and posts missed-call notifications in one shared group, and clears them along with their
 * call-log unread state. showMissedCallNotification reads the newest call-log rows, keeps the
 * unread ones that resolve to caller info, and counts those from the caller's normalized number.
 * It then posts a group summary under id 5944, followed by a per-caller notification made by
 * buildMissedCallNotification. Each per-caller notification carries delete and action intents that
 * send the number and its notification id to MissedCallNotificationActionsService.
 * cancelMissedCallNotification cancels one notification or the whole group, marks matching
 * call-log rows read and removes the summary once no child remains.
 */
package app.callcontrol

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.telecom.TelecomManager
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import optional.Empty
import optional.Loaded
import optional.Optional
import app.data.PhoneNormalizer
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.image.widget.loadBitmap
import app.notify.NotificationIntents
import app.startup.AppStoreContext
import app.ui.formatTemplate
import callerinfo.CallerInfoResolverPlatform
import calllog.CallLogPlatformDatasource
import com.jalvelio.ephone.R
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.call.presentation.components.notification.MissedCallNotificationActionsService
import cursors.mapRows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.datetime.Clock
import org.koin.core.context.GlobalContext
import reporting.ErrorReporter

object MissedCallNotification {

    /**
     * Resolved on first access from the app-wide context, so AppStoreContext.context must be set
     * before any method here runs.
     */
    val notificationManager by lazy {
        AppStoreContext.context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }

    private val telecomManager by lazy {
        AppStoreContext.context.getSystemService(
            Context.TELECOM_SERVICE
        ) as TelecomManager
    }
    /**
     * These helpers are fetched from Koin's global container on first use, so Koin must already be
     * started when a notification is first built or shown.
     */
    private val callerInfoResolver by lazy { GlobalContext.get().get<CallerInfoResolverPlatform>() }
    private val callLogMapper by lazy { GlobalContext.get().get<CallLogPlatformDatasource>() }
    private val simSubscriptionsStore by lazy { GlobalContext.get().get<SimSubscriptionsStore>() }

    private val scope by lazy { CoroutineScope(Dispatchers.Default + SupervisorJob()) }


    /**
     * Turns one MissedCallItem into a notification in the missed-call group. It does not post it;
     * the caller passes the id it will post under, so the action and delete intents can name that
     * same id back to the actions service.
     */
    fun buildMissedCallNotification(
        item: MissedCallItem,
        notificationId: Int
    ): Notification {
        val builder = NotificationCompat.Builder(
            AppStoreContext.context,
            "com.ephone.missed_call"
        )
        builder.setChannelId("com.ephone.missed_call")
        builder.setCategory("call")
        builder.setColorized(true)

        // Set high priority
        builder.setPriority(2)

        // Get the title from resources
        val notificationTitle = formatTemplate(
            key = "app.call.missed_call",
            args = mapOf()
        )
        builder.setContentTitle(notificationTitle)

        val missedCallsCount = item.count
        val fromNumber = item.fromNumber
        val contact = item.contact
        // With several calls the text is the contact name (or raw number) plus the count, e.g.
        // "Ana (3)". A single call uses the localized template with the name as "from".
        val notificationContent = if (missedCallsCount > 1) {
            "${contact?.contactName ?: fromNumber} (${missedCallsCount})"
        } else {
            formatTemplate(
                key = "app.call.missed_call_content",
                args = mapOf("from" to (contact?.contactName ?: fromNumber))
            )
        }

        // Adds a SIM tag only on multi-SIM devices. For example, simSlotIndex 0 with two
        // subscriptions passes "1" to the template inside "[ ... ]". With no SIM, or with one or
        // no subscriptions, the label is empty.
        val simSubLabel = item.simSubscription?.let { simInfo ->
            val simSubscriptions = simSubscriptionsStore.getSubscriptions()
            if ((simSubscriptions?.size ?: 0) > 1) {
                "[ " + formatTemplate("app.sim.x", mapOf("sim" to (simInfo.simSlotIndex + 1).toString())) + " ]"
            } else ""
        } ?: ""

        builder.setContentText("${notificationContent} ${simSubLabel}")
        
        // Create an intent to launch MainActivity when notification is clicked
        val activity = AppStoreContext.currentState.mainActivity
        val launchIntent = Intent(
            activity ?: AppStoreContext.context,
            MainActivity::class.java
        ).apply {
            // If activity is null, we need to create a new task
            if (activity == null) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // The request code is taken from the current time, so successive notifications get
        // differing request codes rather than sharing one PendingIntent slot. On API 23+ the
        // intent is marked immutable.
        val contentIntent = PendingIntent.getActivity(
            AppStoreContext.context,
            System.currentTimeMillis().toInt(),
            launchIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
        )
        builder.setContentIntent(contentIntent)

        // Shows the time the call was received, not the time the notification was built.
        builder.setWhen(item.receivedOn.toEpochMilliseconds())

        builder.setShowWhen(true)
        builder.setGroup("MISSED_CALL_GROUP")
        builder.setGroupAlertBehavior(0)

        // Swiping the notification away tells the actions service which number and notification id
        // were dismissed.
        builder.setDeleteIntent(NotificationIntents.createServiceIntent(
            intent = Intent(
                AppStoreContext.context,
                MissedCallNotificationActionsService::class.java
            ).apply {
                action = "missedCallDismissed"
                putExtra("number", fromNumber)
                putExtra("notificationId", notificationId)
            }
        ))

        // The three actions below differ only in their label and action string. Each sends the
        // same number and notification id to MissedCallNotificationActionsService.
        builder.addAction(
            NotificationCompat.Action.Builder(
                null as IconCompat?,
                formatTemplate(key = "app.call", args = mapOf()),
                NotificationIntents.createServiceIntent(
                    intent = Intent(
                        AppStoreContext.context,
                        MissedCallNotificationActionsService::class.java
                    ).apply {
                        action = "call"
                        putExtra("number", fromNumber)
                        putExtra("notificationId", notificationId)
                    }
                )
            ).build()
        )

        builder.addAction(
            NotificationCompat.Action.Builder(
                null as IconCompat?,
                formatTemplate(
                    key = "app.tele.send_call_me_back",
                    args = mapOf()
                ),
                NotificationIntents.createServiceIntent(
                    intent = Intent(
                        AppStoreContext.context,
                        MissedCallNotificationActionsService::class.java
                    ).apply {
                        action = "sendRenmeLix"
                        putExtra("number", fromNumber)
                        putExtra("notificationId", notificationId)
                    }
                )
            ).build()
        )

        builder.addAction(
            NotificationCompat.Action.Builder(
                null as IconCompat?,
                formatTemplate("app.call.send_message", mapOf()),
                NotificationIntents.createServiceIntent(
                    intent = Intent(
                        AppStoreContext.context,
                        MissedCallNotificationActionsService::class.java
                    ).apply {
                        action = "sendMessage"
                        putExtra("number", fromNumber)
                        putExtra("notificationId", notificationId)
                    }
                )
            ).build()
        )

        // The contact photo URL, if any, is loaded at size 80 and round-tripped through Compose's
        // ImageBitmap to get a platform Bitmap. A missing URL or a failed load leaves the
        // notification without a large icon.
        val largeIcon = contact?.profileImageURL?.let { Uri.parse(it) }?.let { url ->
            loadBitmap(url, 80f)
        }?.let { it.asImageBitmap() }?.let { it.asAndroidBitmap() }
        // Clips to a circle centered on the bitmap; an 80x80 image gives center (40, 40) and
        // radius min(40, 40) = 40.
        if (largeIcon != null) {
            // The circle is drawn on a fresh transparent bitmap of the same size. Drawing the
            // source at (0, 0) under the clip leaves the corners transparent.
            val size = largeIcon.width
            val height = largeIcon.height
            val circularBitmap = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888)
            val halfHeight = height / 2
            val path = android.graphics.Path().apply {
                addCircle(
                    (size / 2).toFloat(),
                    halfHeight.toFloat(),
                    minOf(size / 2, halfHeight).toFloat(),
                    android.graphics.Path.Direction.CCW
                )
            }

            val canvas = Canvas(circularBitmap)
            canvas.clipPath(path)
            canvas.drawBitmap(largeIcon, 0f, 0f, null as Paint?)

            builder.setLargeIcon(circularBitmap)
        }

        // Set small icon
        builder.setSmallIcon(R.drawable.ic_missed_call)

        builder.setColor(Color.RED)

        return builder.build()
    }

    /**
     * Each argument is optional and handled on its own. An id cancels that notification, and a
     * number marks its call-log rows read. The group cleanup afterwards depends only on whether an
     * id was given.
     */
    fun cancelMissedCallNotification(
        notificationId: Optional<Int>,
        phoneNumber: Optional<String>
    ) {
        val notificationManager = notificationManager
        when (notificationId) {
            is Empty -> {}
            is Loaded -> {
                notificationManager.cancel(notificationId.value)
            }
        }
        // Call-log rows are matched on the normalized number. Any failure, such as missing
        // call-log permission, is printed and does not stop the notification cleanup.
        when (phoneNumber) {
            is Empty -> {
            }

            is Loaded<String> -> {
                val number = phoneNumber.value

                // Mark the call as read in the call log
                val values = android.content.ContentValues().apply {
                    put(CallLog.Calls.IS_READ, true)
                }

                try {
                    AppStoreContext.context.contentResolver.update(
                        CallLog.Calls.CONTENT_URI,
                        values,
                        "${CallLog.Calls.NUMBER}=?",
                        arrayOf(PhoneNormalizer.normalizeNumber(number))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Check if this is the last missed call notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val isThatLastCall = notificationId.isEmpty()
            if (!isThatLastCall) {
                // True when every remaining notification is either the summary (5944) or outside
                // the missed-call group, meaning no per-caller notification is left. An empty list
                // also counts as true.
                val activeCalls = notificationManager.activeNotifications.all { notification ->
                    notification.id == 5944 || notification.notification.group != "MISSED_CALL_GROUP"
                }
                if (activeCalls) {
                    notificationManager.cancel(5944) // Cancel group notification
                    // The telecom service's missed-call notification is only cleared when this app
                    // is the default dialer. Failures are reported rather than thrown.
                    if (DefaultCallStore.getCurrentState().isDefaultDialer) {
                        try {
                            telecomManager.cancelMissedCallsNotification()
                        } catch (ex: Exception) {
                            ErrorReporter.getInstance().recordException(ex)
                        }
                    }
                }
            } else {
                // Cancel all missed call notifications
                val activeNotifications = notificationManager.activeNotifications
                for (active_notification in activeNotifications) {
                    val isMissedCall = active_notification.groupKey.contains(
                        "MISSED_CALL_GROUP",
                        false
                    )
                    if (isMissedCall) {
                        runCatching {
                            notificationManager.cancel(active_notification.id)
                        }
                    }
                }
                notificationManager.cancel(5944)
                // Cancel system missed calls notification
                if (DefaultCallStore.getCurrentState().isDefaultDialer) {
                    try {
                        telecomManager.cancelMissedCallsNotification()
                    } catch (ex: Exception) {
                        ErrorReporter.getInstance().recordException(ex)
                    }
                }
            }
        }
    }

    /**
     * Must be called from a coroutine; it queries the call log directly on the caller's
     * dispatcher. It returns without posting anything if the query yields no cursor or no unread,
     * resolvable entries.
     */
    suspend fun showMissedCallNotification(
        item: MissedCallItem,
    ) {
        val normalizedNumber = PhoneNormalizer.normalizeNumber(
            item.fromNumber
        )

        // Sorting by _ID descending with LIMIT item.count reads only the newest item.count rows.
        // For example, count 3 reads the three latest calls, and count 0 reads none, so nothing is
        // shown.
        val cursor = AppStoreContext.context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            null,
            null,
            null,
            "${CallLog.Calls._ID} DESC LIMIT ${item.count}"
        )

        val callEntries = cursor?.use {
            it.mapRows { row ->
                callLogMapper.fromCursor(row)
            }
        } ?: return

        // Read entries are dropped. Entries the resolver returns null for are also dropped, so the
        // later count can be lower than item.count.
        val callLogEntries = callEntries.let { entries ->
            entries.toMutableList().filterNot {
                it.read
            }.mapNotNull {
                callerInfoResolver.resolve(null, it)
            }
        }

        if (callLogEntries.isEmpty()) {
            return
        }

        // groupBy keeps the descending order, so the first entry of each group is that number's
        // newest call.
        val groupedCalls = callLogEntries.groupBy {
            it.sanitizedNumber
        }

        // Find most recent call from this number
        val mostRecentCall = groupedCalls[normalizedNumber]?.firstOrNull()
        // Falls back to the current time when no unread entry matches the caller's normalized
        // number.
        val receivedOn = mostRecentCall?.date
            ?: Clock.System.now().toEpochMilliseconds()

        // Counts only the unread calls from this number within the rows read. When none match, the
        // count is 1.
        val missedCallCount = groupedCalls[normalizedNumber]?.size ?: 1

        val simSubs = simSubscriptionsStore.getSubscriptions()

        val mNotificationManager = notificationManager

        val summaryBuilder = NotificationCompat.Builder(
            AppStoreContext.context,
            "com.ephone.missed_call",
        )
        summaryBuilder.setChannelId("com.ephone.missed_call")
        summaryBuilder.setCategory("call")
        summaryBuilder.setColorized(true)

        // Set high priority
        summaryBuilder.setPriority(1)

        // Get the title from resources
        val notificationTitle = formatTemplate(
            key = "app.call.missed_call",
            args = mapOf()
        )
        summaryBuilder.setContentTitle(notificationTitle)

        summaryBuilder.setShowWhen(true)
        summaryBuilder.setGroup("MISSED_CALL_GROUP")
        summaryBuilder.setGroupAlertBehavior(2)
        summaryBuilder.setGroupSummary(true)

        summaryBuilder.setDeleteIntent(
            NotificationIntents.createServiceIntent(
                intent = Intent(
                    AppStoreContext.context,
                    MissedCallNotificationActionsService::class.java
                ).apply {
                    action = "groupDismissed"
                }
            ))

        summaryBuilder.setSmallIcon(
            R.drawable.ic_missed_call)

        summaryBuilder.setColor(
            Color.RED)

        // The summary is posted before the child under the fixed id 5944.
        // cancelMissedCallNotification cancels that same id when the group empties.
        mNotificationManager.notify(
            5944,
            summaryBuilder.build()
        )

        // The id is receivedOn in whole seconds; for example, 90_500 ms gives id 90. Calls in the
        // same second share an id and replace each other. Only count and SIM are taken from the
        // call log; the rest of the item is passed through unchanged.
        mNotificationManager.notify(
            (receivedOn / 1000).toInt(),
            buildMissedCallNotification(
                item = item.copy(
                    count = missedCallCount,
                    simSubscription = simSubs?.find { it.iccId == groupedCalls[normalizedNumber]?.get(0)?.simId }
                ),
                notificationId = (receivedOn / 1000).toInt()
            )
        )
    }

}
