package app.ephone.core.state.ussdRunner

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.UssdSession
import redux.Event

/**
 * Requests and the queue sit at the top; RunningEvents are what happens to the one run in
 * progress, from Started to Succeeded, Failed or Cancelled.
 */
sealed interface UssdRunnerEvents : Event {
    data class RunRequested(val command: RunUssdCommand) : UssdRunnerEvents
    data class RunQueued(val command: RunUssdCommand) : UssdRunnerEvents
    data class RunStartedDirectly(val command: RunUssdCommand) : UssdRunnerEvents
    data class RunStartedFromQueue(val command: RunUssdCommand) : UssdRunnerEvents
    data class RunUssdCompleted(val command: RunUssdCommand, val session: UssdSession) : UssdRunnerEvents
    object FailureDismissed : UssdRunnerEvents

    sealed interface RunningEvents : UssdRunnerEvents {
        data class Started(val command: RunUssdCommand, val runMethod: RunMethod) : RunningEvents
        data class OnCalled(val number: String) : RunningEvents

        // The entered value and whether it is masked in the record.
        data class OnInput(val input: Pair<String, Boolean>) : RunningEvents
        data class OnResponse(val interaction: Interaction.ResponseInteraction) : RunningEvents
        data class OnSMSResponse(val interaction: Interaction.SmsResponseInteraction) : RunningEvents
        object Closed : RunningEvents
        data class Failed(val failure: RunUssdFailure) : RunningEvents
        data class Succeeded(val result: RunUssdSuccess) : RunningEvents
        object OnRetry : RunningEvents
        data class OnRetryFailure(val error: Throwable) : RunningEvents
        object CancelRequested : RunningEvents
        object Cancelled : RunningEvents
    }
}
