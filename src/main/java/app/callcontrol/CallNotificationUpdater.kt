/*
 * Middleware that runs after each call store event and keeps the ongoing-call notification and the
 * in-call service component in step with the new state. It acts only on API 23 and above. Call
 * events choose between showing and cancelling the notification based on newState and the primary
 * call's status, while a notification-setting change re-evaluates whether MyInCallService stays
 * enabled.
 */
package app.callcontrol

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.call.state.CallStatus
import app.common.DefaultDialerChecker
import app.koin.KoinAccess
import app.notifications.NotificationsEnabledChecker
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.CallNotificationForegroundService
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService
import redux.Middleware

class CallNotificationUpdater(private val context: Context) : Middleware<CallStoreState, CallStoreEvents>, KoinAccess {

    /**
     * Decisions read only newState and the event type; oldState and action are not used here.
     */
    override suspend fun onEvent(
        action: (CallStoreEvents) -> Unit,
        event: CallStoreEvents,
        oldState: CallStoreState,
        newState: CallStoreState
    ) {
        // Update the notification for the call related to the given event
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The with block brings the companion's Context extensions showNotification and
            // cancelNotification into scope, and return@with leaves only this block.
            with(CallNotificationForegroundService.Companion) {
                when (event) {
                    is CallStoreEvents.NewCallAdded -> {
                        // A new call shows the notification only when the store is in the InCall
                        // state.
                        if (newState !is CallStoreState.InCall) return@with
                        context.showNotification()
                    }
                    is CallStoreEvents.CallListChanged -> {
                        // Idle and JustEnded always cancel; InCall cancels only when the primary
                        // call is disconnected, and any other state leaves the notification as it
                        // is.
                        when (newState) {
                            is CallStoreState.Idle -> context.cancelNotification()
                            is CallStoreState.JustEnded -> {
                                context.cancelNotification()
                            }
                            is CallStoreState.InCall -> {
                                if (newState.primaryCall.status is CallStatus.DisconnectedStatus) {
                                    context.cancelNotification()
                                }
                            }
                            else -> {}
                        }
                    }
                    is CallStoreEvents.CallStatusChanged -> {
                        // Outside InCall a status change does nothing; inside it, a disconnected
                        // primary call cancels and any other status refreshes the notification.
                        if (newState !is CallStoreState.InCall) return@with
                        if (newState.primaryCall.status !is CallStatus.DisconnectedStatus) {
                            context.showNotification()
                        } else {
                            // Cancel the notification once the call is disconnected
                            context.cancelNotification()
                        }
                    }
                    is CallStoreEvents.CallAudioStateChanged -> {
                        // Audio changes refresh the notification only for a live, non-disconnected
                        // primary call, so a cancelled notification is not shown again.
                        if (newState !is CallStoreState.InCall ||
                            newState.primaryCall.status is CallStatus.DisconnectedStatus
                        ) return@with
                        context.showNotification()
                    }
                    // Enable/disable InCallService if app notifications setting changed
                    is CallStoreEvents.AppNotificationStateChanged -> {
                        // Both checks are read fresh on each event; DONT_KILL_APP keeps the
                        // process alive while the component state is switched.
                        val isEnabled = NotificationsEnabledChecker.isEnabled(context)
                        val isSystemDefaultDialer = DefaultDialerChecker(context).isDefaultDialer()
                        // The service is enabled when notifications are on or the app is the default dialer.
                        val isInCallServiceEnabled = isEnabled || isSystemDefaultDialer

                        // The component setting follows the notification setting in both directions.
                        context.packageManager.setComponentEnabledSetting(
                            ComponentName(context, MyInCallService::class.java),
                            if (isInCallServiceEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    else -> {}
                }
            }
        }
    }

}
