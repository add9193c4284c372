/*
 * Shows, removes and remembers the ongoing quick-actions notification. `sync` saves the enabled
 * flag to the settings datastore before it sends an open or close request to
 * `QuickActionsNotificationStore`. `start` cancels notification 143 and reports `Closed`. `stop`
 * makes the channel and builds the two custom layouts, then posts under that same id. `getEvents`
 * and `onEvent` read the saved flag back through `EnabledStateFlow`, so a flag that `sync` never
 * wrote reads as false.
 */
package app.quickactions.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.edit
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import app.ephone.features.quick_action.infrastructure.services.QuickActionsNotificationActionHandlerService
import com.jalvelio.ephone.R
import kotlinx.coroutines.flow.first
import app.state.PreferenceKeys
import app.quickaction.notification.NotificationService
import app.quickaction.notification.QuickActionsNotificationStore
import app.settings.storage.AppDataStores
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import ui.formatTemplate

class QuickActionsNotificationServiceImpl(private val context: Context) : NotificationService, KoinComponent {

    /**
     * The three intent builders differ only in the action string. Each starts from the
     * Koin-resolved "mainActivityIntent" and sets the "source" extra to "QuickActions".
     */
    private fun buildBuyPackageIntent(): Intent =
        get<Intent>(named("mainActivityIntent")).apply {
            action = "ephone.action.buyPackage"
            putExtra("source", "QuickActions")
        }

    /**
     * Lazy, so the system service is looked up on first use and not when the object is built.
     * Every member reaches the manager through `.value`.
     */
    private val notificationManager: Lazy<NotificationManager> = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun buildGetCreditIntent(): Intent =
        get<Intent>(named("mainActivityIntent")).apply {
            action = "ephone.action.getCredit"
            putExtra("source", "QuickActions")
        }

    private fun buildRechargeIntent(): Intent =
        get<Intent>(named("mainActivityIntent")).apply {
            action = "ephone.action.recharge"
            putExtra("source", "QuickActions")
        }

    /**
     * Cancels id 143, the id that `stop` posts under, then tells the store the notification is
     * `Closed`. The saved enabled flag is left unchanged.
     */
    override fun start() {
        notificationManager.value.cancel(143)
        get<QuickActionsNotificationStore>()
            .dispatch(QuickActionsNotificationStoreEvents.Closed)
    }

    /**
     * `edit` suspends until the write is done, so the flag is already stored when the store gets
     * the request. For example, `sync(false)` saves false first and then dispatches
     * `CloseRequested`.
     */
    override suspend fun sync(enabled: Boolean) {
        AppDataStores.getSettingDatastore2(context).edit { prefs ->
            prefs[PreferenceKeys.booleanKey("quick_setting_enabled")] = enabled
        }
        get<QuickActionsNotificationStore>().dispatch(
            if (enabled) {
                QuickActionsNotificationStoreEvents.OpenRequested
            } else {
                QuickActionsNotificationStoreEvents.CloseRequested
            },
        )
    }

    /**
     * Notification channels exist only from API 26, so below that the builder's channel id is not
     * backed by any channel.
     */
    override fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's name and two settings were lost to R8; the id stands for the name and
            // the importance matches the low priority set on the builder below.
            NotificationChannel(
                "com.jalvelio.ephone.notifications.quick_actions",
                "com.jalvelio.ephone.notifications.quick_actions",
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                notificationManager.value.createNotificationChannel(this)
            }
        }

        // Both the compact and the big layout use this helper, so their four actions respond the
        // same way. Each action has two view ids, a row and its button, and both point to the same
        // target. Only check-balance goes to the handler service; the other three open the main
        // activity.
        fun setupView(notificationView: RemoteViews) {
            notificationView.setOnClickPendingIntent(
                R.id.quickActionCheckBalance,
                pendingintent.createImmutableServicePendingIntent(
                    context,
                    Intent(
                        context,
                        QuickActionsNotificationActionHandlerService::class.java,
                    ).apply {
                        action = "CheckBalance"
                    },
                ),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionCheckBalanceButton,
                pendingintent.createImmutableServicePendingIntent(
                    context,
                    Intent(
                        context,
                        QuickActionsNotificationActionHandlerService::class.java,
                    ).apply {
                        action = "CheckBalance"
                    },
                ),
            )
            // Each call to a builder makes a new intent, so the row and the button each wrap their
            // own copy.
            notificationView.setOnClickPendingIntent(
                R.id.quickActionRecharge,
                pendingintent.createImmutableActivityPendingIntent(context, buildRechargeIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionRechargeButton,
                pendingintent.createImmutableActivityPendingIntent(context, buildRechargeIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionBuyPackage,
                pendingintent.createImmutableActivityPendingIntent(context, buildBuyPackageIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionBuyPackageButton,
                pendingintent.createImmutableActivityPendingIntent(context, buildBuyPackageIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionGetCredit,
                pendingintent.createImmutableActivityPendingIntent(context, buildGetCreditIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionGetCreditButton,
                pendingintent.createImmutableActivityPendingIntent(context, buildGetCreditIntent()),
            )
        }

        // The block is scoped to the manager, so the `notify` call at the end is the manager's.
        notificationManager.value.apply {
            // The compact layout. Its labels come from `formatTemplate` with an empty argument
            // map, so no values are filled in.
            val notificationView = RemoteViews("com.jalvelio.ephone", R.layout.quick_actions_notification)

            setupView(notificationView)

            notificationView.setTextViewText(
                R.id.checkBalanceText,
                formatTemplate("app.tele.balance", emptyMap<String, Any>()),
            )
            notificationView.setTextViewText(
                R.id.rechargeText,
                formatTemplate("app.tele.recharge", emptyMap<String, Any>()),
            )
            notificationView.setTextViewText(
                R.id.buyPackageText,
                formatTemplate("app.service.package", emptyMap<String, Any>()),
            )
            notificationView.setTextViewText(
                R.id.getCreditText,
                formatTemplate("app.service.credit", emptyMap<String, Any>()),
            )

            // The big layout gets the same shared wiring, plus a close button and a header that
            // the compact layout does not have.
            val notificationBigView = RemoteViews("com.jalvelio.ephone", R.layout.quick_actions_notification_big)
            setupView(notificationBigView)
            // Close goes to the handler service with action "Close". It is not handled here, where
            // `start` does the cancelling.
            notificationBigView.setOnClickPendingIntent(
                R.id.quickActionClose,
                pendingintent.createImmutableServicePendingIntent(
                    context,
                    Intent(
                        context,
                        QuickActionsNotificationActionHandlerService::class.java,
                    ).apply {
                        action = "Close"
                    },
                ),
            )
            // The header opens the "mainActivityIntent" as resolved, with no action or "source"
            // extra added.
            notificationBigView.setOnClickPendingIntent(
                R.id.quickActionsHeader,
                pendingintent.createImmutableActivityPendingIntent(
                    context,
                    get<Intent>(named("mainActivityIntent")),
                ),
            )
            notificationBigView.setTextViewText(
                R.id.checkBalanceText,
                formatTemplate("app.tele.balance", emptyMap<String, Any>()),
            )
            notificationBigView.setTextViewText(
                R.id.rechargeText,
                formatTemplate("app.tele.recharge", emptyMap<String, Any>()),
            )
            notificationBigView.setTextViewText(
                R.id.buyPackageText,
                formatTemplate("app.service.package", emptyMap<String, Any>()),
            )
            notificationBigView.setTextViewText(
                R.id.getCreditText,
                formatTemplate("app.service.credit", emptyMap<String, Any>()),
            )

            // This channel id must match the channel created above, or the notification has no
            // channel on API 26 and later.
            val builder = NotificationCompat.Builder(
                context,
                "com.jalvelio.ephone.notifications.quick_actions",
            ).apply {
                setSmallIcon(R.drawable.ic_notification)
                setCustomContentView(notificationView)
                setCustomBigContentView(notificationBigView)
                // Notification flags 2 (ongoing) and 8 (only alert once), then low priority.
                setOngoing(true)
                setOnlyAlertOnce(true)
                priority = -1
                // When the notification is dismissed, the handler service gets an intent with
                // action "deleted".
                setDeleteIntent(pendingintent.createImmutableServicePendingIntent(
                    context,
                    Intent(
                        context,
                        QuickActionsNotificationActionHandlerService::class.java,
                    ).apply {
                        action = "deleted"
                    },
                ))
            }

            // Posting again under id 143 replaces the notification already shown. With
            // only-alert-once set, that replacement makes no new sound or vibration.
            notify(143, builder.build())
        }
    }

    /**
     * Takes the first value that `getEvents` emits, which is the flag as stored now, and then
     * stops collecting.
     */
    override suspend fun onEvent(): Boolean {
        return getEvents().first()
    }

    /**
     * Each call wraps the datastore's `data` in a new cold `EnabledStateFlow`. Reading starts only
     * when a caller collects it, and each collector runs its own pass.
     */
    override fun getEvents(): EnabledStateFlow {
        return AppDataStores.getSettingDatastore2(context).data.let(::EnabledStateFlow)
    }
}
