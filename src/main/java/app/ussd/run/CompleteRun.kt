/*
 * Represents a finished USSD run, holding its success-or-failure result next to the command,
 * interactions, run count and method, with progress fixed at full. A session record is built
 * lazily from these values, and withResult swaps the outcome by copying.
 */
package app.ussd.run

import optional.toOptional

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.UssdSession
import java.util.UUID
import result.Result

data class CompleteRun(
    val result: Result<RunUssdFailure, RunUssdSuccess>,
    override val command: RunUssdCommand,
    override val interactions: List<Interaction>,
    override val runCount: Int,
    override val runMethod: RunMethod,
) : RunningState {
    override val progress: Float = 1f
    /**
     * Built once on first read, so its random id stays fixed per instance; a copy gets a new id,
     * and the device, account and version fields start null.
     */
    val pendingRequest: UssdSession by lazy {
        UssdSession(
            id = UUID.randomUUID().toString(),
            graphId = flow.id,
            goalId = command.goal.id,
            graphVersion = flow.version,
            interactions = interactions,
            runMethod = (runMethod).toOptional(),
            result = result,
            deviceId = null,
            accountId = null,
            appVersion = null,
            osVersion = null,
            deviceModel = null,
            analyticsSessionId = null
        )
    }

    fun withResult(result: Result<RunUssdFailure, RunUssdSuccess>) =
        copy(result = result)

    override fun toString(): String =
        "Complete(result=$result, command=$command, interactions=$interactions, runCount=$runCount, " +
            "runMethod=$runMethod)"
}
