package com.jalvelio.ephone.modules.call.presentation.components.notification

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.ephone.call.core.usecases.CallableString
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.ui.common.toast
import app.renmelix.CallMeBackSource
import optional.toOptional
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import concurrency.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import optional.Empty
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.data.PhoneNormalizer
import reporting.ErrorReporter
import app.ussd.runner.GoalExecutor
import telephony.CallScreenItem
import dialer.Dialer

/**
 * A [Service] that handles actions from missed call notifications.
 * This handles the background tasks related to missed call notifications, such as
 * dismissing notification groups, sending messages, or initiating calls.
 */
class MissedCallNotificationActionsService : Service() , KoinComponent{

    val scope by lazy { CoroutineScopes.create(Dispatchers.Main, Dispatchers.Main) }

    // The id of the latest start, so that a stop never drops a start that is not yet handled.
    private var lastStartId = 0

    /**
     * Each action is one-off: the service stops once no call that it launched is still running.
     */
    private fun stopIfIdle() {
        if (scope.coroutineContext.job.children.none { it.isActive }) stopSelf(lastStartId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }


    /**
     * Android passes a null intent when it restarts a sticky service after killing it. There is no
     * action to run then, so the service just stays started.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null) {
            return START_STICKY
        }
        lastStartId = startId
        val extrasBundle = intent.extras
        // Get phone number from intent
        val number = extrasBundle?.getString("number")
        // Get notification ID from intent
        val notificationId = extrasBundle?.getInt("notificationId").toOptional()
        // Only "groupDismissed" may go on without a number. Every other action needs a non-null,
        // non-blank number. The check is true when the number is null or blank.
        if (intent.action != "groupDismissed" && number?.isBlank() != false) {
            // Do nothing if number is null or blank unless the action is to dismiss the group
            stopIfIdle()
            return START_NOT_STICKY
        }
        // Normalize phone number
        val phoneNumber = PhoneNormalizer.normalizeNumber(number.orEmpty())
        // An action not listed here dispatches nothing and still stops the service.
        when (intent.action) {
            "groupDismissed" -> {
                // A group dismissal carries no notification id or number, only Empty.
                CallStore2.instance.dispatch(
                    CallStoreEvents.Requests.MissedCallDismissRequested(Empty)
                )
            }

            "missedCallDismissed" -> {
                // Notify CallStore that the missed call has been dismissed
                CallStore2.instance.dispatch(
                    CallStoreEvents.Requests.MissedCallDismissRequested(
                        notificationId = notificationId,
                        phoneNumber = phoneNumber.toOptional(),
                    )
                )
            }

            "call" -> {
                // The notification is dismissed before the call is attempted, so it clears even if
                // the number later proves invalid.
                CallStore2.instance.dispatch(
                    CallStoreEvents.Requests.MissedCallDismissRequested(
                        notificationId = notificationId
                    )
                )
                scope.launch {
                    val number = CallableString.parse(phoneNumber).getOrNull()

                    // A null from normalize skips the call and falls through to the report and the
                    // toast below.
                    number?.let {

                        val executor = get<GoalExecutor>()


                        // Use GoalExecutor to perform the call task

                        val result = executor.execute(CallScreenItem.Other("MissedCallNotification"), number)

                        // Only a non-null result counts as success. A null result is reported as
                        // an invalid number as well.
                        if (result != null) return@launch
                    }

                    ErrorReporter.getInstance()
                        .report(InvalidPhoneNumber(phoneNumber))
                    // The toast is posted on the main dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        "Invalid Number".toast(long = true)
                    }

                }.invokeOnCompletion { stopIfIdle() }
            }

            "sendMessage" -> {
                // Dismiss the notification
                CallStore2.instance.dispatch(
                    CallStoreEvents.Requests.MissedCallDismissRequested(
                        notificationId
                    )
                )
                Dialer.open(phoneNumber, "")
            }

            "sendRenmeLix" -> {
                // Dismiss the notification
                CallStore2.instance.dispatch(
                    CallStoreEvents.Requests.MissedCallDismissRequested(
                        notificationId
                    )
                )
                // Send a "Call Me Back" request via CallMeBackStore
                get<CallMeBackStore>().dispatch(
                    CallMeBackStoreEvents.SendEvents.Requested(
                        phoneNumber,
                        CallMeBackSource.INTENT_FIRED
                    )
                )
            }
        }

        // Every handled action ends here; a launched call stops the service when it is done.
        stopIfIdle()
        return START_NOT_STICKY
    }

    data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
}
