/*
 * Sends a call-me-back request by running a USSD command through the injected handler. The number
 * is formatted first, then a command is built from the config's graph goal with the formatted
 * number as input and run on the IO dispatcher. Each early exit becomes a distinct failure:
 * Pending for a bad number, Cancelled when no command can be built, and USSDFailure for a handler
 * error.
 */
package usecases

import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig
import app.renmelix.CallMeBackRequestResult
import app.renmelix.CallMeBackResult
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import d9.OverlayConfig
import app.telecom.sim.SimSubscription
import ui.formatTemplate
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdSuccess
import app.ussd.run.RunningState
import app.data.SmsRequestHandler as UssdService
import app.ussd.UssdInputs

class MakeCallMeBackRequest(
    private val ussdService: UssdService,
) : KoinComponent {
    suspend fun execute(
        config: CallMeBackRequestConfig,
        number: String,
        subscription: Optional<SimSubscription>
    ): Result<CallMeBackResult, CallMeBackRequestResult> {
        // If the format cannot be applied, the method returns Pending before any USSD work starts.
        val phoneNumber =
            config.phoneNumberFormat.applyTo(number).orNull() ?: return Result.Failure(CallMeBackResult.Pending)

        // The overlay text shows the number as passed in, not the formatted one.
        val message = "EPhone is sending a call me back request to $number"
        val graphGoal = config.graphGoal
        val variables = mapOf("phone-number" to phoneNumber)
        val rationale = formatTemplate("app.package.accessibility_rationale", emptyMap())

        val result: Result<CallMeBackResult, RunUssdSuccess> = withContext(Dispatchers.IO) {
            // Start node and dry-run flag are left at their defaults.
            val command = when (val created = RunUssdCommand.fromString(
                value = graphGoal,
                inputs = UssdInputs(variables),
                withSimSubscription = subscription,
                accessibilityPermissionRationale = Loaded(AccessibilityPermissionRationale(rationale)),
                overlayConfig = Loaded { _: RunningState -> OverlayConfig("Sending Call me back request", message) }
            )) {
                is Empty -> return@withContext Result.Failure(CallMeBackResult.Cancelled)
                is Loaded -> created.value
            }

            // Handler errors are wrapped so that both failure paths share the CallMeBackResult
            // type.
            when (val outcome = ussdService.handle(command).result) {
                is Result.Success -> Result.Success(outcome.value)
                is Result.Failure -> Result.Failure(CallMeBackResult.USSDFailure(outcome.error))
            }
        }

        // The success value changes type here, so the failure is rebuilt rather than passed
        // through; only the USSD response is kept.
        return when (result) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Success -> Result.Success(CallMeBackRequestResult(result.value.response))
        }
    }
}
