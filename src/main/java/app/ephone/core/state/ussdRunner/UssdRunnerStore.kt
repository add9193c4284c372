package app.ephone.core.state.ussdRunner

import app.data.SmsRequestHandler
import app.ussd.RunUssdCommand
import app.ussd.UssdSession
import app.ussd.flow.UssdRunnerState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import redux.Store
import kotlinx.coroutines.flow.onSubscription

/**
 * Pairs a completion with its request by command equality, so any caller waiting on an equal
 * command resumes on the same first matching completion.
 */
class UssdRunnerStore(
    effect: UssdRunnerEffects
) : Store<UssdRunnerState, UssdRunnerEvents>(
    UssdRunnerState(),
    UssdRunnerStateReducer,
    effect
), SmsRequestHandler {

    // Dispatches the run request once it listens (the store's events keep no past values), then
    // waits for the completion event of the same command.
    override suspend fun handle(command: RunUssdCommand): UssdSession = eventFlow

        .onSubscription { dispatch(UssdRunnerEvents.RunRequested(command)) }

        .filterIsInstance<UssdRunnerEvents.RunUssdCompleted>()

        .filter { it.command == command }

        .map { it.session }

        .first()
}
