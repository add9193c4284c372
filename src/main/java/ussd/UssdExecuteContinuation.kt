/*
 * Runs one USSD request in three steps: check the call permission, pick a SIM subscription, then
 * dial. The dial is silent through sendUssd, or normal through runNormal, depending on the SDK
 * level, the silent mode option and the command type. Each stop along the way returns a UssdError
 * failure, not an exception.
 */
package ussd

import android.os.Build
import androidx.activity.ComponentActivity
import app.input.SilentModeOption
import app.input.UssdCommand
import app.input.UssdError
import app.input.UssdRequestOptions
import result.Result
import app.sim.selection.SimSubscriptionSelectionRequestOption
import kotlin.reflect.KClass

internal class UssdExecuteContinuation(
    private val service: UssdService,
    private val request: UssdRequestOptions,
    private val activityClass: KClass<out ComponentActivity>,
    private val mode: UssdCommand
) {
    /**
     * Steps must run in this order. Without the permission there is no SIM prompt, and without a
     * SIM there is no dial.
     */
    suspend fun execute(): Result<Any?> {
        if (service.checkPermission(
                options = request,
                activityClass = activityClass,
            ) == null
        ) {
            // A null from checkPermission counts as denied, so the request stops before any SIM
            // prompt.
            return Result.Failure(UssdError.CallPermissionDenied)
        }
        // The user is prompted to pick a SIM unless the option is SILENT_ONLY. Any selection
        // failure becomes CallCancelled, whatever its cause.
        val result = service.simSubscriptionSelectionStore.useOrSelect(
            simSubscriptionToSelect = request.withSimSubscription,
            option = SimSubscriptionSelectionRequestOption(promptUser = request.silentModeOption != SilentModeOption.SILENT_ONLY)
        ).let {
            when (it) {
                is Result.Success -> Result.Success(it.value)
                is Result.Failure -> Result.Failure(UssdError.CallCancelled)
            }
        }
        return result.andThen<Any, Result<Any?>> { simSubscription ->
            when (mode) {
                is UssdCommand.SimpleUssdCommand -> {
                    // The options are copied with the chosen subscription, so the dial uses that
                    // SIM and not the one first requested.
                    val newOptions = request.copyWithSimSubscription(simSubscription = simSubscription)
                    val sdkLevel = Build.VERSION.SDK_INT
                    val outcome = newOptions.withSimSubscription
                    val placeHolders = newOptions.placeholders
                    val silent = newOptions.silentModeOption
                    // Silent sending needs API 26 or later and any option except NON_SILENT. For
                    // example, API 25 with SILENT_ONLY fails with CannotRunSilently, and API 25
                    // with any other option dials normally.
                    if (sdkLevel >= Build.VERSION_CODES.O && silent != SilentModeOption.NON_SILENT) {
                        // Placeholders in the command are filled from the request's key map before
                        // sending.
                        service.sendUssd(code = mode.toDialString(keyMap = placeHolders), outcome = outcome)
                    } else if (silent == SilentModeOption.SILENT_ONLY) {
                        Result.Failure(UssdError.CannotRunSilently)
                    } else {
                        service.runNormal(code = mode.toDialString(keyMap = placeHolders), selectedSim = outcome)
                    }
                }

                is UssdCommand.StepUssdCommand -> {
                    val strategy = mode
                    val newOptions2 = request.copyWithSimSubscription(simSubscription = simSubscription)
                    val silent2 = newOptions2.silentModeOption
                    val outcome2 = newOptions2.withSimSubscription
                    val placeHolders2 = newOptions2.placeholders
                    // Step commands also need supportsOneShotCalling to run silently. For example,
                    // API 30 with SILENT_ONLY and no one-shot support ends in CannotRunSilently.
                    if (silent2 != SilentModeOption.NON_SILENT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && strategy.supportsOneShotCalling) {
                        service.sendUssd(code = strategy.toDialString(keyMap = placeHolders2), outcome = outcome2)
                    } else if (silent2 == SilentModeOption.SILENT_ONLY) {
                        Result.Failure(UssdError.CannotRunSilently)
                    } else {
                        // This is the fallback for NON_SILENT, for API levels below 26, and for
                        // step commands without one-shot support when silence is not required.
                        service.runNormal(code = strategy.toDialString(keyMap = placeHolders2), selectedSim = outcome2)
                    }
                }
            }
        }
    }
}
