package app.ussd.run

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.model.GoalKinds
import app.ussd.model.SmsGoal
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
    /**
     * The SMS goal, among those the pending node links to, that this SMS answers (sender and text match),
     * or null when it answers none of them.
     */
    fun goalReasonForSms(interaction: Interaction.SmsResponseInteraction): SmsGoal? =
        pendingResultNode.findChildren(command.graph)
            .firstOrNull { it.matches(interaction.address, interaction.text) }

    override fun toString(): String =
        "PendingSms(pendingResultNode=$pendingResultNode, command=$command, interactions=$interactions, " +
            "runCount=$runCount, progress=$progress, runMethod=$runMethod)"
}
