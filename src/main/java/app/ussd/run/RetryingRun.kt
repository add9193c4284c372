/*
 * Holds the run state while a USSD run waits to retry, noting whether the retry is automatic and
 * its delay in milliseconds.
 */
package app.ussd.run

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand

data class RetryingRun(
    val isAuto: Boolean,
    val delayMillis: Long,
    override val command: RunUssdCommand,
    override val interactions: List<Interaction>,
    override val runCount: Int,
    override val progress: Float,
    override val runMethod: RunMethod,
) : RunningState {
    /**
     * Prints under the prefix Retrying.
     */
    override fun toString(): String =
        "Retrying(isAuto=$isAuto, delayMillis=$delayMillis, command=$command, interactions=$interactions, " +
            "runCount=$runCount, progress=$progress, runMethod=$runMethod)"
}
