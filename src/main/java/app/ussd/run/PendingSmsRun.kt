package app.ussd.run

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.model.GoalKinds
import java.util.ArrayList

/**
 * Interactions is a mutable ArrayList, unlike the other run states. Changing it in place also
 * changes this data class's equals and hashCode results.
 */
data class PendingSmsRun(
    val pendingResultNode: GoalKinds.ChildrenGoal,
    override val command: RunUssdCommand,
    override val interactions: ArrayList<Interaction>,
    override val runCount: Int,
    override val progress: Float,
    override val runMethod: RunMethod,
) : RunningState {
    override fun toString(): String =
        "PendingSms(pendingResultNode=$pendingResultNode, command=$command, interactions=$interactions, " +
            "runCount=$runCount, progress=$progress, runMethod=$runMethod)"
}
