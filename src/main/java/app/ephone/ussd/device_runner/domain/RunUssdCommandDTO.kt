/*
 * Serializable run request that converts into a RunUssdCommand, adding a fresh run id and fixed
 * default values.
 */
package app.ephone.ussd.device_runner.domain

import java.util.UUID
import kotlinx.serialization.Serializable
import optional.Empty
import optional.Loaded
import optional.Optional
import d9.OverlayConfig
import app.ussd.RunUssdCommand
import app.ussd.UssdRunConstraint

/**
 * When canUseAccessibility is absent from serialized input, it takes its default of true.
 */
@Serializable
data class RunUssdCommandDTO(
    val graphId: String,
    val goalId: String,
    val canUseAccessibility: Boolean = true,
    val inputs: Map<String, String>,
    val showSuccess: Boolean,
) {
    // --- Mappers ---
    suspend fun toRunUssdCommand(): Optional<RunUssdCommand> {
        // Each call draws a new random UUID as the run id, so repeated calls give distinct runs.
        // Status and transcript start Empty, and the overlay config always loads the same constant
        // values.
        return RunUssdCommand.fromParts(
            runId = UUID.randomUUID().toString(),
            graphId = graphId,
            goalId = goalId,
            constraint = UssdRunConstraint(
                canUseAccessibilityService = canUseAccessibility,
            ),
            inputs = inputs,
            status = Empty,
            transcript = Empty,
            overlayConfig = Loaded { _ -> OverlayConfig("", 0, "", true) },
            showSuccess = showSuccess,
        )
    }
}
