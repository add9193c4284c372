/*
 * Android service that receives the quick-actions notification's button intents and maps each
 * action string to a store dispatch or a balance check. Close dispatches CloseRequested, so the
 * middleware runs. Delete dispatches Closed directly, which changes state without the service
 * call. Unknown actions are ignored. Coroutine work runs on a lazily created scope that onDestroy
 * cancels.
 */
package app.ephone.features.quick_action.infrastructure.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import app.ephone.telecom.balance.state.BalanceRequestStore
import app.quickaction.notification.QuickActionsNotificationStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import optional.Empty
import kotlin.time.Duration.Companion.seconds

class QuickActionsNotificationActionHandlerService : Service(), KoinComponent {
    // region [Properties]
    private val scope = lazy(ScopeInitializer)

    //endregion

    //region [Service Implementation]
    override fun onBind(intent: Intent): IBinder = Binder()

    override fun onDestroy() {
        // The scope is cancelled only if a balance check created it, so destroying an unused
        // service does not build one just to cancel it.
        if (scope.isInitialized()) {
            scope.value.cancel()
        }
        super.onDestroy()
    }

    //endregion
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky service may be restarted by the system with a null intent, and nothing is
        // dispatched in that case.
        if (intent == null) {
            return START_STICKY
        }
        when (intent.action) {
            "Delete"       -> get<QuickActionsNotificationStore>().dispatch(QuickActionsNotificationStoreEvents.Closed)
            "Close"        -> get<QuickActionsNotificationStore>().dispatch(QuickActionsNotificationStoreEvents.CloseRequested)
            "CheckBalance" -> {
                try {
                    // Collapses the notification shade by calling the hidden
                    // StatusBarManager.collapsePanels through reflection, then broadcasts
                    // close-system-dialogs. Any failure is ignored, and the balance request below
                    // still runs.
                    val t = getSystemService("statusbar")
                    val method = Class.forName("android.app.StatusBarManager").getMethod(
                        "collapsePanels"
                    )
                    method.isAccessible = true
                    method.invoke(t)
                    sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                }
                catch (e: Exception) {
                }
                scope.value.launch {
                    get<BalanceRequestStore>().requestBalance(
                        maxAge = 0.seconds, subscription = Empty, manual = false
                    )
                }
            }
        }
        return START_STICKY
    }
}
