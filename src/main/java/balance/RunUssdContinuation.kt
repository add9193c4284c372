/*
 * Turns a USSD action into a command, runs it through the use case's USSD service and maps the
 * outcome to RunUssdSuccess or a RunUssdError.
 */
package balance

import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import result.Result.Failure
import result.Result.Success
import d9.OverlayConfig
import app.telecom.sim.SimSubscription
import app.ussd.AccessibilityPermissionRationale
import app.ussd.RunUssdCommand
import app.ussd.RunUssdSuccess

// Builds the USSD command for the action and runs it; a missing command maps to UssdGraphNotFound.
suspend fun runUssdContinuation(
    ussdCode: String,
    actionId: String,
    inputs: Map<String, String>,
    session: Optional<SimSubscription>,
    graphId: String,
    inputName: String,
    useCase: RequestBalance,
): Result<RunUssdError, RunUssdSuccess> {
    // The command gets a null session and the SIM subscription as sims, with tester mode off; the
    // overlay config is passed as a lambda inside Loaded.
    val command =
        RunUssdCommand.fromString(
            templateId = actionId,
            session = null,
            inputs = inputs,
            sims = session,
            permissionRationale = Loaded(AccessibilityPermissionRationale(ussdCode)),
            overlayConfig = Loaded { OverlayConfig(graphId, inputName) },
            isTesterMode = false,
        )
    if (command is Empty) return Failure(RunUssdError.UssdGraphNotFound)

    // This shadows the session parameter, and the cast holds because Empty has already returned.
    val session = useCase.ussdService.handle(command = (command as Loaded).value)

    // Only the session's result is kept: a failure is wrapped in USSDFailure, and a success passes
    // its value through unchanged.
    return when (val graphResult = session.result) {
        is Success -> Success(graphResult.value)
        is Failure -> Failure(RunUssdError.USSDFailure(graphResult.value))
    }
}
