/*
 * Holds the run state reported while a USSD run is being cancelled, keeping its command,
 * interactions, count, progress and method.
 */
package app.ussd.run

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand

data class CancellingRun(
    override val command: RunUssdCommand,
    override val interactions: List<Interaction>,
    override val runCount: Int,
    override val progress: Float,
    override val runMethod: RunMethod,
) : RunningState {
    /**
     * Prints under the prefix Cancelling.
     */
    override fun toString(): String =
        "Cancelling(command=$command, interactions=$interactions, runCount=$runCount, progress=$progress, " +
            "runMethod=$runMethod)"
}
