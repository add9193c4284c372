/*
 * Redux state holding the runner's current run and its queued commands.
 */
package app.ussd.flow

import app.ussd.RunUssdCommand
import app.ussd.run.RunningState
import optional.Empty
import optional.Optional
import redux.State

/**
 * Defaults give nothing running and an empty queue.
 */
data class UssdRunnerState(
    val runningState: Optional<RunningState> = Empty,
    val queue:List<RunUssdCommand> = listOf()
) : State
