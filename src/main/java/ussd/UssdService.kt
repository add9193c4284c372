/*
 * Runs a USSD code either silently through TelephonyManager.sendUssdRequest, returning the
 * network's reply text, or by dialing it as a call through GoalExecutor. executeUssd picks the
 * path from the request's silent mode, the Android version and the call permission, which
 * ensurePermission checks and may request from the user. The silent path suspends until a
 * UssdCallback resumes it with a reply or a failure code. Every outcome returns as a Result
 * carrying a UssdError or a UssdResponse.
 */
package ussd

import app.input.SilentModeOption
import app.input.UssdCommand
import app.input.UssdError
import app.input.UssdRequestOptions
import app.input.UssdResponse
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import app.ephone.call.core.usecases.CallableString
import app.ephone.lib.ussd.AccessibilityUSSDRequestStore
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ussd.runner.GoalExecutor
import app.telecom.sim.SimSubscription
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import result.Result
import permission2.Permission
import permission2.PermissionResult
import permission.service.PermissionService
import arrow.core.Option
import androidx.activity.ComponentActivity
import telephony.CallScreenItem
import telephony.FailureReason
import java.util.concurrent.atomic.AtomicBoolean

class UssdService(
    private val context: Context,
    private val permissionService: PermissionService,
    private val simSubscriptionSelectionStore: SimSubscriptionSelectionStore,
    private val makeCallStore: GoalExecutor,
    accessibilityUSSDRequestStore: AccessibilityUSSDRequestStore
) {

    /**
     * Obtained from the context on first use and reused for every request after that.
     */
    private val telephonyManager: Lazy<TelephonyManager> =
        lazy { context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager }

    // Returns Unit when the call permission is granted, possibly after asking the user; null otherwise.
    private suspend fun ensurePermission(
        options: UssdRequestOptions,
        kClass: KClass<out ComponentActivity>
    ): Unit? =
        when (permissionService.loadChanges(Permission.CallPhone)) {
            PermissionResult.Granted -> Unit
            else -> {
                // Callers that disallow prompting get null straight away, so no permission dialog
                // is shown.
                if (!options.shouldAskPermission) {
                    null
                } else if (options.silentModeOption == SilentModeOption.SILENT_ONLY) {
                    // Silent-only requests never prompt; executeUssd turns this null into
                    // CallPermissionDenied.
                    null
                } else {
                    // Prompts for CallPhone alone, passing request code 0 and the given activity
                    // class, then reads that permission's entry from the returned map.
                    val result = PermissionStore.requestOneAndGetResult(
                        Permission.CallPhone,
                        0,
                        kClass
                    )
                    if (result[Permission.CallPhone] == PermissionResult.Granted) {
                        Unit
                    } else {
                        null
                    }
                }
            }
        }

    suspend fun executeUssd(
        ussd: UssdCommand,
        options: UssdRequestOptions,
        mainActivityClass: KClass<out ComponentActivity>
    ): Result<UssdError, UssdResponse> =
        withContext(Dispatchers.Main) {
            // Short-circuit order matters: ensurePermission, and any prompt it shows, runs only
            // for requests that are not NON_SILENT on API 26 or later.
            if (options.silentModeOption != SilentModeOption.NON_SILENT &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                ensurePermission(options, mainActivityClass) != null
            ) {
                sendUssd(ussd.toDialString(options.keyMap), options.withSimSubscription.orNull().toOptional())
            } else if (options.silentModeOption == SilentModeOption.SILENT_ONLY) {
                // Reached for SILENT_ONLY whenever the silent path was not taken, including on
                // devices below API 26 where no permission prompt happens.
                Result.Failure(UssdError.CallPermissionDenied)
            } else {
                // Without permission, or for a NON_SILENT request, the code is dialed as a call
                // instead of sent through TelephonyManager.
                runNormal(ussd.toDialString(options.keyMap), options.withSimSubscription.orNull().toOptional())
            }
        }

    private suspend fun runNormal(
        ussdCode: String,
        subscription: Optional<SimSubscription>
    ): Result<UssdError, UssdResponse> {
        // The code is normalized and then parsed; if parsing fails nothing is dialed and the
        // result is CallCancelled.
        val normalized = CallableString.parse(CallableString.normalize(ussdCode)).getOrNull() ?: return Result.Failure(UssdError.CallCancelled)
        // Success carries no reply text and maps to FailureResponseMarker. The inner when has no
        // else branch, so a new FailureReason value must be mapped here before this compiles.
        return when (val result = makeCallStore.executeWithHistory(CallScreenItem.Ussd, normalized, subscription)) {
            is Result.Success -> Result.Success(UssdResponse.FailureResponseMarker)
            is Result.Failure -> when (result.error) {
                FailureReason.PermissionDenied,
                FailureReason.DefaultDialerRequired,
                FailureReason.CouldNotFindPermission -> Result.Failure(UssdError.CallPermissionDenied)

                FailureReason.SimSelectionCancelled,
                FailureReason.PhoneNumberInvalid -> Result.Failure(UssdError.CallCancelled)
            }
        }
    }

    /**
     * Turns the two TelephonyManager callbacks into one coroutine resumption. Both share the
     * called flag, so whichever arrives first resumes and later ones are dropped; resuming a
     * continuation twice would throw IllegalStateException.
     */
    class UssdCallback(
        private val called: AtomicBoolean,
        private val continuation: Continuation<Result<UssdError, UssdResponse>>,
        private val subscription: Optional<SimSubscription>
    ) : TelephonyManager.UssdResponseCallback() {
        /**
         * The reply is copied to a String and the subscription goes into an arrow Option, which is
         * empty when no SIM was chosen.
         */
        override fun onReceiveUssdResponse(
            telephonyManager: TelephonyManager,
            request: String,
            response: CharSequence
        ) {
            super.onReceiveUssdResponse(telephonyManager, request, response)
            // The continuation is resumed only for the first callback.
            if (!called.get()) {
                continuation.resume(
                    Result.Success(
                        UssdResponse.SuccessResponse(
                            response.toString(),
                            Option.fromNullable(subscription.orNull())
                        )
                    )
                )
                called.set(true)
            }
        }

        override fun onReceiveUssdResponseFailed(
            telephonyManager: TelephonyManager,
            request: String,
            failureCode: Int
        ) {
            super.onReceiveUssdResponseFailed(
                telephonyManager,
                request,
                failureCode
            )
            if (!called.get()) {
                // The platform failure code is kept inside UssdError.FailureResponse for the
                // caller.
                continuation.resume(Result.Failure(UssdError.FailureResponse(failureCode)))
                called.set(true)
            }
        }
    }

    private suspend fun sendUssd(
        ussdCode: String,
        subscription: Optional<SimSubscription>
    ): Result<UssdError, UssdResponse> {
        // With a chosen SIM the manager is scoped to its subscription id; otherwise the default
        // manager sends the request.
        val manager = when (subscription) {
            is Empty -> telephonyManager.value
            is Loaded -> telephonyManager.value
                .createForSubscriptionId(subscription.value.subscriptionId)
        }
        // There is no timeout: the caller stays suspended until a callback fires. Callbacks run on
        // the main looper, and each request gets a fresh flag.
        return suspendCoroutine { continuation ->
            manager.sendUssdRequest(
                ussdCode,
                UssdCallback(
                    AtomicBoolean(),
                    continuation,
                    subscription
                ),
                Handler(Looper.getMainLooper())
            )
        }
    }
}
