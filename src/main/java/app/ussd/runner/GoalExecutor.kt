/*
 * Declares suspending execution of a CallScreenItem goal with a CallableString response, giving
 * either a FailureReason or Unit. executeWithHistory also takes an optional SIM subscription.
 */
package app.ussd.runner

import app.ephone.call.core.usecases.CallableString
import app.telecom.sim.SimSubscription
import telephony.CallScreenItem
import telephony.FailureReason
import optional.Optional
import result.Result

interface GoalExecutor {
    suspend fun execute(
        goal: CallScreenItem,
        response: CallableString,
    ): Result<FailureReason, Unit>

    suspend fun executeWithHistory(
        goal: CallScreenItem,
        response: CallableString,
        sim: Optional<SimSubscription>,
    ): Result<FailureReason, Unit>
}
