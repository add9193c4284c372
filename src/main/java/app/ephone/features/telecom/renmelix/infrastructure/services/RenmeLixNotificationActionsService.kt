/*
 * Handles the action buttons on a received call-me-back notification. Each start command reads the
 * caller's "number" extra and dispatches ReceivedCallMeBackDismissed to CallMeBackStore. It then
 * acts on the intent action: it opens an SMS composer, runs the call goal through GoalExecutor,
 * asks the store to send a call-me-back, or forwards the number to the main activity. Coroutine
 * work runs in a Main-dispatcher scope that is cancelled when the service is destroyed.
 */
package app.ephone.features.telecom.renmelix.infrastructure.services

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import app.ephone.call.core.usecases.CallableString
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.renmelix.CallMeBackSource
import telephony.CallScreenItem
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import reporting.ErrorReporter
import result.Result
import app.ui.common.DoToastEffect

class RenmeLixNotificationActionsService: Service(), KoinComponent {

    /**
     * Created lazily, on first use by the "call" action. If it was never used, the access in
     * onDestroy creates it only to cancel it, so any call work still pending stops with the
     * service.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * Returns a bare Binder with no interface, since all work arrives through onStartCommand
     * rather than from bound clients.
     */
    override fun onBind(intent: Intent?): IBinder {
        return Binder()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        // If the intent, its extras or the "number" string is missing, handling stops before any
        // store dispatch, and the service still asks to be sticky.
        intent ?: return START_STICKY
        val bundle = intent.extras ?: return START_STICKY
        val phoneNumber = bundle.getString("number") ?: return START_STICKY

        val store: CallMeBackStore = this.get()

        // Each known action dismisses the received request first, so the prompt closes before the
        // follow-up runs. An unknown action does nothing beyond START_STICKY.
        when (intent.action) {
            "sendMessage" -> {
                store.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)
                val smsIntent = Intent(Intent.ACTION_SENDTO)
                smsIntent.type = "text/plain"
                // The smsto: URI addresses the number, and the empty sms_body opens a blank draft.
                smsIntent.data = Uri.parse("smsto:${phoneNumber}")
                smsIntent.putExtra("sms_body", "")
                // Starting an activity from a Service context requires NEW_TASK.
                smsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // resolveActivity returns null when no app handles the intent. In that case a
                // toast is shown instead, because startActivity would throw
                // ActivityNotFoundException.
                val defaultSmsPackage = smsIntent.resolveActivity(packageManager)
                if (defaultSmsPackage != null) {
                    startActivity(smsIntent)
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        DoToastEffect(
                            message = "Default SMS App not available!",
                        )
                    }
                }
            }
            "call" -> {
                store.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)
                scope.launch {
                    // On success, the parsed callable value goes to the executor. On failure, the
                    // raw string is reported and a toast is shown.
                    when (val phone = CallableString.parse(phoneNumber)) {
                        is Result.Success -> {
                            val executor = this@RenmeLixNotificationActionsService.get<GoalExecutor>()
                            executor.execute(CallScreenItem.CallMeBackRequestNotification, phone.value)
                        }
                        is Result.Failure -> {
                            // A local exception type, so the error report carries the unparsed
                            // number as its message.
                            data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)

                            ErrorReporter.instance().report(
                                InvalidPhoneNumber(phoneNumber)
                            )
                            GlobalScope.launch(Dispatchers.Main) {
                                DoToastEffect(
                                    message = "Invalid Number",
                                )
                            }
                        }
                    }
                }
            }
            "sendRenmeLix" -> {
                store.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)
                // Sending is left to the store, tagged INTENT_FIRED so it is marked as started
                // from this intent path.
                store.dispatch(
                    CallMeBackStoreEvents.SendEvents.Requested(
                        phoneNumber,
                        CallMeBackSource.INTENT_FIRED,
                    )
                )
            }
            "sendPackage" -> {
                store.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)
                // The main-activity intent comes from Koin by qualifier. It is given a custom
                // action and the number so the activity can open the package flow.
                val mainActivityIntent: Intent = GlobalContext.get().get(
                    named("mainActivityIntent")
                )
                mainActivityIntent.action = "ephone.action.sendPackage"
                mainActivityIntent.putExtra("number", phoneNumber)
                mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mainActivityIntent)
            }
            "transferBalance" -> {
                store.dispatch(CallMeBackStoreEvents.ReceivedCallMeBackDismissed)
                val mainActivityIntent: Intent = GlobalContext.get().get(
                    named("mainActivityIntent")
                )
                // Same routing as "sendPackage", but with the balance-transfer action.
                mainActivityIntent.action = "ephone.action.transferBalance"
                mainActivityIntent.putExtra("number", phoneNumber)
                mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mainActivityIntent)
            }
        }

        // Every path, including early exits, returns START_STICKY.
        return START_STICKY
    }

}
