package app.quickactions.notification

import a4.p0_2
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.compose.ui.platform.q4_2
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import app.ephone.features.quick_action.infrastructure.services.QuickActionsNotificationActionHandlerService
import ba.b_2
import ba.e_2
import ba.f_2
import com.jalvelio.ephone.R
import kotlinx.coroutines.i0_2
import app.state.PreferenceKeys
import app.quickaction.notification.NotificationService
import app.quickaction.notification.OnEventContinuation
import app.quickaction.notification.QuickActionsNotificationStore
import app.settings.storage.AppDataStores
import ui.formatTemplate

/**
 * Shows the quick-actions notification under id 143; whether it is enabled is stored under the
 * "quick_setting_enabled" preference.
 */
class QuickActionsNotificationServiceImpl(private val context: Context) : NotificationService, ja0.a_2 {

    /**
     * Each call fetches the "mainActivityIntent" from Koin and then sets its action, so the tapped
     * item decides which screen opens. The "source" extra marks where the tap came from.
     */
    private fun buildBuyPackageIntent(): Intent =
        (getKoin().a.b.a(null, Intent::class, i0_2.f0("mainActivityIntent")) as Intent).apply {
            action = "ephone.action.buyPackage"
            putExtra("source", "QuickActions")
        }

    /**
     * Lazy, so the system service is only looked up when the notification is first cancelled or
     * posted, not when this object is built.
     */
    private val notificationManager: Lazy<NotificationManager> = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun buildGetCreditIntent(): Intent =
        (getKoin().a.b.a(null, Intent::class, i0_2.f0("mainActivityIntent")) as Intent).apply {
            action = "ephone.action.getCredit"
            putExtra("source", "QuickActions")
        }

    private fun buildRechargeIntent(): Intent =
        (getKoin().a.b.a(null, Intent::class, i0_2.f0("mainActivityIntent")) as Intent).apply {
            action = "ephone.action.recharge"
            putExtra("source", "QuickActions")
        }

    override fun start() {
        // Must use the same id as the notify call in stop(), or the shown notification would not
        // be removed.
        notificationManager.value.cancel(143)
        (getKoin().a.b.a(null, QuickActionsNotificationStore::class, null) as QuickActionsNotificationStore)
            .dispatch(QuickActionsNotificationStoreEvents.Closed)
    }

    override suspend fun sync(enabled: Boolean) {
        // The edit is suspended until the flag is written, so the store event below is dispatched
        // only after the new value is persisted.
        b5.f_2.a(AppDataStores.getSettingDatastore2(context)) { prefs: b5.a_2 ->
            prefs.e(PreferenceKeys.booleanKey("quick_setting_enabled"), enabled)
        }
        (getKoin().a.b.a(null, QuickActionsNotificationStore::class, null) as QuickActionsNotificationStore).dispatch(
            if (enabled) {
                QuickActionsNotificationStoreEvents.OpenRequested
            } else {
                QuickActionsNotificationStoreEvents.CloseRequested
            },
        )
    }

    override fun stop() {
        // Notification channels exist only from API 26 on. Posting on the channel id used below
        // requires the channel to be created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            b_2.d()
            e_2.c().apply {
                f_2.h(this)
                q4_2.j(this)
                notificationManager.value.createNotificationChannel(this)
            }
        }

        // Shared by the collapsed and expanded layouts. Each action is bound on both its row and
        // its button, so a tap on either fires the same intent.
        fun setupView(notificationView: RemoteViews) {
            notificationView.setOnClickPendingIntent(
                R.id.quickActionCheckBalance,
                pendingintent.createImmutableServicePendingIntent(
                    context,
                    Intent(
                        context,
                        QuickActionsNotificationActionHandlerService::class.java,
                    ).apply {
                        // Check balance goes to the handler service, while the other actions open
                        // the main activity.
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
            notificationView.setOnClickPendingIntent(
                R.id.quickActionRecharge,
                pendingintent.createActivityPendingIntent(context, buildRechargeIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionRechargeButton,
                pendingintent.createActivityPendingIntent(context, buildRechargeIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionBuyPackage,
                pendingintent.createActivityPendingIntent(context, buildBuyPackageIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionBuyPackageButton,
                pendingintent.createActivityPendingIntent(context, buildBuyPackageIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionGetCredit,
                pendingintent.createActivityPendingIntent(context, buildGetCreditIntent()),
            )
            notificationView.setOnClickPendingIntent(
                R.id.quickActionGetCreditButton,
                pendingintent.createActivityPendingIntent(context, buildGetCreditIntent()),
            )
        }

        notificationManager.value.apply {
            // The package name must match the app's own package for the layout to be resolved.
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

            val notificationBigView = RemoteViews("com.jalvelio.ephone", R.layout.quick_actions_notification_big)
            setupView(notificationBigView)
            // Close and the header link are bound only on the expanded layout.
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
            notificationBigView.setOnClickPendingIntent(
                R.id.quickActionsHeader,
                pendingintent.createActivityPendingIntent(
                    context,
                    getKoin().a.b.a(null, Intent::class, i0_2.f0("mainActivityIntent")) as Intent,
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

            // This channel id must match the channel created at the start of this method.
            val builder = p0_2(
                context,
                "com.jalvelio.ephone.notifications.quick_actions",
            ).apply {
                F.icon = R.drawable.ic_notification
                F.contentView = notificationView
                x = notificationBigView
                // Notification flags 2 (ongoing) and 8 (only alert once), then low priority.
                f(2, true)
                f(8, true)
                k = -1
                // Lets the handler service react when the user dismisses the notification.
                F.deleteIntent = pendingintent.createImmutableServicePendingIntent(
                    context,
                    Intent(
                        context,
                        QuickActionsNotificationActionHandlerService::class.java,
                    ).apply {
                        action = "deleted"
                    },
                )
            }

            // Re-posting under the same id replaces any notification already shown instead of
            // adding a second one.
            notify(143, builder.b())
        }
    }

    override fun onEvent(c: OnEventContinuation): Any? {
        return i0_2.L(getEvents(), c)
    }

    override fun getEvents(): EnabledStateFlow {
        // Every call wraps the settings datastore flow in a new mapper.
        return AppDataStores.getSettingDatastore2(context).c().let(::EnabledStateFlow)
    }

    override fun getKoin(): ia0.b_2 {
        return ja0.a_2.a_3.a()
    }
}
