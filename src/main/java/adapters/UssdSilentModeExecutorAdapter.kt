/*
 * Runs a USSD code through TelephonyManager and suspends until a response or failure callback
 * arrives. With a loaded SIM subscription the request goes to a manager created for that
 * subscription id, otherwise to the default manager. The request is launched on the main
 * dispatcher, and its callbacks run on a main-looper handler. The first callback to arrive resumes
 * the coroutine with the response text or the failure code.
 */
package adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import d9.UssdRequestRunner
import app.telecom.sim.SimSubscription

class UssdSilentModeExecutorAdapter(
    private val context: Context
) : UssdRequestRunner {
    /**
     * Resolved on first use, so the system service is not looked up at construction time.
     */
    private val telephonyManager by lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }
    /**
     * Launches each request on the main thread and lives as long as the adapter.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }

    override suspend fun executeSilent(
        ussdCode: String,
        subscription: Optional<SimSubscription>,
    ): Result<Int, String> {
        val tmInstance = when (subscription) {
            is Empty -> telephonyManager
            is Loaded -> {
                telephonyManager.createForSubscriptionId(subscription.value.subscriptionId)
            }
        }

        // The handler is bound to the main looper, so both callbacks run on the main thread.
        val callbackHandler = withContext(Dispatchers.Main) { Handler(Looper.getMainLooper()) }
        // Guards against resuming the continuation more than once
        val interrupted = AtomicBoolean()

        // suspendCoroutine is not cancellable, so the caller stays suspended until one of the
        // callbacks resumes it.
        return suspendCoroutine { cont : Continuation<Result<Int, String>> ->
            scope.launch {
                tmInstance.sendUssdRequest(
                    ussdCode,
                    object : TelephonyManager.UssdResponseCallback() {
                        override fun onReceiveUssdResponse(
                            telephonyManager: TelephonyManager,
                            request: String,
                            response: CharSequence,
                        ) {
                            super.onReceiveUssdResponse(telephonyManager, request, response)
                            // Only the first callback resumes the continuation, because resuming
                            // it a second time would throw IllegalStateException.
                            if (!interrupted.get()) {
                                cont.resume(Result.Success(response.toString()))
                                interrupted.set(true)
                            }
                        }

                        override fun onReceiveUssdResponseFailed(
                            telephonyManager: TelephonyManager,
                            request: String,
                            failureCode: Int
                        ) {
                            super.onReceiveUssdResponseFailed(telephonyManager, request, failureCode)
                            if (!interrupted.get()) {
                                // The telephony failure code is passed through unchanged as the
                                // Failure value.
                                cont.resume(Result.Failure(failureCode))
                                interrupted.set(true)
                            }
                        }
                    }, callbackHandler
                )
            }
        }
    }
}
