package app.ussd.runner

import app.telecom.sim.SimSubscription
import telephony.CallScreenItem
import telephony.FailureReason
import optional.Optional
import result.Result

interface GoalExecutor {
    suspend fun execute(
        goal: CallScreenItem,
        response: String,
    ): Result<FailureReason, Unit>

    /**
     * Like execute, but also takes a SIM subscription, which may be absent.
     */
    suspend fun executeWithHistory(
        goal: CallScreenItem,
        response: String,
        sim: Optional<SimSubscription>,
    ): Result<FailureReason, Unit>
}
