/*
 * Describes one request to reach a USSD goal inside a loaded graph, together with run options such
 * as constraints, user inputs, an optional SIM subscription, permission rationale, an overlay
 * factory and flags for showing success or silent-mode failure. Commands are built either directly
 * or through the companion factories. The factories resolve a graph name and a goal id into real
 * objects using a session gateway from the Koin global context, and return Empty when either
 * cannot be found. Identity rests on the id alone, so each factory call yields a distinct command.
 */
package app.ussd

import app.ussd.model.UssdGoal
import app.telecom.sim.SimSubscription
import app.ussd.run.RunningState
import org.koin.core.context.GlobalContext
import d9.OverlayConfig
import d9.UssdSessionGateway
import optional.Empty
import optional.Optional
import optional.ofOptional
import java.util.UUID

/**
 * A command to reach a [UssdGoal] in a [UssdGraph]
 */
class RunUssdCommand(
    val id: String = UUID.randomUUID().toString(),
    val graph: UssdGraph,
    val goal: UssdGoal,
    val constraints: UssdRunConstraint = UssdRunConstraint(),
    val inputs: UssdInputs = UssdInputs.empty(),
    val withSimSubscription: Optional<SimSubscription> = Empty,
    val accessibilityPermissionRationale: Optional<AccessibilityPermissionRationale> = Empty,
    val overlayConfig: Optional<(RunningState) -> OverlayConfig> = Empty,
    val showSuccess: Boolean,
    val showFailureForSilentMode: Boolean = true,
) {

    /**
     * Computed once per instance on first access, so repeated reads reuse the same path search
     * over the graph.
     */
    val resultLazy by lazy {
        graph.getCompletePaths(goal)
    }

    /**
     * Equality checks only the id, so two commands with the same graph, goal and inputs but
     * different ids are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RunUssdCommand

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // Inputs are printed through formatInputs rather than their default string form.
        val inputs = inputs.formatInputs()
        return "RunUssdCommand(id=$id, graph=$graph, goal=$goal, constraints=$constraints, inputs=$inputs, withSimSubscription=$withSimSubscription, accessibilityPermissionRationale=$accessibilityPermissionRationale, overlayConfig=$overlayConfig, showSuccess=$showSuccess, showFailureForSilentMode=$showFailureForSilentMode)"
    }

    companion object {

        /**
         * Helper function for constructing a [RunUssdCommand] from a [String] of the form "graph::goal".
         */
        suspend fun fromString(
            value: String,
            constraints: UssdRunConstraint = UssdRunConstraint(),
            inputs: UssdInputs = UssdInputs.empty(),
            withSimSubscription: Optional<SimSubscription> = Empty,
            accessibilityPermissionRationale: Optional<AccessibilityPermissionRationale> = Empty,
            overlayConfig: Optional<(RunningState) -> OverlayConfig> = Empty,
            showSuccess: Boolean = true,
        ): Optional<RunUssdCommand> {
            // A fresh random id is made on every call, so two parses of the same string give
            // unequal commands.
            val id = UUID.randomUUID().toString()
            val parts = value.split("::")

            val graph = parts[0]
            val goal = parts[1]

            return from(
                id,
                graph,
                goal,
                constraints,
                inputs,
                withSimSubscription,
                accessibilityPermissionRationale,
                overlayConfig,
                showSuccess,
            )
        }

        /**
         * Factory function for constructing a [RunUssdCommand] with primitive parameters.
         */
        suspend fun from(
            id: String,
            graph: String,
            goal: String,
            constraints: UssdRunConstraint,
            inputs: UssdInputs,
            withSimSubscription: Optional<SimSubscription>,
            accessibilityPermissionRationale: Optional<AccessibilityPermissionRationale>,
            overlayConfig: Optional<(RunningState) -> OverlayConfig>,
            showSuccess: Boolean,
        ): Optional<RunUssdCommand> {
            // Needs Koin to be started with a UssdSessionGateway registered. Otherwise this lookup
            // fails before any request is made.
            val gateway: UssdSessionGateway = GlobalContext.get().get()

            // Empty results when the gateway has no graph for the name, and also when no sub-graph
            // id equals the goal string.
            return gateway.requestUssdResponse(graph)
                .flatMap { ussdGraph ->
                    ussdGraph.subGraphs
                        .find { subGraph -> subGraph.id == goal }
                        .ofOptional()
                        .map { result ->
                            RunUssdCommand(
                                id,
                                ussdGraph,
                                result,
                                constraints,
                                inputs,
                                withSimSubscription,
                                accessibilityPermissionRationale,
                                overlayConfig,
                                showSuccess,
                            )
                        }
                }
        }

    }
}
