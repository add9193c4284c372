package com.jalvelio.ephone.external.firebase

import analytics2.AnalyticsSink
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.account.state.AccountState
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.firebase.infrastructure.work.FCMTokenChangeNotifierWork
import app.notification.firebase.CreateAndNotifyContinuation
import app.notification.firebase.FirebaseNotificationManager
import app.notification.firebase.RemoteNotificationAction
import channelfactory.ChannelFactory
import app.callcontrol.ChannelDefaults
import channelcompat.ChannelSupport
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.android.ext.android.get

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        // Without a notification payload, title and content become empty strings rather than null.
        // Data keys are case-sensitive. Each key starting with "Action" becomes a button, and
        // substring(6) strips that prefix: "ActionReply" gives the title "Reply", and a bare
        // "Action" gives an empty title.
        val notificationData = RemoteNotificationData(
            title = notification?.title ?: "",
            content = notification?.body ?: "",
            clickURL = message.data["ClickURL"],
            imageURL = notification?.imageUrl?.toString(),
            actions = message.data
                .filterKeys { it.startsWith("Action") }
                .map { (rawKey, rawValue) ->
                    RemoteNotificationAction(
                        label = rawKey.substring(6),
                        url = rawValue
                    )
                }
        )

        // Notification channels exist only from API 26. The channel is registered before the
        // launch below so the posted notification always has a target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Make sure the notification channel exists before posting
            ChannelSupport.prepare()
            val channel = ChannelFactory.create()
            ChannelDefaults.applyTo(channel)
            FirebaseNotificationManager.notificationManager.createNotificationChannel(channel)
        }

        // Posting runs asynchronously, so this callback returns before the notification appears.
        FirebaseNotificationManager.scope.launch {
            CreateAndNotifyContinuation(notificationData).createAndNotify()
        }
    }

    override fun onNewToken(token: String) {
        val analyticsSink = get<AnalyticsSink>()
        scope.launch {
            // The token is JSON-encoded, so the stored value includes quotes: abc is stored as
            // "abc" with the quote marks.
            analyticsSink.setUserProperty(
                UserProperty(
                    "fcm_token",
                    Json.encodeToJsonElement(token)
                )
            )
        }

        val accountStore = get<AccountStore>()
        // This cast throws if currentState is not an AccountState.
        val accounts = (accountStore.currentState as AccountState).accounts
        // Each account gets one job, keyed by account id. REPLACE lets a newer token supersede a
        // pending older one. An empty account list enqueues nothing, and jobs wait for a connected
        // network.
        accounts.forEach { account ->
            WorkManager.getInstance(this).enqueueUniqueWork(
                "updateFCMToken_${account.accountId}",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(
                    FCMTokenChangeNotifierWork::class.java
                ).setInputData(
                    workDataOf(
                        "token" to token,
                        "accountToken" to account.token,
                    )
                ).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                    .build()
            )
        }
    }
}
